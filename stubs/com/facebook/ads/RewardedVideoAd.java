// Stand-in for Audience Network's rewarded video (the ad service is not here): a load completes
// later on the main looper and fills when the placement id is not empty; show plays the video to
// its end, or closes it early while closeEarly is set, and uses it up.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    // Only tests set this: the viewer closes the next videos before their end.
    public static boolean closeEarly = false;
    private final String placementId;
    private RewardedVideoAdListener adListener;
    private boolean loaded;
    private boolean invalidated;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener adListener) {
        this.adListener = adListener;
    }

    public void setRewardData(RewardData rewardData) {}

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public void loadAd(boolean withCache) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (invalidated) return;
                if (placementId.isEmpty()) {
                    adListener.onError(RewardedVideoAd.this, new AdError("1001 No fill"));
                    return;
                }
                loaded = true;
                adListener.onAdLoaded(RewardedVideoAd.this);
            }
        });
    }

    /**
     * Impression, completion and close all fire at once inside this call, whereas Audience Network
     * plays the video in its own activity and reports them later.
     */
    public void show() {
        if (!loaded || invalidated) return;
        loaded = false;
        invalidated = true;
        adListener.onLoggingImpression(this);
        if (!closeEarly) adListener.onRewardedVideoCompleted();
        adListener.onRewardedVideoClosed();
    }

    public void destroy() {
        invalidated = true;
    }
}
