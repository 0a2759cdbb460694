// Stand-in for Audience Network's interstitial (the ad service is not here): a load completes
// later on the main looper and fills when the placement id is not empty; show displays and
// dismisses the ad and uses it up.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean invalidated;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId.isEmpty()) {
                    adListener.onError(InterstitialAd.this, new AdError("1001 No fill"));
                    return;
                }
                loaded = true;
                invalidated = false;
                adListener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    /**
     * Calls displayed, impression and dismissed at once and shows nothing, whereas Audience
     * Network opens a full-screen ad and reports the dismissal when the user closes it.
     */
    public void show() {
        if (!loaded || invalidated) return;
        loaded = false;
        invalidated = true;
        adListener.onInterstitialDisplayed(this);
        adListener.onLoggingImpression(this);
        adListener.onInterstitialDismissed(this);
    }

    public void destroy() {
        invalidated = true;
        Log.i("AudienceNetwork", "interstitial destroyed");
    }
}
