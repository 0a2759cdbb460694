// Stand-in for AdMob's interstitial (the ad service is not here): a load completes later on the
// main looper and fills when the unit id is not empty; show opens and closes the ad and uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId = "";
    private AdListener adListener = new AdListener() {};
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest adRequest) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (adUnitId.isEmpty()) {
                    adListener.onAdFailedToLoad(1);
                    return;
                }
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    /**
     * Opens, counts and closes the ad at once inside this call, whereas AdMob shows a full-screen
     * ad until the user closes it.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        adListener.onAdOpened();
        adListener.onAdImpression();
        adListener.onAdClosed();
    }
}
