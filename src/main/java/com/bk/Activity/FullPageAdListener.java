/*
 * Receives interstitial events for ApplicationLoader. A dismissal asks the loader to load a fresh
 * ad. An error only logs, and the next showFullPageAd call then starts a new load because no ad is
 * ready.
 */
package com.bk.Activity;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FullPageAdListener implements InterstitialAdListener {

    final ApplicationLoader loader;

    FullPageAdListener(ApplicationLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("e", "fullpage " + ad.toString());
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        loader.onFullPageAdDismissed();
    }
}
