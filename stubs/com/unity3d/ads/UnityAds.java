// Stand-in for Unity Ads (the ad service is not here): it serves the placements of the game's
// dashboard, each ready later on the main looper after initialize and again after it is shown.
// show plays the ad to its end, or skips it while skip is set.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public static final String[] PLACEMENTS = {"idle_inter", "idle_rewardvideo"};
    // Only tests set this: the viewer skips the next ads.
    public static boolean skip = false;
    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    private static final Set<String> ready = new HashSet<>();

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError {}

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void setDebugMode(boolean debugMode) {}

    /**
     * Ignores gameId and testMode and readies the fixed PLACEMENTS, whereas Unity Ads fetches the
     * game's placements for that id.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        listeners.add(listener);
        for (String placementId : PLACEMENTS) {
            makeReady(placementId);
        }
    }

    private static void makeReady(final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready.add(placementId);
                for (IUnityAdsListener listener : listeners) {
                    listener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            for (IUnityAdsListener listener : listeners) {
                listener.onUnityAdsFinish(placementId, FinishState.ERROR);
            }
            return;
        }
        // Start and finish reach each listener at once inside show, whereas Unity Ads reports them
        // as the ad plays.
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, skip ? FinishState.SKIPPED : FinishState.COMPLETED);
        }
        makeReady(placementId);
    }
}
