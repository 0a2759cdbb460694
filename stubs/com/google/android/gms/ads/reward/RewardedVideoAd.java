// Stand-in for AdMob's rewarded video (the ad service is not here): a load completes later on the
// main looper and fills when the unit id is not empty; show plays the video to its end and rewards
// it, or closes it early while closeEarly is set, and uses it up.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    // Only tests set this: the viewer closes the next videos before their end.
    public static boolean closeEarly = false;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String adUnitId, AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId.isEmpty()) {
                    listener.onRewardedVideoAdFailedToLoad(1);
                    return;
                }
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The whole play sequence fires at once inside this call, whereas AdMob opens a full-screen ad
     * and reports these events later.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        if (!closeEarly) {
            listener.onRewardedVideoCompleted();
            // This reward has no type or amount, unlike AdMob's.
            listener.onRewarded(new RewardItem() {});
        }
        listener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) {
        Log.i("AdMob", "rewarded video paused");
    }

    public void resume(Context context) {
        Log.i("AdMob", "rewarded video resumed");
    }

    public void destroy(Context context) {
        Log.i("AdMob", "rewarded video destroyed");
    }
}
