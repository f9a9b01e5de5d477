/*
 * Inserts one loaded native ad into the feed at index adPage * 6, then advances adPage. Successive
 * ads therefore aim at indexes 6, 12, 18 and so on, each counted after the earlier inserts.
 */
package com.bk.VideoFragment;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

class NativeAdsLoadListener implements NativeAdsManager.Listener {
    final NativeAdsManager manager;
    final VideoListFragment fragment;

    NativeAdsLoadListener(VideoListFragment videoListFragment, NativeAdsManager nativeAdsManager) {
        fragment = videoListFragment;
        manager = nativeAdsManager;
    }

    @Override
    public void onAdError(AdError adError) {
    }

    @Override
    public void onAdsLoaded() {
        int index = fragment.adPage * 6;
        if (fragment.adapter != null) {
            // If the list is not yet longer than the slot, the ad is dropped and adPage stays the
            // same. For example, with 5 entries and adPage 1, index 6 is skipped.
            if (index < fragment.adapter.getItemCount()) {
                fragment.adapter.addItem(index, manager.nextNativeAd());
                fragment.adapter.notifyItemInserted(index);
                fragment.adPage++;
            }
        }
    }
}
