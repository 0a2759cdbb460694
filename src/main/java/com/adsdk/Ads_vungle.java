/*
 * Loads and plays Vungle's interstitial and rewarded placements through static methods that share
 * static readiness flags and failure counts. init starts the SDK and, only on success, requests
 * both placements; a load success sets its flag and resets its count, a load failure clears the
 * flag and schedules another load after a delay that grows with the count. Showing plays only when
 * Vungle says the placement can play, then clears the flag and reloads when the ad ends or errs.
 * Rewarded outcomes and load successes are written to SdkManager, and isAdEnabled gates init, both
 * shows and both ready getters.
 */
package com.adsdk;

import android.os.Handler;
import android.util.Log;

import com.game.GameActivity;
import com.loveplay.aiwan.sdk.SdkManager;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

/**
 * Static wrapper around Vungle's interstitial and rewarded video placements.
 */
public class Ads_vungle
{
	public static String TAG = AdsManager.TAG;
	public static boolean isAdEnabled = true;
	public static boolean isIntertistReady_vungle = false;
	public static boolean isRewardReady_vungle = false;

	//失败计数
	public static int interLoadFailedTimes = 1;
	/**
	 * Both counts start at 1 and multiply the 35 s retry delay; a successful load puts them back
	 * to 1.
	 */
	public static int videoLoadFailedTimes = 1;

	public static boolean getIntertistAdReady()
	{
		return isIntertistReady_vungle && isAdEnabled;
	}

	public static boolean getRewardAdReady()
	{
		return isRewardReady_vungle && isAdEnabled;
	}

	public static void init()
	{
		if(!isAdEnabled)return;
		Vungle.init(Ads_adConfig.APPID_VUNGLE, GameActivity.activity, new InitCallback()
		{
			@Override
			public void onSuccess()
			{
				Log.e(TAG, "vungle init ok");
				// The loads start only after init succeeds; an init error starts no load and
				// schedules no retry.
				loadInterstitialAd();
				ViedoAdLoad();
			}

			@Override
			public void onError(Throwable throwable)
			{
				Log.e(TAG, "vungle init failed :" + throwable.getMessage());
			}
		});
	}

	//-----------------------------------------------------chaping-----------------------------------------------------------------
	public static void loadInterstitialAd()
	{
		Vungle.loadAd(Ads_adConfig.interstitialID_vungle, new LoadAdCallback()
		{
			@Override
			public void onAdLoad(String placementId)
			{
				isIntertistReady_vungle = true;
				interLoadFailedTimes = 1;
				Log.e(TAG, "vungle Interstitial onAdLoad");
			}

			@Override
			public void onError(String placementId, Throwable throwable)
			{
				isIntertistReady_vungle = false;
				Log.e(TAG, "vungle Interstitial load failed :" + throwable.getMessage());
				// new Handler() binds to the looper of the thread running this callback. Delays
				// run 35, 70, 105, 140 and 175 s, then stay at 175 s.
				new Handler().postDelayed(new Runnable(){
				    public void run()
				    {
						loadInterstitialAd();
				    }
				}, interLoadFailedTimes*35000);
				// Incremented after scheduling, so the delay just used came from the old count;
				// reaching 6 is pulled back to 5, which holds the delay at 5 × 35 s.
				interLoadFailedTimes++;
				if(interLoadFailedTimes == 6)interLoadFailedTimes = 5;
			}
		});
	}

	/**
	 * Decides from Vungle.canPlayAd, not from isIntertistReady_vungle, and returns true as soon as
	 * playAd is called; the end or error arrives later through the callback.
	 */
	public static boolean showInterstitial()
	{
		if (!isAdEnabled)
			return false;
		if (Vungle.canPlayAd(Ads_adConfig.interstitialID_vungle))
		{
			Log.e(TAG, "vungle Interstitial is showing");
			Vungle.playAd(Ads_adConfig.interstitialID_vungle, new AdConfig(), new PlayAdCallback()
			{
				@Override
				public void onAdStart(String placementId)
				{
				}

				@Override
				public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked)
				{
					// The flag is cleared before the reload, so the getter reads false until the
					// next onAdLoad.
					isIntertistReady_vungle = false;
					loadInterstitialAd();
				}

				@Override
				public void onError(String placementId, Throwable throwable)
				{
					isIntertistReady_vungle = false;
					loadInterstitialAd();
				}
			});
			return true;
		}
		return false;
	}

	// ------------------------------------------------vedio----------------------------
	public static void ViedoAdLoad()
	{
		// Same back-off as the interstitial: 35 s times the failure count, held at 175 s.
		Vungle.loadAd(Ads_adConfig.rewardedID_vungle, new LoadAdCallback()
		{
			@Override
			public void onAdLoad(String placementId)
			{
				isRewardReady_vungle = true;
				videoLoadFailedTimes = 1;
				// Each successful rewarded load adds one to SdkManager's load counter.
				SdkManager.onVidoeLoadSuccess();
			}

			@Override
			public void onError(String placementId, Throwable throwable)
			{
				isRewardReady_vungle = false;
				Log.e(TAG, "vungle reward load failed :" + throwable.getMessage());
				new Handler().postDelayed(new Runnable(){
				    public void run()
				    {
						ViedoAdLoad();
				    }
				}, videoLoadFailedTimes*35000);
				videoLoadFailedTimes++;
				if(videoLoadFailedTimes == 6)videoLoadFailedTimes = 5;
			}
		});
	}

	/**
	 * When the placement cannot play, nothing is reported, so SdkManager.adResult keeps whatever
	 * value it had.
	 */
	public static void VideoAdShow()
	{
		if (!isAdEnabled)
			return;
		if (Vungle.canPlayAd(Ads_adConfig.rewardedID_vungle))
		{
			Vungle.playAd(Ads_adConfig.rewardedID_vungle, new AdConfig(), new PlayAdCallback()
			{
				@Override
				public void onAdStart(String placementId)
				{
				}

				// Only a video watched to its end earns the reward.
				@Override
				public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked)
				{
					isRewardReady_vungle = false;
					if (completed)
						SdkManager.onADSuccess();
					else
						SdkManager.onADFail();
					ViedoAdLoad();
				}

				@Override
				public void onError(String placementId, Throwable throwable)
				{
					// An error during play always counts as a failed video and starts a new load.
					isRewardReady_vungle = false;
					SdkManager.onADFail();
					ViedoAdLoad();
				}
			});
		}
	}
}
