/*
 * Handles load events for the fragment's banner ad. Only a load error does anything: it logs the
 * error message. Clicks, successful loads and impressions are ignored.
 */
package com.bk.VideoFragment;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class AdEventListener implements AdListener {
    final VideoListFragment fragment;

    AdEventListener(VideoListFragment videoListFragment) {
        fragment = videoListFragment;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("e", adError.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
