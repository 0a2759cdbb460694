/*
 * Android activity that hosts the Cocos2d-x GL view and forwards its lifecycle to SdkManager.
 * onCreate stores the instance in the static activity field, which rtnActivity and other static
 * callers read. It then starts the SDKs, registers the screen-state receiver and hides the system
 * bars. The receiver is released in onDestroy, and hideNavigation runs again on resume and pause
 * so the bars are hidden each time.
 */
package com.game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.adsdk.AdsManager;
import com.adsdk.GoogleCharg;
import com.loveplay.aiwan.sdk.SdkManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GameActivity extends Cocos2dxActivity{
	public static GameActivity activity = null;
	public static String packageName;
	private ScreenBroadcastReceiver screenBroadcastReceiver = new ScreenBroadcastReceiver();
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Arguments are red, green, blue, alpha, depth and stencil bits: an RGB565 surface with no
		// alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5,6,5,0,16, 8);
		return glSurfaceView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		packageName=activity.getPackageName();
		SdkManager.sdk_init();
		
		startScreenBroadcastReceiver();

			hideNavigation();

		GoogleCharg.init();
	}

	private void startScreenBroadcastReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(screenBroadcastReceiver, filter);
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	protected void hideNavigation() {
		int currentApiVersion = Build.VERSION.SDK_INT;
		// API 12 to 15 take the single older flag, 16 and up combine hide-navigation,
		// immersive-sticky and fullscreen, and 11 and below change nothing.
		if (currentApiVersion > 11 && currentApiVersion < 16) {
			getWindow().getDecorView()
				.setSystemUiVisibility(8);
		} else if (currentApiVersion >= 16) {
			int uiOption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			uiOption |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			uiOption |= View.SYSTEM_UI_FLAG_FULLSCREEN;
			getWindow().getDecorView().setSystemUiVisibility(uiOption);
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			//进行刘海屏的适配
            WindowManager.LayoutParams lp =getWindow().getAttributes();
			// NEVER keeps the window out of the display cutout area on API 28 and later.
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
           getWindow().setAttributes(lp);
        }
	}
	
	public static Object rtnActivity() {
		return activity;
	}

	@Override
	protected void onResume() {
		hideNavigation();
		super.onResume();
		SdkManager.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SdkManager.pause();
		hideNavigation();
	}

	@Override
	protected void onDestroy() {
		AdsManager.destroy();
		// Balances the registerReceiver call in onCreate; Android throws if a receiver that was
		// never registered is unregistered.
		unregisterReceiver(screenBroadcastReceiver);
		super.onDestroy();
	}
	
	public static void callGameExit() {
		SdkManager.exitGameDialog();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

}
