/*
 * Checks how AdsManager uses the AdMob, Facebook, Unity and Vungle wrappers: where the banner goes
 * and which network's banner is shown, the one-network-per-call order of interstitials and
 * rewarded videos, the result passed to SdkManager, and the timing of retries after failed loads.
 * Each test starts the launcher activity in a sandbox of its own, then advances the main looper's
 * clock so that delayed loads and retries run. Static switches on the ad classes, such as
 * closeEarly and skip, set how those classes behave during a test.
 */
package com.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.game.FreshStart;
import com.game.GameActivity;
import com.loveplay.aiwan.sdk.SdkManager;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(FreshStart.class)
public class AdsManagerTest {
    private static GameActivity startAndLoad() throws Exception {
        GameActivity activity = FreshStart.start().get();
        // 21 s covers networks whose first load is delayed, such as Facebook's at 10 s in the
        // back-off test below.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void showBannerShowsOneLoadedBannerAtTheBottomCentreAndHideBannerHidesIt() throws Exception {
        GameActivity activity = startAndLoad();
        assertTrue(Ads_admob.getBannerAdReady() && Ads_facebook.getBannerAdReady());

        AdsManager.showBanner();
        // As these asserts read it, bannerPublisher 0 means AdMob's view is shown and 1 means
        // Facebook's.
        View shown = AdsManager.bannerPublisher == 0 ? Ads_admob.adView : Ads_facebook.adView;
        View other = AdsManager.bannerPublisher == 0 ? Ads_facebook.adView : Ads_admob.adView;
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.GONE, other.getVisibility());
        assertSame(activity.findViewById(android.R.id.content), shown.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) shown.getLayoutParams()).gravity);

        AdsManager.hideBanner();
        assertEquals(View.GONE, shown.getVisibility());
    }

    @Test
    public void anEmptyAdMobBannerIdLeavesTheFacebookBannerAlone() throws Exception {
        // The id is cleared before start, so AdMob creates no banner view and showBanner has to
        // fall back to Facebook, publisher 1.
        Ads_adConfig.bannerID_admob = "";
        startAndLoad();
        assertNull(Ads_admob.adView);

        AdsManager.showBanner();
        assertEquals(1, AdsManager.bannerPublisher);
        assertEquals(View.VISIBLE, Ads_facebook.adView.getVisibility());
    }

    @Test
    public void aBannerShownBeforeItLoadsStaysShownWhenARetryLoadsIt() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Going offline before start makes both first banner loads fail.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startAndLoad();
        assertFalse(Ads_admob.getBannerAdReady() || Ads_facebook.getBannerAdReady());

        // With neither loaded, AdsManager picks AdMob's; the Facebook one is shown directly.
        AdsManager.showBanner();
        // AdsManager shows only one banner, so Facebook's is shown directly in order to check
        // both.
        Ads_facebook.showBanner();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // both retry at 45 s
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        // 21 s plus 25 s reaches 46 s, just past the 45 s retry, so each network has retried once
        // while online.
        assertTrue(Ads_admob.getBannerAdReady() && Ads_facebook.getBannerAdReady());
        // The views stay visible even though they were shown before they had loaded.
        assertEquals(View.VISIBLE, Ads_admob.adView.getVisibility());
        assertEquals(View.VISIBLE, Ads_facebook.adView.getVisibility());
    }

    @Test
    public void aDisabledFacebookLeavesTheOtherNetworksStarting() throws Exception {
        // Disabled before start, so Facebook creates no banner while the other networks still
        // load.
        Ads_facebook.isAdEnabled = false;
        startAndLoad();
        assertNull(Ads_facebook.adView);
        assertTrue(Ads_unity.getIntertistAdReady() && Ads_admob.getBannerAdReady());
    }

    /**
     * Listed in the order that showInterstitial uses the networks: Facebook, AdMob, Unity, Vungle.
     */
    private static boolean[] interstitialsReady() {
        return new boolean[] {Ads_facebook.getIntertistAdReady(), Ads_admob.getIntertistAdReady(),
                Ads_unity.getIntertistAdReady(), Ads_vungle.getIntertistAdReady()};
    }

    @Test
    public void showInterstitialShowsOneAdACallFacebookFirstAndEachNetworkReloadsAfterTheClose() throws Exception {
        startAndLoad();
        assertEquals(1, AdsManager.isIntertistAdReady());

        for (int shows = 1; shows <= 5; shows++) {
            AdsManager.showInterstitial();
            boolean[] ready = interstitialsReady();
            for (int network = 0; network < 4; network++) {
                // network >= shows means that after show 1 only Facebook is used up, after show 2
                // AdMob too, and so on; show 5 finds none ready and leaves all four false.
                assertEquals("after " + shows + " shows, network " + network, network >= shows, ready[network]);
            }
        }
        assertEquals(4, AdsManager.isLastTimeShowed);
        assertEquals(0, AdsManager.isIntertistAdReady());

        // AdMob waits 25 s after a close, the others load again at once.
        ShadowLooper.idleMainLooper(24, TimeUnit.SECONDS);
        // At 24 s only AdMob is still false, since its 25 s wait has not ended.
        assertEquals("[true, false, true, true]", Arrays.toString(interstitialsReady()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[true, true, true, true]", Arrays.toString(interstitialsReady()));
    }

    /** Plays one video a call and checks that it came from the next network in order. */
    private static void playEachVideoInOrder(int result) {
        for (int shows = 1; shows <= 5; shows++) {
            // Reset so that a show reporting nothing fails the check instead of passing on an old
            // value.
            SdkManager.adResult = 0;
            AdsManager.VideoAdShow();
            // The fifth call finds no network ready and must report -1.
            assertEquals("show " + shows, shows <= 4 ? result : -1, SdkManager.adResult);
            boolean[] ready = {Ads_facebook.getRewardAdReady(), Ads_admob.getRewardAdReady(),
                    Ads_unity.getRewardAdReady(), Ads_vungle.getRewardAdReady()};
            for (int network = 0; network < 4; network++) {
                assertEquals("after " + shows + " shows, network " + network, network >= shows, ready[network]);
            }
        }
        assertEquals(0, AdsManager.isRewardAdReady());
    }

    @Test
    public void videoAdShowPlaysOneVideoACallFacebookFirstAndPaysForAWatchedOne() throws Exception {
        startAndLoad();
        assertEquals(1, AdsManager.isRewardAdReady());
        // AdMob, Vungle and Facebook tell one load each, Unity one from each of its two listeners
        assertEquals(5, SdkManager.videoLoadSuccessTimes);

        playEachVideoInOrder(1);
    }

    @Test
    public void aVideoClosedBeforeItsEndFails() throws Exception {
        startAndLoad();
        // Each of these switches makes its network end the video before completion, so every show
        // must fail.
        com.facebook.ads.RewardedVideoAd.closeEarly = true;
        com.google.android.gms.ads.reward.RewardedVideoAd.closeEarly = true;
        UnityAds.skip = true;
        Vungle.closeEarly = true;

        playEachVideoInOrder(-1);

        // Unity pays a completed video only for the placement that it saw become ready.
        IUnityAdsListener unity = Ads_unity.unityAdsListener;
        SdkManager.adResult = 0;
        unity.onUnityAdsFinish("other_video", UnityAds.FinishState.COMPLETED);
        assertEquals(-1, SdkManager.adResult);
        // A video that ends in an error fails too.
        SdkManager.adResult = 0;
        unity.onUnityAdsFinish(Ads_adConfig.rewardedID_unity, UnityAds.FinishState.ERROR);
        assertEquals(-1, SdkManager.adResult);
    }

    private static long failures(String message) {
        // Counts this tag's log lines that begin with the message, which counts the failed loads
        // so far.
        return ShadowLog.getLogsForTag(AdsManager.TAG).stream().filter(log -> log.msg.startsWith(message)).count();
    }

    @Test
    public void aFailedInterstitialLoadIsRetriedAfterTheNetworksGrowingBackOff() throws Exception {
        // Empty ids make every interstitial load from AdMob and Facebook fail, so only their retry
        // timing is left to check.
        Ads_adConfig.interstitialID_admob = "";
        Ads_adConfig.interstitialID_facebook = "";
        FreshStart.start();
        long begin = SystemClock.uptimeMillis();
        // seconds of each failed load: AdMob 15 s times the failures, Facebook (started at 10 s)
        // 35 s times the failures, each held at 5 times
        String[] messages = {"Admob Interstitial onAdFailedToLoad", "facebook Interstitial load failed"};
        // AdMob fails at 0 s and then after gaps of 15, 30, 45, 60 and 75 s, and every 75 s after
        // that. Facebook fails at 10 s and then after gaps of 35, 70, 105, 140 and 175 s, which
        // gives 45, 115, 220, 360, 535 and 710.
        int[][] seconds = {{0, 15, 45, 90, 150, 225, 300, 375, 450, 525, 600, 675}, {10, 45, 115, 220, 360, 535, 710}};
        for (int second = 0; second <= 710; second++) {
            // Advances to exactly begin plus the whole second, so a failure counts from the second
            // it is scheduled for.
            ShadowLooper.idleMainLooper(begin + second * 1000L - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
            for (int network = 0; network < 2; network++) {
                int expected = 0;
                // Expected count: the failures listed at or before this second.
                for (int failed : seconds[network]) expected += failed <= second ? 1 : 0;
                assertEquals(messages[network] + " at " + second + " s", expected, failures(messages[network]));
            }
        }
    }
}
