/*
 * Checks app start-up against test versions of ThinkingData, Umeng analytics and sharing. It
 * covers the splash hand-over, the stored user id, the game screen's lifecycle events, event
 * logging and the WeChat result screen. clear empties the static recorded lists before each test
 * so that one test's events never reach another.
 */
package com.alnotor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import com.alnotor.Launch;
import com.alnotor.activity.CustomUnityActivity;
import com.alnotor.activity.SplashActivity;
import com.alnotor.car.wxapi.WXEntryActivity;
import com.alnotor.eyu_group.EyuAnalysisMgr;
import com.alnotor.receiver.Notificator;
import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.core.base.TAEventTracker;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

@RunWith(RobolectricTestRunner.class)
public class SdkMgrTest {

    @Before
    public void clear() {
        ThinkingAnalyticsSDK.events.clear();
        MobclickAgent.calls.clear();
    }

    @Test
    public void launcherHandsOverToTheGameScreenAndFinishes() {
        // Robolectric's setup runs create, start and resume before the splash is inspected.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CustomUnityActivity.class.getName(), next.getComponent().getClassName());
        // With both flags, an existing game screen is reused rather than a second one being
        // stacked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, next.getFlags());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appStartRunsTheInitializersAndStoresTheUserId() {
        // No activity is built here: Robolectric's application start-up has already run the
        // initializers, so the SDK instance exists.
        String userId = TAEventTracker.getInstance().getSDK().getDistinctId();
        assertEquals(userId, AdConfigManager.getInstance().getAppInfo().getString("user_id"));
    }

    @Test
    public void gameScreenLogsItsLifecycleAndSetsUpSharingAndNotifications() {
        // Pausing after setup adds the pause call that Umeng records as its last entry.
        ActivityController<CustomUnityActivity> game = Launch.gameScreen().pause();
        // Ads loading on the game screen log their own events; only the screen's are compared.
        ThinkingAnalyticsSDK.events.removeIf(e -> e.startsWith("NAAD"));
        MobclickAgent.calls.removeIf(e -> e.startsWith("event NAAD"));
        assertEquals(Arrays.asList("GL_N_ACT_CRT", "GL_N_ACT_START", "GL_N_ACT_RESUME"),
                ThinkingAnalyticsSDK.events);
        // Each lifecycle event reaches both sinks, and Umeng also records page resume and pause
        // with the activity's simple name.
        assertEquals(Arrays.asList("event GL_N_ACT_CRT", "event GL_N_ACT_START", "event GL_N_ACT_RESUME",
                "resume CustomUnityActivity", "pause CustomUnityActivity"), MobclickAgent.calls);
        assertEquals(Constant.WX_APP_ID, PlatformConfig.weixinAppId);
        NotificationManager nm = game.get().getSystemService(NotificationManager.class);
        // The channel must exist once the screen is up, so notifications can be posted to it.
        assertNotNull(nm.getNotificationChannel(Notificator.CHANNEL_ID));
        // Stopping and destroying releases the screen once the checks are done.
        game.stop().destroy();
    }

    @Test
    public void logEventSendsParamsOnlyWhenTheyAreAJsonObject() {
        // Only the JSON object is passed on as properties, a map for Umeng; null, empty and
        // non-JSON text give a bare event name.
        EyuAnalysisMgr.LogEvent("level_up", "{\"level\":3}");
        EyuAnalysisMgr.LogEvent("plain", null);
        EyuAnalysisMgr.LogEvent("empty", "");
        EyuAnalysisMgr.LogEvent("text", "not json");
        assertEquals(Arrays.asList("level_up {\"level\":3}", "plain", "empty", "text"),
                ThinkingAnalyticsSDK.events);
        assertEquals(Arrays.asList("event level_up {level=3}", "event plain", "event empty", "event text"),
                MobclickAgent.calls);
    }

    @Test
    public void weChatResultScreenFinishes() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("_wxapi_command_type", 2)).setup().get();
        assertTrue(entry.isFinishing());
    }
}
