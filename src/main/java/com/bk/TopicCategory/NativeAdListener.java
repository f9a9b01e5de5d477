/*
 * Places each loaded native ad into the feed after the next block of six rows, advancing the
 * fragment's adBatch counter so later ads go further down.
 */
package com.bk.TopicCategory;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

class NativeAdListener implements NativeAdsManager.Listener {
    final TopicListFragment owner;
    final NativeAdsManager manager;

    NativeAdListener(TopicListFragment fragment, NativeAdsManager someManager) {
        owner = fragment;
        manager = someManager;
    }

    @Override
    public void onAdError(AdError adError) {
    }

    @Override
    public void onAdsLoaded() {
        if (owner.adapter != null) {
            // each loaded ad goes in after the next block of six items
            int position = owner.adBatch * 6;
            // With 6 rows and adBatch 1, position 6 is not below 6, so no ad is placed and adBatch
            // stays at 1.
            if (position < owner.adapter.getItemCount()) {
                owner.adapter.addItem(position, manager.nextNativeAd());
                owner.adapter.notifyItemInserted(position);
                owner.adBatch++;
            }
        }
    }
}
