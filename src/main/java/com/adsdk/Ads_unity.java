/*
 * Connects the game to Unity Ads for interstitial and rewarded video placements, using static
 * state shared between the show methods and two SDK listeners. init must run first: it stores the
 * activity used by the show calls and initializes both the monetization and the ads interfaces
 * with the configured game id and debug flag. Either listener's ready callback marks the matching
 * placement ready and, for rewarded video, notifies SdkManager; the finish callback clears the
 * flag and reports the reward result. The video load methods have no body; readiness comes only
 * from callbacks.
 */
package com.adsdk;

import android.util.Log;
import android.view.View;

import com.game.GameActivity;
import com.loveplay.aiwan.sdk.SdkManager;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityServices;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Ads_unity
{
	public static String TAG = AdsManager.TAG;
	//成员信息配置
	public static boolean isAdEnabled = true;							//是否允许广告显示
	public static boolean isIntertistReady_unity = false;				//插屏广告是否加载
	public static boolean isRewardReady_unity = false;					//奖励视频是否加载
	private static Cocos2dxActivity activity;							//Android中主activity
		
	//广告实例
	public static UnityAdsListener unityAdsListener;					//监听
	public static IUnityBannerListener unityBannerListener;				//监听
	public static View adView = null;
	
	//仅仅用于监听回调
	public static String incentivizedPlacementId;						//激励视频广告位
    public static String interstitialPlacementId;						
    public static boolean debugMode = false;
    public static String deviceID = "9F8061416D7D6592F4FB2A0019D234B2";
	
	/**
	 * Logs readiness as 1 or 0, then returns the cached flag.
	 */
	public static boolean getIntertistAdReady()
	{
		Log.e(TAG, "unity interstitial isIntertistReady_unity = " + (isIntertistReady_unity && isAdEnabled ? 1 : 0));
		return isIntertistReady_unity && isAdEnabled;
	}
	
	public static boolean getRewardAdReady()
	{
		return isRewardReady_unity && isAdEnabled;
	}
	
	
	public static void init()
	{
		// With ads disabled nothing is initialized and activity stays unset.
		if(!isAdEnabled)return;
		activity = GameActivity.activity;
	     
		// Both SDK entry points are initialized; the same UnityAdsListener is registered through
		// addListener and also passed to initialize.
		UnityMonetization.initialize(activity, Ads_adConfig.gameID_unity, new UnityMonetizationListener(), debugMode);
		unityAdsListener = new UnityAdsListener();
        UnityAds.addListener(unityAdsListener);
        UnityAds.setDebugMode(debugMode);
        UnityAds.initialize(activity, Ads_adConfig.gameID_unity, unityAdsListener, debugMode);
        Log.e(TAG, "unity init");
	}
	
	public static void pause(){}
	public static void resume(){}
	public static void destroy(){}
	
	//-----------------------------------------------------chaping-----------------------------------------------------------------
	private static class UnityMonetizationListener implements IUnityMonetizationListener
	{
        /**
         * Placement ids other than the configured interstitial and rewarded ids are ignored.
         */
        @Override
        public void onPlacementContentReady(String placementId, PlacementContent placementContent)
        {
        	if(placementId.equals(Ads_adConfig.interstitialID_unity))
        	{
        		interstitialPlacementId = placementId;
        		isIntertistReady_unity = true;
            	Log.e(TAG, "unity ad intertist loaded");
        	}
            else if(placementId.equals(Ads_adConfig.rewardedID_unity))
            {
            	incentivizedPlacementId = placementId;
            	isRewardReady_unity = true;
            	Log.e(TAG, "unity ad rewardvideo loaded");
            	SdkManager.onVidoeLoadSuccess();
            }
        }
            
        @Override
        public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState){}
         
        @Override
        public void onUnityServicesError(UnityServices.UnityServicesError error, String message)
        {
        	Log.e(TAG, "unity Services ad error :" + error +"-"+message);
        }
	}
		
	private static class UnityAdsListener implements IUnityAdsListener
    {
        @Override
        public void onUnityAdsReady(String placementId)
        {
        	// Mirrors the monetization listener, so a placement can be reported ready by either
        	// path, and SdkManager can be told of a loaded video by each.
        	if(placementId.equals(Ads_adConfig.interstitialID_unity))
        	{
        		interstitialPlacementId = placementId;
        		isIntertistReady_unity = true;
            	Log.e(TAG, "unity ad intertist loaded");
        	}
            else if(placementId.equals(Ads_adConfig.rewardedID_unity))
            {
            	incentivizedPlacementId = placementId;
            	isRewardReady_unity = true;
            	Log.e(TAG, "unity ad "+ incentivizedPlacementId +" loaded");
            	SdkManager.onVidoeLoadSuccess();
            }
        }
         
        @Override
        public void onUnityAdsStart(String placementId){}
         
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState)
        {
        	// Any placement that is not the interstitial is treated as the rewarded video.
        	if(placementId.equals(Ads_adConfig.interstitialID_unity)) isIntertistReady_unity = false;
        	else 
        	{
        		isRewardReady_unity = false;
        		// COMPLETED grants the reward only if the placement matches the one recorded when
        		// it became ready. SKIPPED and ERROR report failure.
        		if(finishState == UnityAds.FinishState.COMPLETED)
        		{
        			Log.e(TAG, "unity ad zoneId = " + placementId +" incentivizedPlacementId = "+incentivizedPlacementId);
        			if(placementId.equals(incentivizedPlacementId))SdkManager.onADSuccess();
        			else SdkManager.onADFail();
        		}
        		else if(finishState == UnityAds.FinishState.SKIPPED)SdkManager.onADFail();
        		else if(finishState == UnityAds.FinishState.ERROR)SdkManager.onADFail();
        	}
        }
         
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message)
        {
        	Log.e(TAG, "unity ad error :" + error +"-"+message);
        }
    }
	
	/**
	 * Checks the SDK's live readiness rather than the cached flag; returns whether show was
	 * called.
	 */
	public static boolean showInterstitial()
	{
		if (!isAdEnabled)return false;
		
		if (UnityAds.isReady(Ads_adConfig.interstitialID_unity))
		{
			Log.e(TAG, "unity interstitial is showing");
			UnityAds.show(activity, Ads_adConfig.interstitialID_unity);
			return true;
		}
		else 
		{
			Log.e(TAG, "unity interstitial is showing,now ad lose");
			return false;
		}
	}
	
	//------------------------------------------------vedio----------------------------
	
	public static void VideoAdInit(){ }
	
	public static void ViedoAdLoad() { }
	
	/**
	 * The reward outcome arrives later through onUnityAdsFinish, not through this return value.
	 */
	public static boolean VideoAdShow()
	{
		if(!isAdEnabled)return false;
		if(UnityAds.isReady(Ads_adConfig.rewardedID_unity))
        {
            Log.e(TAG, "unity rewardVideo is showing");
            UnityAds.show(activity, Ads_adConfig.rewardedID_unity);
            return true;
        }
        else 
        {
        	Log.e(TAG, "unity ad is not loaded");
        	return false;
        }
    }
	
}
