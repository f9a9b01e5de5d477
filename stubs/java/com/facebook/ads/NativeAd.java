// Stand-in for the ad SDK (no network): a blank native ad, empty texts and no call to action.
package com.facebook.ads;

import android.util.Log;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    NativeAd() {
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, View iconView,
                                           List<View> clickableViews) {
        Log.i("NativeAd", "blank native ad shown with " + clickableViews.size() + " clickable views");
    }
}
