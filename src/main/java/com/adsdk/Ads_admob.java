/*
 * Drives the Google Mobile Ads SDK for one bottom banner, one interstitial and one rewarded video,
 * all kept in static fields. admob_init_oncreate must run first: it captures GameActivity.activity
 * and, once MobileAds initialisation completes, init starts loading all three formats. Load
 * callbacks set static flags that the getters combine with isAdEnabled when AdsManager asks about
 * readiness. After a failed load each format schedules a retry after 15 s times its own counter
 * (the banner only until its first success), and the interstitial and rewarded video also reload
 * after being closed. The rewarded outcome is reported to SdkManager when the video closes.
 */
package com.adsdk;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.talmetec.FacebookAnalytics;
import com.game.GameActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.loveplay.aiwan.sdk.SdkManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Ads_admob {
    public static String TAG = AdsManager.TAG;

    public static AdView adView;
    public static InterstitialAd interstitial;
    public static RewardedVideoAd rewardedVideoAd;

    /**
     * Set by admob_init_oncreate; the banner, show, hide and rewarded calls use it, so that call
     * must have run before them.
     */
    private static Cocos2dxActivity activity;
    /**
     * Master switch: when false, admob_init_oncreate does nothing, the getters report nothing
     * ready, and the show and hide methods return early.
     */
    static public boolean isAdEnabled = true;
    static public boolean isIntertistReady_admob = false;
    static public boolean isRewardReady_admob = false;
    public static boolean isInit = false;
    /**
     * Back-off multipliers, one per format, kept between 1 and 5 by the failure handlers and reset
     * to 1 on a successful load.
     */
    public static int bannerLoadFailedTimes = 1;
    public static int interLoadFailedTimes = 1;
    public static int videoLoadFailedTimes = 1;
    /**
     * Only ever set true, so once the first banner has loaded, later banner failures schedule no
     * retry.
     */
    static public boolean isBannerLoaded = false;
    /**
     * Gates the reload in VideoAdShow: most rewarded callbacks set it true, while a failed load, a
     * show, or a reload started there sets it false. Repeated show calls on an unloaded video
     * therefore start one reload until a callback sets it true again.
     */
    public static boolean isADloaded = false;
    /**
     * Set in onRewarded, then read and cleared in onRewardedVideoAdClosed, so each viewing is
     * judged only once.
     */
    public static boolean isAdRewarded = false;
    public static boolean getBannerAdReady() {
        return isBannerLoaded && isAdEnabled;
    }

    public static boolean getIntertistAdReady() {
        return isIntertistReady_admob && isAdEnabled;
    }
    public static boolean getRewardAdReady() {
        return isRewardReady_admob && isAdEnabled;
    }




    /**
     * activity is assigned before the isInit check, so a later call still refreshes it. isInit
     * turns true only in the completion callback; a second call before that runs
     * MobileAds.initialize again, and the !isInit test inside the callback keeps init from running
     * twice.
     */
    public static void admob_init_oncreate()
    {
        if (!isAdEnabled)  return;
        activity = GameActivity.activity;
        if (isInit) return;

        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    if (!isInit) {
                        Log.e(TAG, "Admob MobileAds initialize ok");
                        init();
                    }
                    isInit = true;
                }
            });
    }


    /**
     * The three formats start loading one after another, and their load results arrive separately
     * through each format's own listener.
     */
    public static void init()
    {
        initBanner();
        InterstitialInit();
        VideoAdInit();
    }

    /**
     * When true, banner, interstitial and ViedoAdLoad requests add deviceID as a test device; the
     * requests in VideoAdInit and on rewarded close stay plain.
     */
    static public boolean debugMode = false;
    public static String deviceID = "YOUR_TEST_DEVICE_ID";
    public static void initBanner()
    {
        // An empty banner unit ID skips the banner, so no view is added and getBannerAdReady stays
        // false.
        if(Ads_adConfig.bannerID_admob.equals(""))
            return;
        loadBanner();
    }



    /**
     * The view is built once and reused on retries. It is added as GONE at bottom centre, so
     * loading alone does not make it visible; only showBanner does. If building throws, adView
     * stays null and the method returns with no retry scheduled. Each call sets a fresh listener
     * on the same view.
     */
    public static void loadBanner() {
        if (adView == null) {
            try {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                adView = new AdView(activity);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(Ads_adConfig.bannerID_admob);
                adView.setVisibility(View.GONE);
                activity.addContentView(adView, params);
            } catch (Exception e)
            {
                Log.e(TAG,e.toString());
            }
        }
        if (adView == null) return;
        AdRequest adRequest;
        if(debugMode)
        {
            adRequest =
                    new AdRequest.Builder().addTestDevice(deviceID).build();
        }
        else
        {
            adRequest =
                    new AdRequest.Builder().build();
        }

        adView.loadAd(adRequest);

        //设置广告加载监听
        adView.setAdListener(new AdListener() {

           @Override
            public void onAdLoaded() {
               // A successful load resets the retry multiplier.
               isBannerLoaded = true;
               Log.e(TAG, "admob banner onAdLoaded");
               bannerLoadFailedTimes = 1;
           }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e(TAG, "Admob banner load failed,errorCode = "+ errorCode);
                if(!isBannerLoaded) {
                    // retry with growing delay, capped at 5 * 15s
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadBanner();
                        }
                    }, 15000 * bannerLoadFailedTimes);
                    // The counter rises after the post, so the delay just scheduled uses the old
                    // value. Waits run 15, 30, 45, 60 and 75 s, then stay at 75 s because 6 is
                    // clamped back to 5.
                    bannerLoadFailedTimes++;
                    if(bannerLoadFailedTimes==6)
                        bannerLoadFailedTimes=5;
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
                Log.e(" Admob banner ", "onAdClicked");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e(TAG, "Admob banner onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.e(TAG, "Admob banner onAdClosed");
            }

            @Override
            public void onAdImpression() {
            }
        });
        // fully transparent white
        adView.setBackgroundColor(0x00FFFFFF);
        // Alpha stays at 1 so the ad content is opaque, while only the background is transparent.
        adView.setAlpha(1.0f);
    }

    /**
     * Only the banner and the rewarded video get lifecycle calls in pause, destroy and resume; the
     * interstitial has none.
     */
    public static void pause() {
        if (adView != null) {
            Log.i(TAG, "adview.pause");
            adView.pause();

        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(activity);
        }
    }

    public static void destroy() {
        if (adView != null) {
            Log.i(TAG, "adview.destroy");
            adView.destroy();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(activity);
        }
    }
    public static void resume() {
        if (adView != null) {
            Log.i(TAG, "adview.resume");
            adView.resume();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(activity);

        }
    }
    /**
     * Visibility changes are posted to the UI thread, so callers on the game thread can use this.
     * Background and alpha are reapplied on each show.
     */
    public static void showBanner()
    {
        if (!isAdEnabled) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(adView!=null) {
                    adView.setBackgroundColor(0x00FFFFFF);
                    adView.setAlpha(1.0f);
                    adView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    public static void hideBanner()
    {
        if (!isAdEnabled) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(adView!=null)
                adView.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Builds the interstitial from GameActivity.activity rather than the captured field. The
     * listener is registered before the first load, so no load callback is missed.
     */
    public static void InterstitialInit()
    {
        interstitial = new InterstitialAd(GameActivity.activity);
        interstitial.setAdUnitId(Ads_adConfig.interstitialID_admob);
        interstitial.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed() {

                // A shown interstitial cannot be shown again, so the flag drops and a fresh ad is
                // requested 25 s later.
                isIntertistReady_admob = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadInterstitialAd();
                    }
                }, 25000);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e(TAG, "Admob Interstitial onAdFailedToLoad");
                isIntertistReady_admob = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadInterstitialAd();
                    }
                }, 15000 * interLoadFailedTimes);
                // This uses the same back-off as the banner: 15 s times the counter, which rises
                // after posting and is clamped at 5. Unlike the banner, these retries continue
                // even after earlier successes.
                interLoadFailedTimes++;
                if(interLoadFailedTimes==6)
                    interLoadFailedTimes=5;

            }

            @Override
            public void onAdLeftApplication() {
                Log.e(TAG, "Admob Interstitial onAdLeftApplication");
            }

            @Override
            public void onAdImpression() {
                Log.e(TAG, "Admob Interstitial onAdImpression");

            }

            @Override
            public void onAdClicked() {
                Log.e(TAG, "Admob Interstitial onAdClicked");

            }

            @Override
            public void onAdOpened() {
                Log.e(TAG, "Admob Interstitial onAdOpened");
            }

            @Override
            public void onAdLoaded() {
                isIntertistReady_admob = true;
                interLoadFailedTimes=1;
                Log.e(TAG, "Admob Interstitial onAdLoaded");
            }
        });
        loadInterstitialAd();
    }

    public static void loadInterstitialAd()
    {
        // Skips the request when one is already in flight or an ad is already loaded, so the close
        // reload and failure retries do not stack requests.
        if (null != interstitial && !interstitial.isLoading() && !interstitial.isLoaded()) {
            if(debugMode)
            {
                interstitial.loadAd(
                    new AdRequest.Builder().addTestDevice(deviceID).build());
            }
            else
            {
                interstitial.loadAd(new AdRequest.Builder().build());
            }
        }
    }
    /**
     * Returns true as soon as the show is posted to the UI thread, before the ad appears;
     * AdsManager uses that result to stop trying other networks. An analytics event is sent just
     * before show.
     */
    public static boolean showInterstitial()
    {
        if (!isAdEnabled) return false;
        if (interstitial != null && interstitial.isLoaded())
        {
            Log.e(TAG, "Admob Interstitial is showing");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FacebookAnalytics.event_index = 1003;
                    FacebookAnalytics.event_P1 = 2;
                    FacebookAnalytics.Statistics();
                    interstitial.show();
                }
            });
            return true;
        }
        else
        {
            return false;
        }
    }



    public static void VideoAdInit() {


        // Uses the SDK's shared rewarded instance for this activity and sets the listener before
        // the first load.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
        {
            @Override
            public void onRewardedVideoAdLoaded() {
                isADloaded = true;
                isRewardReady_admob = true;
                videoLoadFailedTimes = 1;
                SdkManager.onVidoeLoadSuccess();
                Log.e(TAG, "Admob RewardedVideo Loaded");

            }

            @Override
            public void onRewardedVideoAdOpened() {
                isADloaded = true;
                Log.e(TAG, "Admob RewardedVideo Opened");
            }

            @Override
            public void onRewardedVideoStarted() {
                isADloaded = true;
                Log.e(TAG, "Admob RewardedVideo Started");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                isADloaded = true;
                // A watched video is spent, so readiness drops and a new ad is requested at once,
                // without the debugMode test device.
                isRewardReady_admob = false;
                rewardedVideoAd.loadAd(Ads_adConfig.rewardedID_admob,
                        new AdRequest.Builder().build());

                // The outcome depends only on whether onRewarded fired during this viewing;
                // closing early reports onADFail.
                if (isAdRewarded)
                    SdkManager.onADSuccess();
                else
                    SdkManager.onADFail();
                isAdRewarded = false;

                Log.e(TAG, "Admob RewardedVideo Closed");
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                isADloaded = true;
                isAdRewarded = true;
                Log.e(TAG, "Admob RewardedVideo onVideoAdReward");
            }
            @Override
            public void onRewardedVideoAdLeftApplication() {
                isADloaded = true;
                Log.e(TAG, "Admob RewardedVideo onVideoAdLeftApplication clicked");
            }
            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // Clearing isADloaded keeps VideoAdShow from starting its own reload while this
                // back-off retry, 15 s times the counter, is pending.
                isADloaded = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViedoAdLoad();
                    }
                }, 15000 * videoLoadFailedTimes);
                videoLoadFailedTimes++;
                if(videoLoadFailedTimes==6)
                    videoLoadFailedTimes=5;
                Log.e(TAG, "Admob RewardedVideo failedToload code = " + errorCode);
            }

            @Override
            public void onRewardedVideoCompleted() {
                isADloaded = true;
                Log.e(TAG, "Admob RewardedVideo onRewardedVideoCompleted");
            }
        });

        rewardedVideoAd.loadAd(Ads_adConfig.rewardedID_admob,
                new AdRequest.Builder().build());
    }


    public static void ViedoAdLoad()
    {
        // Does nothing until VideoAdInit has created the instance.
        if (rewardedVideoAd != null)
        {
            if(debugMode)
            {
                rewardedVideoAd.loadAd(Ads_adConfig.rewardedID_admob,
                        new AdRequest.Builder().addTestDevice(deviceID).build());
            }
            else
            {
                rewardedVideoAd.loadAd(Ads_adConfig.rewardedID_admob,
                        new AdRequest.Builder().build());
            }

        }
    }
    /**
     * When the video is loaded, this shows it and clears isADloaded. When it is not loaded, this
     * reloads only if isADloaded is true and reports nothing to SdkManager; AdsManager calls it
     * after getRewardAdReady returns true.
     */
    public static void VideoAdShow() {
        if (!isAdEnabled) return;
        if (rewardedVideoAd != null) {
                    if (rewardedVideoAd.isLoaded()) {
                        Log.e(TAG, "Admob RewardedVideo is showing");
                        isADloaded = false;
                        rewardedVideoAd.show();
                    } else {
                        if (isADloaded) {
                            isADloaded = false;
                            ViedoAdLoad();
                        }
                        Log.i(TAG, "Admob RewardedVideo is not loaded");
                    }
                }
        else
        {
            ViedoAdLoad();
            Log.i(TAG, "Admob rewardedVideoAd = null");
        }
    }

}
