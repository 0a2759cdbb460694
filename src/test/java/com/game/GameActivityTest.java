/*
 * Starts GameActivity the way the device does and checks what it sets up: the game's GL view and
 * its surface config, hidden system bars, the cutout mode, the screen receivers, ad loading and
 * analytics. It then checks that lifecycle and screen events reach the ads, that purchase results
 * reach SdkManager, and that the exit dialog appears when the game asks for it from another
 * thread. Ad calls are observed through log lines tagged AdMob and AudienceNetwork.
 * adLogsSinceLast clears the log after each read, so each check sees only the lines that its own
 * step caused.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.adsdk.Ads_admob;
import com.adsdk.Ads_facebook;
import com.adsdk.Ads_unity;
import com.adsdk.Ads_vungle;
import com.adsdk.GoogleCharg;
import com.loveplay.aiwan.sdk.SdkManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(FreshStart.class)
public class GameActivityTest {
    private static void assertBarsHidden(GameActivity activity) {
        // Only these three flags are compared; other bits of the visibility may hold anything.
        int bars = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(bars, activity.getWindow().getDecorView().getSystemUiVisibility() & bars);
    }

    /** What the AdMob and Audience Network stand-ins logged since the last call, in order. */
    private static List<String> adLogsSinceLast() {
        List<String> logs = ShadowLog.getLogs().stream().filter(log -> log.tag.equals("AdMob") || log.tag.equals("AudienceNetwork"))
                .map(log -> log.tag + ": " + log.msg).collect(Collectors.toList());
        // Clears the logs of every tag, not just the two that were read.
        ShadowLog.clear();
        return logs;
    }

    @Test
    public void startShowsTheGameAndStartsTheAdsAndAnalytics() throws Exception {
        GameActivity activity = FreshStart.start().get();

        // The content view's first child holds the game view as its own first child.
        View game = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(game instanceof Cocos2dxGLSurfaceView);
        // The chooser and its sizes are private, so reflection reads them; the expected config is
        // 5-6-5 colour, no alpha, 16-bit depth and 8-bit stencil.
        Field chooser = GLSurfaceView.class.getDeclaredField("mEGLConfigChooser");
        chooser.setAccessible(true);
        Object sizes = chooser.get(game);
        for (String[] size : new String[][] {{"mRedSize", "5"}, {"mGreenSize", "6"}, {"mBlueSize", "5"},
                {"mAlphaSize", "0"}, {"mDepthSize", "16"}, {"mStencilSize", "8"}}) {
            Field field = sizes.getClass().getDeclaredField(size[0]);
            field.setAccessible(true);
            assertEquals(size[0], size[1], String.valueOf(field.get(sizes)));
        }

        assertBarsHidden(activity);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        // Screen on must be registered too, even though the receiver only logs it.
        for (String action : new String[] {Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT}) {
            assertTrue(action, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(action))
                    .get(0) instanceof ScreenBroadcastReceiver);
        }

        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        assertTrue(Ads_admob.isInit && Ads_admob.getIntertistAdReady() && Ads_admob.getBannerAdReady());
        assertTrue(Ads_vungle.getIntertistAdReady() && Ads_vungle.getRewardAdReady());
        assertTrue(Ads_facebook.getIntertistAdReady() && Ads_facebook.getBannerAdReady());
        assertTrue(Ads_unity.getIntertistAdReady() && Ads_unity.getRewardAdReady());
        // The first AppEventsLogger line shows that analytics sent its start event.
        assertEquals("Activity Start", ShadowLog.getLogsForTag("AppEventsLogger").get(0).msg);
    }

    @Test
    public void pauseAndResumeHideTheBarsAgainAndReachTheAdsAndDestroyDestroysThem() throws Exception {
        ActivityController<GameActivity> controller = FreshStart.start();
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        View decor = controller.get().getWindow().getDecorView();
        // Drops the startup ad logs, so the next check sees only the lines from pause.
        adLogsSinceLast();

        // Showing the bars first proves that pause hides them again.
        decor.setSystemUiVisibility(0);
        controller.pause();
        assertBarsHidden(controller.get());
        // Only AdMob logs anything on pause; AudienceNetwork logs nothing here.
        assertEquals(Arrays.asList("AdMob: banner paused", "AdMob: rewarded video paused"), adLogsSinceLast());

        decor.setSystemUiVisibility(0);
        controller.resume();
        assertBarsHidden(controller.get());
        assertEquals(Arrays.asList("AdMob: banner resumed", "AdMob: rewarded video resumed"), adLogsSinceLast());

        // The logs from pause and stop are dropped, so only the lines from destroy remain.
        controller.pause().stop();
        adLogsSinceLast();
        controller.destroy();
        assertEquals(Arrays.asList("AdMob: banner destroyed", "AdMob: rewarded video destroyed",
                "AudienceNetwork: banner destroyed", "AudienceNetwork: interstitial destroyed"), adLogsSinceLast());
        // After destroy, no receiver is left registered for screen off.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty());
    }

    @Test
    public void screenOffPausesTheAdsAndUnlockResumesThemWithTheBarsHidden() throws Exception {
        GameActivity activity = FreshStart.start().get();
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        adLogsSinceLast();

        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered through the main looper, so it must run before the logs are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("AdMob: banner paused", "AdMob: rewarded video paused"), adLogsSinceLast());

        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        // Screen on causes no ad calls.
        assertEquals(Arrays.asList(), adLogsSinceLast());

        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("AdMob: banner resumed", "AdMob: rewarded video resumed"), adLogsSinceLast());
        assertBarsHidden(activity);
    }

    @Test
    public void chargingFailsForTheItemTheGameIsBuying() throws Exception {
        GameActivity activity = FreshStart.start().get();
        assertSame(activity, GoogleCharg.context);
        // The game sets the item before charging, and each result is reported under that id.
        SdkManager.dxIndexId = 3;

        // charging reports -1 for item 3, chargesuccess then 1 and chargecencl 0, each overwriting
        // dxResult.
        GoogleCharg.charging();
        assertEquals(3, SdkManager.dxResultId);
        assertEquals(-1, SdkManager.dxResult);
        GoogleCharg.chargesuccess();
        assertEquals(1, SdkManager.dxResult);
        GoogleCharg.chargecencl();
        assertEquals(0, SdkManager.dxResult);
    }

    private static AlertDialog exitDialogFromTheGamesThread() throws Exception {
        // Calls callGameExit off the main thread, as the game's GL thread would; the dialog exists
        // only after the main looper runs what it posted.
        Thread gl = new Thread(GameActivity::callGameExit);
        gl.start();
        gl.join();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void callGameExitAsksFirstAndOnlyYesFinishesTheGame() throws Exception {
        GameActivity activity = FreshStart.start().get();

        exitDialogFromTheGamesThread().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // No must leave the game running.
        assertFalse(activity.isFinishing());

        exitDialogFromTheGamesThread().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
