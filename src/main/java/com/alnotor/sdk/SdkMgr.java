/*
 * Routes app startup and activity lifecycle callbacks to the ad, analytics and share managers.
 * Setup runs in two steps. applicationInit starts the group SDK, registers the analytics manager
 * with AnalysisMgrHolder and initializes the ad manager. activityInit then binds them to the
 * activity and attaches the game message sender. Every lifecycle callback goes through
 * AnalysisMgrHolder.instance, and create, start and resume first log a named event.
 */
package com.alnotor.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alnotor.common.ad.BaseAdMgr;
import com.alnotor.common.analysis.AnalysisMgrHolder;
import com.alnotor.common.analysis.BaseAnalysisMgr;
import com.alnotor.common.game.BaseGameMessageSender;
import com.alnotor.common.listener.IActivityListener;
import com.alnotor.eyu_group.EyuAdMgr;
import com.alnotor.eyu_group.EyuAnalysisMgr;
import com.alnotor.eyu_group.EyuGroupSdkMgr;
import com.alnotor.game.UnityGameMessageSender;
import com.alnotor.umeng_share.UMShareMgr;

public class SdkMgr implements IActivityListener
{
    /**
     * The static initializers run in textual order when the class loads. So these three singletons
     * are fetched before instance is built.
     */
    private static final BaseGameMessageSender gameMsgSender = UnityGameMessageSender.instance;
    private static final BaseAdMgr adMgr = EyuAdMgr.instance;
    private static final BaseAnalysisMgr eyuAnalysisMgr = EyuAnalysisMgr.instance;
    public static final SdkMgr instance = new SdkMgr();

    private SdkMgr() {}

    /**
     * Registers eyuAnalysisMgr with AnalysisMgrHolder, and every lifecycle method below calls
     * through that holder. So this belongs early, before those callbacks fire.
     */
    public static void applicationInit(Application app)
    {
        EyuGroupSdkMgr.InitSdk(app, gameMsgSender);
        AnalysisMgrHolder.instance.init(eyuAnalysisMgr);
        eyuAnalysisMgr.applicationInit(app);
        eyuAnalysisMgr.applicationInit(app);
        adMgr.applicationInit(app);
    }

    /**
     * The ad manager gets the game message sender only after its own activityInit has run. The
     * share manager is handed the same Unity sender plus the WX id and key from Constant.
     */
    public static void activityInit(Activity activity)
    {
        eyuAnalysisMgr.activityInit(activity);
        adMgr.activityInit(activity);
        UMShareMgr.instance.init(activity, UnityGameMessageSender.instance, Constant.WX_APP_ID, Constant.WX_APP_KEY);
        adMgr.setGameMessageSender(gameMsgSender);
    }

    public static void onSplashActivityResume(Activity splashActivity)
    {
        AnalysisMgrHolder.instance.onSplashActivityResume(splashActivity);
    }

    @Override
    public void onCreate(Activity activity) {
        // The event is logged before the callback is forwarded, with no extra parameters.
        // onRestart and the later callbacks forward without logging anything.
        AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ACTIVITY_CREATE, null);
        AnalysisMgrHolder.instance.onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ACTIVITY_START, null);
        AnalysisMgrHolder.instance.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ACTIVITY_RESUME, null);
        AnalysisMgrHolder.instance.onResume(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        AnalysisMgrHolder.instance.onRestart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        AnalysisMgrHolder.instance.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        AnalysisMgrHolder.instance.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        AnalysisMgrHolder.instance.onDestroy(activity);
    }

    /**
     * Passes the request and result codes through unchanged.
     */
    @Override
    public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
        AnalysisMgrHolder.instance.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        AnalysisMgrHolder.instance.onNewIntent(intent);
    }

    @Override
    public void attachBaseContext(Context context) {
        AnalysisMgrHolder.instance.attachBaseContext(context);
    }

    @Override
    public void onConfigurationChanged() {
        AnalysisMgrHolder.instance.onConfigurationChanged();
    }
}
