// Stand-in for Audience Network's banner view (the ad service is not here): a load completes later
// on the main looper, fills when the placement id is not empty and the device is online, and then
// shows a plain blue box named Facebook.
package com.facebook.ads;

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

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener adListener;
    private boolean destroyed;

    /**
     * The adSize argument is ignored and the box is always 320 by 50 dp; Audience Network sizes
     * the banner from it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                if (placementId.isEmpty() || !online()) {
                    adListener.onError(AdView.this, new AdError("1001 No fill"));
                    return;
                }
                if (getChildCount() == 0) {
                    float dp = getResources().getDisplayMetrics().density;
                    TextView box = new TextView(getContext());
                    box.setText("Facebook");
                    box.setTextColor(Color.WHITE);
                    box.setBackgroundColor(0xFF1565C0);
                    box.setGravity(Gravity.CENTER);
                    addView(box, new LayoutParams((int) (320 * dp), (int) (50 * dp)));
                }
                adListener.onAdLoaded(AdView.this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
        Log.i("AudienceNetwork", "banner destroyed");
    }

    private boolean online() {
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
