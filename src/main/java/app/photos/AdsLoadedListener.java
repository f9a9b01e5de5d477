/*
 * Splices each loaded native ad into the fragment's list every six rows and advances the
 * fragment's page counter after each insert.
 */
package app.photos;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

class AdsLoadedListener implements NativeAdsManager.Listener {
    final NativeAdsManager manager;
    final PhotoListFragment fragment;
    AdsLoadedListener(PhotoListFragment fragment, NativeAdsManager manager) {
        this.manager = manager;
        this.fragment = fragment;
    }
    @Override
    public void onAdsLoaded() {
    if (fragment.adapter != null) {
        // Page 1 gives index 6 and page 2 gives 12; an index at or past the end inserts nothing
        // and leaves page as it is.
        int pos = fragment.page * 6;
        if (pos < fragment.adapter.getItemCount())

        {
            fragment.adapter.addItem(pos, manager.nextNativeAd());
            fragment.adapter.notifyItemInserted(pos);
            fragment.page++;
        }
    }
}

    @Override
    public void onAdError(AdError adError) {

    }
}
