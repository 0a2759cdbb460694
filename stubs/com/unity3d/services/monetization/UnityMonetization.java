// Stand-in for Unity's monetization API (the ad service is not here): after initialize it tells
// its listener, later on the main looper, that the content of each of the game's placements is
// ready.
package com.unity3d.services.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class UnityMonetization {
    public enum PlacementContentState {}

    /**
     * Ignores gameId and readies only the fixed PLACEMENTS, never reporting state changes or
     * errors.
     */
    public static void initialize(Activity activity, String gameId, final IUnityMonetizationListener listener, boolean testMode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String placementId : UnityAds.PLACEMENTS) {
                    listener.onPlacementContentReady(placementId, new PlacementContent());
                }
            }
        });
    }
}
