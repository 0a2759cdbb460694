/*
 * Routes the game's ad requests to four network wrappers (Ads_admob, Ads_facebook, Ads_unity,
 * Ads_vungle) and picks which one serves each request. init starts Ads_admob and Ads_vungle at
 * once, posts Ads_facebook setup after 10 s and posts Ads_unity setup after 20 s. Interstitials
 * are tried in the order Ads_facebook, Ads_admob, Ads_unity, Ads_vungle until one reports a show,
 * and rewarded videos go to the first ready network in that same order. Banners use only Ads_admob
 * and Ads_facebook, and the chosen one is kept in bannerPublisher so that hideBanner hides the
 * same network.
 */
package com.adsdk;

import android.os.Handler;
import android.util.Log;

import com.loveplay.aiwan.sdk.SdkManager;

import java.util.Random;

public class AdsManager {
    public static String TAG ="puzzle3d";
    /**
     * new Handler() binds to the calling thread's Looper, so init must run on a thread that has
     * one, such as the UI thread.
     */
    public static void init()
    {
        Ads_admob.admob_init_oncreate();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Ads_unity.init();
                Log.e(TAG,"Ads_unity.init");
            }
        },20000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Ads_facebook.init();
                Ads_facebook.initBanner();
                Log.e(TAG,"Ads_facebook.init");
            }
        },10000);
        Ads_vungle.init();
    }

    /**
     * Returns 1 if any wrapper reports a ready interstitial, else 0; the || chain stops asking
     * once one is ready.
     */
    public static int isIntertistAdReady()
    {
        int isReady = 0;
        if(Ads_admob.getIntertistAdReady()||Ads_unity.getIntertistAdReady()||Ads_vungle.getIntertistAdReady()||Ads_facebook.getIntertistAdReady())
            isReady = 1;
        if(isReady != 0)
            Log.e(TAG,"IntertistAd is Ready");
        else
            Log.e(TAG,"IntertistAd is not Ready");
        return isReady;
    }
    public static int isRewardAdReady()
    {
        int isReady = 0;
        if(Ads_admob.getRewardAdReady()||Ads_unity.getRewardAdReady()||Ads_vungle.getRewardAdReady()||Ads_facebook.getRewardAdReady())
            isReady = 1;
        if(isReady != 0)
            Log.e(TAG,"RewardAd is Ready");
        else
            Log.e(TAG,"RewardAd is not Ready");
        return isReady;
    }
    public static void pause()
    {
        Ads_admob.pause();
    }
    public static void destroy()
    {
        Ads_admob.destroy();
        Ads_facebook.destroy();
    }
    public static void resume()
    {
        Ads_admob.resume();
    }
    // 0: admob, 1: facebook
    public static int bannerPublisher = 0;
    /**
     * If neither network is ready, bannerPublisher keeps its last value and that network is still
     * asked to show. Example: with only Ads_facebook ready, num is 1 and bannerPublisher is 1.
     */
    public static void showBanner()
    {
        int num = 0;
        if(Ads_admob.getBannerAdReady())
        {
            bannerPublisher = 0;
            num++;
        }
        if(Ads_facebook.getBannerAdReady())
        {
            bannerPublisher = 1;
            num++;
        }
        // both ready: pick one at random
        if(num>1)
        {
            Random random = new Random();
            bannerPublisher = random.nextInt(2);
        }
        switch (bannerPublisher)
        {
            case 0: Ads_admob.showBanner(); break;
            case 1: Ads_facebook.showBanner(); break;
        }
    }
    /**
     * Before any showBanner call bannerPublisher is 0, so Ads_admob is the one hidden.
     */
    public static void hideBanner()
    {
        switch (bannerPublisher)
        {
            case 0: Ads_admob.hideBanner(); break;
            case 1: Ads_facebook.hideBanner(); break;
        }
    }

    public static int isLastTimeShowed = 0;

    /**
     * Each later network is tried only while isShowed is false, so once one wrapper reports a
     * show, none after it is asked to show.
     */
    public static void showInterstitial()
    {
        boolean isShowed = false;
        if(Ads_facebook.getIntertistAdReady())
                  isShowed = Ads_facebook.showInterstitial();
        if(Ads_admob.getIntertistAdReady())
            if(!isShowed )
                isShowed = Ads_admob.showInterstitial();


        Log.e(TAG,"unity interstitial isShowed = "+ (isShowed?1:0));
        if(Ads_unity.getIntertistAdReady())
            if(!isShowed )
            {
                Log.e(TAG,"unity interstitial isShowed = "+ 1);
                isShowed = Ads_unity.showInterstitial();
            }
        if(Ads_vungle.getIntertistAdReady())
            if(!isShowed  )
                isShowed = Ads_vungle.showInterstitial();
        if(isShowed)
            isLastTimeShowed++;

    }
    /**
     * The else-if chain asks only the first ready network; with none ready, SdkManager.onADFail is
     * reported at once.
     */
    public static void VideoAdShow()
    {
        Log.e(TAG,"RewardAd VideoAdShow");
        if(Ads_facebook.getRewardAdReady())
            {
                Ads_facebook.VideoAdShow();
            }
        else if(Ads_admob.getRewardAdReady())
        {
            Ads_admob.VideoAdShow();
        }
        else if(Ads_unity.getRewardAdReady())
        {
            Ads_unity.VideoAdShow();
        }
        else if(Ads_vungle.getRewardAdReady())
        {
            Ads_vungle.VideoAdShow();
        }
        else
        {
            SdkManager.onADFail();
        }

    }
}
