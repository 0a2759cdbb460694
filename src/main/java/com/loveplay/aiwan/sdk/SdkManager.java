/*
 * Receives calls from the game, the ad wrappers and the purchase code, and leaves their outcomes
 * in static fields. sdk_init starts the ads and then the analytics, while pause and resume are
 * passed straight to AdsManager. Nothing here resets a result after it is read, so a reader sees
 * the last value until the next result overwrites it.
 */
package com.loveplay.aiwan.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.adsdk.AdsManager;
import com.game.GameActivity;
import com.talmetec.FacebookAnalytics;

/**
 * Bridge between the game's native code and the Android side. Results for the game are kept in
 * static fields, where the game reads them.
 */
public class SdkManager {
    // item being bought, set by the game
    public static int dxIndexId = 0;
    // last purchase result: the item, and 1 success, -1 failure, 0 cancel
    public static int dxResultId = 0;
    public static int dxResult = 0;
    // last rewarded video result: 1 watched, -1 failed or closed early
    public static int adResult = 0;
    /**
     * Counts every call to onVidoeLoadSuccess from any network, and nothing here lowers it.
     */
    public static int videoLoadSuccessTimes = 0;

    public static void sdk_init()
    {
        AdsManager.init();
        FacebookAnalytics.logEventInit(GameActivity.activity);
    }

    public static void resume()
    {
        AdsManager.resume();
    }

    public static void pause()
    {
        AdsManager.pause();
    }

    /**
     * The game calls this from its GL thread, so the dialog is posted to the UI thread.
     */
    public static void exitGameDialog()
    {
        final GameActivity activity = GameActivity.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage("Leave the game?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only Yes finishes the activity; No has a null listener, which
                                // just closes the dialog.
                                activity.finish();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        });
    }

    /**
     * Both fields are written together, so dxResultId tells which item the latest dxResult belongs
     * to.
     */
    public static void GetDXResult(int id, int result)
    {
        dxResultId = id;
        dxResult = result;
        Log.e(AdsManager.TAG, "GetDXResult id = " + id + " result = " + result);
    }

    public static void onADSuccess()
    {
        // Overwrites any earlier result, so a later failure replaces a 1 with -1.
        adResult = 1;
        Log.e(AdsManager.TAG, "onADSuccess");
    }

    public static void onADFail()
    {
        adResult = -1;
        Log.e(AdsManager.TAG, "onADFail");
    }

    public static void onVidoeLoadSuccess()
    {
        videoLoadSuccessTimes++;
        Log.e(AdsManager.TAG, "onVidoeLoadSuccess");
    }
}
