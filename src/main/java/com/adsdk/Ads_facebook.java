/*
 * Wraps Facebook Audience Network banner, interstitial and rewarded video ads behind static
 * methods. One instance of each ad, plus ready flags and failure counters, lives in shared static
 * state. init must run first: it stores the game activity that later calls use, starts the SDK,
 * and begins loading the interstitial and rewarded video, while the banner loads only through
 * initBanner. Listener callbacks update the ready flags, retry failed loads after a growing delay,
 * and reload each full-screen ad after it closes. Rewarded video results reach SdkManager as
 * success or failure when the video closes.
 */
package com.adsdk;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.talmetec.FacebookAnalytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.game.GameActivity;
import com.loveplay.aiwan.sdk.SdkManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Ads_facebook
{
	public static String TAG = AdsManager.TAG;
	//成员信息配置
	public static boolean isAdEnabled = true;				//是否允许广告显示
	public static boolean isIntertistReady_facebook = false;//插屏广告是否加载
	public static boolean isRewardReady_facebook = false;	//奖励视频是否加载
	public static boolean isBannerLoaded = false;			//banner是否加载
	public static boolean isAdRewarded = false;			//广告是否奖励
	private static Cocos2dxActivity activity;				//Android中主activity
	
	//广告实例
	public static AdView adView;							//facebook广告实例
	private static InterstitialAd interstitial;	
	private static RewardedVideoAd rewardedVideoAd;	
	
	//失败计数
	public static int bannerLoadFailedTimes = 1;			//banner加载失败次数
	public static int interLoadFailedTimes = 1;				//插屏加载失败次数
	public static int videoLoadFailedTimes = 1;				//视频加载失败次数
	
	
	public static boolean getBannerAdReady()
	{
		return isBannerLoaded && isAdEnabled;
	}
	
	/**
	 * Only ever raises the cached flag, when the live ad is loaded and not invalidated; the flag
	 * is cleared by onError and onInterstitialDismissed, not here.
	 */
	public static boolean getIntertistAdReady()
	{
		if(interstitial != null)
		{if(interstitial.isAdLoaded() && !interstitial.isAdInvalidated())isIntertistReady_facebook = true;}
		return isIntertistReady_facebook && isAdEnabled;
	}
	
	/**
	 * Unlike the interstitial check, this overwrites the cached flag with the live SDK state
	 * whenever an ad instance exists.
	 */
	public static boolean getRewardAdReady()
	{
		if(rewardedVideoAd != null)isRewardReady_facebook = rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated();
		return isRewardReady_facebook && isAdEnabled;
	}
	
	
	/**
	 * Must run before the other methods, since it stores the activity they use; with ads disabled
	 * it returns before doing so.
	 */
	public static void init()
	{
		if(!isAdEnabled)return;
		activity = GameActivity.activity;
		AudienceNetworkAds.initialize(activity);
		InterstitialInit();
		VideoAdInit();
	}
	
	public static void initBanner()
	{
		loadBanner();
	}
	
	public static void loadBanner()
	{
		// The view is created once, hidden, and attached at the bottom centre of the activity's
		// content; retries and later calls reuse it and only reload.
		if(adView == null)
		{
			try
			{
				FrameLayout.LayoutParams Fparams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, 
						FrameLayout.LayoutParams.WRAP_CONTENT);
				Fparams.gravity = Gravity.BOTTOM |Gravity.CENTER_HORIZONTAL;
				adView = new AdView(activity,Ads_adConfig.bannerID_facebook, AdSize.BANNER_HEIGHT_50);
				adView.setVisibility(View.GONE);
				activity.addContentView(adView,Fparams);
			}
			catch(Exception e){Log.e(TAG, e.toString());}
		}
		// Creation can throw inside the try and leave adView null, in which case nothing is
		// loaded.
		if(adView == null)return;
		adView.loadAd();
		adView.setAdListener(new AdListener()
		{
			@Override
			public void onError(Ad ad, AdError adError)
			{
				Log.i(TAG, "facebook.banner loadfailed :"+adError.getErrorMessage());  
				// Handler() binds to the looper of the thread running this callback; the retry
				// re-enters loadBanner, which skips creation because adView already exists.
				new Handler().postDelayed(new Runnable(){  
				    public void run()
				    {  
						loadBanner();  
				    }  
				}, bannerLoadFailedTimes*35000);
				bannerLoadFailedTimes++;
				if(bannerLoadFailedTimes == 6)bannerLoadFailedTimes = 5;
			}

			@Override
			public void onAdLoaded(Ad ad)
			{
				// Only marks readiness; the view stays GONE until showBanner makes it visible.
				isBannerLoaded = true;
				bannerLoadFailedTimes = 1;
				Log.i(TAG, "facebook.banner loaded ok");
			}
			@Override public void onAdClicked(Ad ad){}
			@Override public void onLoggingImpression(Ad ad){}
		});
		adView.setBackgroundColor(0x00FFFFFF);
		adView.setAlpha(1);
	}
	
	public static void pause()
	{
	}
	public static void resume()
	{
	}
	public static void destroy()
	{
		if(adView != null)adView.destroy();
		if(interstitial != null)interstitial.destroy();
		if(rewardedVideoAd != null)rewardedVideoAd.destroy();
	}

	
	//-----------------------------------------------------banner-----------------------------------------------------------------
	
			
	//展示banner
	public static void showBanner()
	{
		// View changes are posted to the UI thread; if the banner view was never created, the
		// posted work does nothing.
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if(adView != null)
				{
					// Statistics() reads these static fields, so they must be set before that
					// call.
					FacebookAnalytics.event_index = 1003;
					FacebookAnalytics.event_P1 = 0;
					FacebookAnalytics.Statistics();
					adView.setBackgroundColor(0x00FFFFFF);
					adView.setAlpha(1);
					adView.setVisibility(View.VISIBLE);
					Log.i(TAG, "facebook.banner is showing");
				}
			}
		});
	}
	
	//隐藏banner
	public static void hideBanner()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (adView != null)
				{
					adView.setVisibility(View.GONE);
				}
			}
		});
	}
	
	
	
	
	
	//-----------------------------------------------------chaping-----------------------------------------------------------------
	public static void InterstitialInit()
	{
		interstitial = new InterstitialAd(activity, Ads_adConfig.interstitialID_facebook);
		interstitial.setAdListener(new InterstitialAdListener()
		{

			@Override
			public void onError(Ad ad, AdError adError)
			{
				isIntertistReady_facebook = false;
				Log.e(TAG, "facebook Interstitial load failed adError = " + adError.getErrorMessage());
				
				new Handler().postDelayed(new Runnable(){  
				    public void run()
				    {  
						loadInterstitialAd();  
				    }  
				}, interLoadFailedTimes*35000);
				interLoadFailedTimes++;
				if(interLoadFailedTimes == 6)interLoadFailedTimes = 5;
			}

			@Override
			public void onAdLoaded(Ad ad)
			{
				isIntertistReady_facebook = true;
				Log.e(TAG, "facebook Interstitial onAdLoaded");
				interLoadFailedTimes = 1;
			}

			@Override
			public void onAdClicked(Ad ad)
			{
				Log.e(TAG, "facebook Interstitial onAdClicked");
			}

			// Each dismissal clears the flag and requests a new ad so a later show can find one
			// loaded.
			@Override
			public void onInterstitialDismissed(Ad ad)
			{
				isIntertistReady_facebook = false;
				loadInterstitialAd();
			}

			@Override
			public void onInterstitialDisplayed(Ad ad)
			{
			}

			@Override
			public void onLoggingImpression(Ad ad)
			{
			}
		});
		loadInterstitialAd();
	}

	public static void loadInterstitialAd()
	{

		// Skips the request while a valid ad is already loaded, so repeated calls do not replace
		// it.
		if (interstitial != null && (!interstitial.isAdLoaded() || interstitial.isAdInvalidated()))
		{
			interstitial.loadAd();
		}

	}

	/**
	 * Returns true only when show() was called on a loaded, non-invalidated ad.
	 */
	public static boolean showInterstitial()
	{
		if (!isAdEnabled)
			return false;

		if (interstitial != null && interstitial.isAdLoaded() && !interstitial.isAdInvalidated())
		{
			Log.e(TAG, "facebook Interstitial is showing");
			interstitial.show();
			return true;
		}
		return false;
	}

	// ------------------------------------------------vedio----------------------------

	public static void VideoAdInit()
	{
		ViedoAdLoad();
	}

	public static void ViedoAdLoad()
	{
		// Each load destroys the previous instance and builds a fresh one with listener and reward
		// data, so a closed or failed video is never reused.
		if (rewardedVideoAd != null)
		{
			rewardedVideoAd.destroy();
			rewardedVideoAd = null;
		}
		rewardedVideoAd = new RewardedVideoAd(activity, Ads_adConfig.rewardedID_facebook);
		rewardedVideoAd.setAdListener(new FBRewadVideoListener());
		rewardedVideoAd.setRewardData(new RewardData(Ads_adConfig.your_user_id, Ads_adConfig.your_reward));
		rewardedVideoAd.loadAd(true);
	}

	public static class FBRewadVideoListener implements RewardedVideoAdListener
	{

		@Override
		public void onError(Ad ad, AdError adError)
		{
			Log.e(TAG, "facebook reward adError = " + adError.getErrorMessage());
			
			// Retries rebuild the whole instance through ViedoAdLoad, with the same capped delay
			// as the other ads.
			new Handler().postDelayed(new Runnable(){  
			    public void run()
			    {  
					ViedoAdLoad();   
			    }  
			}, videoLoadFailedTimes*35000);
			videoLoadFailedTimes++;
			if(videoLoadFailedTimes == 6)videoLoadFailedTimes = 5;
		}

		@Override
		public void onAdLoaded(Ad ad)
		{
			isRewardReady_facebook = true;
			videoLoadFailedTimes = 1;
			SdkManager.onVidoeLoadSuccess();
		}

		@Override
		public void onAdClicked(Ad ad)
		{
		}

		@Override
		public void onLoggingImpression(Ad ad)
		{
		}

		@Override
		public void onRewardedVideoClosed()
		{
			// isAdRewarded is set only by onRewardedVideoCompleted, so closing before completion
			// reports failure; it is reset before the next video.
			if (isAdRewarded)
				SdkManager.onADSuccess();
			else
				SdkManager.onADFail();

			isAdRewarded = false;
			ViedoAdLoad();
			// Cleared after the new load starts; the new instance's onAdLoaded sets it true again.
			isRewardReady_facebook = false;
		}

		@Override
		public void onRewardedVideoCompleted()
		{
			isAdRewarded = true;
		}
	}

	/**
	 * Does nothing when no valid ad is loaded, and unlike showInterstitial returns no result.
	 */
	public static void VideoAdShow()
	{
		if (!isAdEnabled)
			return;
		if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated())
		{
			rewardedVideoAd.show();
		}
	}
}
