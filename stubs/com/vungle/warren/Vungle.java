// Stand-in for the Vungle SDK (the ad service is not here): init and each load complete later on
// the main looper, and succeed when the app or placement id is not empty; playAd plays a loaded ad
// to its end, or closes it early while closeEarly is set, and uses it up.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    // Only tests set this: the viewer closes the next videos before their end.
    public static boolean closeEarly = false;
    private static final Set<String> loaded = new HashSet<>();

    public static void init(final String appId, Context context, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId.isEmpty()) callback.onError(new Exception("empty app id"));
                else callback.onSuccess();
            }
        });
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId.isEmpty()) {
                    callback.onError(placementId, new Exception("empty placement id"));
                    return;
                }
                loaded.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig adConfig, PlayAdCallback callback) {
        if (!loaded.remove(placementId)) {
            callback.onError(placementId, new Exception("ad not loaded"));
            return;
        }
        callback.onAdStart(placementId);
        // Ends the ad at once inside playAd with no click, whereas Vungle plays it in its own
        // activity and reports the end later.
        callback.onAdEnd(placementId, !closeEarly, false);
    }
}
