// Stand-in for AdMob's banner view (the ad service is not here): a load completes later on the
// main looper, fills when the unit id is not empty and the device is online, and then shows a plain
// green box named AdMob.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId = "";
    private AdListener adListener = new AdListener() {};

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignores the size: the box below is always 320 by 50 dp, whereas AdMob sizes the banner from
     * it.
     */
    public void setAdSize(AdSize adSize) {}

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId.isEmpty() || !online()) {
                    // An offline device also gets 1 here, where AdMob reports 2, its network error
                    // code.
                    adListener.onAdFailedToLoad(1);
                    return;
                }
                if (getChildCount() == 0) {
                    float dp = getResources().getDisplayMetrics().density;
                    TextView box = new TextView(getContext());
                    box.setText("AdMob");
                    box.setTextColor(Color.WHITE);
                    box.setBackgroundColor(0xFF2E7D32);
                    box.setGravity(Gravity.CENTER);
                    addView(box, new LayoutParams((int) (320 * dp), (int) (50 * dp)));
                }
                adListener.onAdLoaded();
            }
        });
    }

    public void pause() {
        Log.i("AdMob", "banner paused");
    }

    public void resume() {
        Log.i("AdMob", "banner resumed");
    }

    public void destroy() {
        removeAllViews();
        Log.i("AdMob", "banner destroyed");
    }

    private boolean online() {
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
