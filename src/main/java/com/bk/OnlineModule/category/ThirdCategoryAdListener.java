/*
 * Places one loaded native ad into the fragment's list at the slot given by the fragment's
 * nextAdIndex counter, then advances the counter; ad errors are ignored.
 */
package com.bk.OnlineModule.category;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

class ThirdCategoryAdListener implements NativeAdsManager.Listener {
    final ThirdCategoryFragment fragment;
    final NativeAdsManager adsManager;

    ThirdCategoryAdListener(ThirdCategoryFragment fragment, NativeAdsManager adsManager) {
        this.fragment = fragment;
        this.adsManager = adsManager;
    }

    @Override
    public void onAdsLoaded() {
        if(fragment.adapter != null) {
            // Native ads take every seventh slot of the list
            int adPosition = (fragment.nextAdIndex * 7);
            // With nextAdIndex 1 the ad lands at position 7, then at 14; if the list is shorter
            // than that, the ad is not inserted and the counter does not move.
            if(adPosition < fragment.adapter.getItemCount()) {
                fragment.adapter.addItem(adPosition, adsManager.nextNativeAd());
                fragment.adapter.notifyItemInserted(adPosition);
                fragment.nextAdIndex++;
            }
        }
    }

    @Override
    public void onAdError(AdError error) {

    }
}
