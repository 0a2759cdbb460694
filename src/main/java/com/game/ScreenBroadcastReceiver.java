/*
 * Turns screen broadcasts into ad pause and resume calls through SdkManager; any other action,
 * such as screen on, is only logged.
 */
package com.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.adsdk.AdsManager;
import com.loveplay.aiwan.sdk.SdkManager;

/**
 * Pauses the ads when the screen goes off and resumes them, with the bars hidden again, once the
 * screen is unlocked.
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.e(AdsManager.TAG, "screen " + action);
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			SdkManager.pause();
		} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
			// Resume waits for unlock rather than screen on, so ads stay paused on the lock
			// screen.
			SdkManager.resume();
			GameActivity.activity.hideNavigation();
		}
	}
}
