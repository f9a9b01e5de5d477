/*
 * Holds process-wide setup and one shared full-screen interstitial ad. onCreate publishes the
 * instance in a static field, configures the image loader with a pool of three and two named size
 * specs, and initializes the ad network. It then starts the first interstitial load and registers
 * an activity lifecycle handler. Screens call showFullPageAd through the static instance, and when
 * a shown ad is dismissed, FullPageAdListener calls back so a fresh ad is loaded for the next
 * show.
 */
package com.bk.Activity;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.parthmobisoft.shayariapp.R;

import imageloader.ImageLoader;
import imageloader.ImageSizeSpec;
import imageloader.handler.DefaultHandler;

public class ApplicationLoader extends Application{

    /**
     * Set at the start of onCreate; isNetworkAvailable and the activities read it, so they must
     * run only after the application object has been created.
     */
    public static ApplicationLoader instance;
    private InterstitialAd fullPageAd;
    private boolean fullPageAdShown;



    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    final void onFullPageAdDismissed()
    {
        loadFullPageAd();
    }

    private void loadFullPageAd()
    {
        // Destroys the previous ad before building a new one, so only one interstitial is held at
        // a time.
        if (this.fullPageAd != null)
        {
            this.fullPageAd.destroy();
            this.fullPageAd = null;
        }

        this.fullPageAd = new InterstitialAd(this, getResources().getString(R.string.fullpage_ads));

        this.fullPageAd.loadAd(fullPageAd.buildLoadAdConfig().withAdListener(new FullPageAdListener(this)).build());
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(this));

    }


    public void showFullPageAd()
    {
        try
        {
            // An ad that is missing or still loading is not shown; the call starts a new load
            // instead, so a later call can show it.
            if (this.fullPageAd != null && this.fullPageAd.isAdLoaded())
            {
                this.fullPageAd.show();
                this.fullPageAdShown = true;
            }
            else
            {
                loadFullPageAd();
            }
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        ImageLoader.init(this).addHandler(new DefaultHandler()).setVerbose(false).setPoolSize(3).setAnimated(false);

        ImageSizeSpec is = ImageLoader.newSpec("ImageSpec");
        is.setSize(R.dimen.imageWidth, R.dimen.image_height);
        is.apply();

        ImageSizeSpec smalliIs = ImageLoader.newSpec("ImageSpec_Small");
        smalliIs.setSize(R.dimen.image_small, R.dimen.image_small);
        smalliIs.apply();

        AudienceNetworkAds.initialize(this);

        // Starts the first interstitial load; each later load follows a dismissal.
        onFullPageAdDismissed();

        registerLifecycleCallbacks();



    }
}
