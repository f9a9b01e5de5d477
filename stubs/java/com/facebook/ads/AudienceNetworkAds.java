// Stand-in for the ad SDK (no network): start-up only logs.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "stand-in ad SDK initialized for " + context.getPackageName());
    }
}
