// Stand-in for Audience Network's entry point (the ad service is not here).
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    /**
     * Only logs in this stub, unlike Audience Network, which initializes its SDK here.
     */
    public static void initialize(Context context) {
        Log.i("AudienceNetwork", "initialized");
    }
}
