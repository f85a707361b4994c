/*
 * Starts the group SDK and routes its anti-addiction events back to the game. InitSdk stores the
 * message sender, configures analytics, tracking and anti-addiction keys on a builder, registers a
 * listener and then initialises SdkCompat with that builder. CheckShowAntiAddictionWindow stores
 * the game-side class and method names and then requests permissions. Each listener event sends
 * one stored method name to the game through the sender. All state is static and shared. If an
 * event arrives before InitSdk, sendAntiAddictionCallback drops it; if it arrives before
 * CheckShowAntiAddictionWindow, it carries null names.
 */
package com.alnotor.eyu_group;

import android.app.Activity;
import android.app.Application;

import com.lansaren.opensdk.anti_addiction.OnProcessListener;
import com.lansaren.opensdk.core.InitializerBuilderImpl;
import com.lansaren.opensdk.core.SdkCompat;
import com.alnotor.common.game.BaseGameMessageSender;
import com.alnotor.sdk.Constant;
import com.alnotor.util.LogUtil;

public class EyuGroupSdkMgr {

    /**
     * Set by InitSdk; while it is null, callbacks are dropped instead of failing.
     */
    private static BaseGameMessageSender messageSender = null;

    /**
     * Target class and method names in the game, set only by CheckShowAntiAddictionWindow.
     */
    private static String antiAddictionClassName = null;
    private static String antiAddictionOnUserLoginMethod = null;
    private static String antiAddictionOnUserVerifiedMethod = null;
    private static String antiAddictionOnProcessCompleteMethod = null;

    public static void InitSdk(Application application, BaseGameMessageSender messageSender) {
        EyuGroupSdkMgr.messageSender = messageSender;

        InitializerBuilderImpl builder = new InitializerBuilderImpl();
        builder.setDebugMode(Constant.DEBUG_MODE);
        builder.configUmeng(Constant.UM_APP_KEY, Constant.CHANNEL);

        builder.configThinkData(Constant.THINK_DATA_APP_ID);
        builder.configTrackingIO(Constant.TRACKING_IO_APP_ID);

        builder.configAddiction(Constant.ADDICTION_APP_ID, Constant.ADDICTION_APP_SECRET, Constant.ADDICTION_TYPE, new OnProcessListener() {
            @Override
            public void onUserLogin() {
                LogUtil.d("onUserLogin");
                sendAntiAddictionCallback(antiAddictionOnUserLoginMethod);
            }

            @Override
            public void onUserVerified() {
                LogUtil.d("onUserVerified");
                sendAntiAddictionCallback(antiAddictionOnUserVerifiedMethod);
            }

            @Override
            public void onProcessComplete(String msg, boolean allow) {
                LogUtil.d(String.format("onProcessComplete：%s, %b", msg, allow));
                // msg and allow are only logged; the game receives just the method name.
                sendAntiAddictionCallback(antiAddictionOnProcessCompleteMethod);
            }
        });
        // init is called last so that the SDK gets the builder with every setting already applied.
        SdkCompat.getInstance().init(application, builder);
    }

    public static void requestPermissions(Activity activity) {
        SdkCompat.getInstance().requestPermissions(activity);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        SdkCompat.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    private static void sendAntiAddictionCallback(String antiAddictionMethod) {
        if (messageSender == null) {
            return;
        }
        // The class name and method name are sent together; only the method differs between the
        // three listener events.
        messageSender.sendMsgToGame(antiAddictionClassName, antiAddictionMethod);
    }

    public static void CheckShowAntiAddictionWindow(Activity activity, String antiAddictionClassName, String antiAddictionOnUserLoginMethod, String antiAddictionOnUserVerifiedMethod, String antiAddictionOnProcessCompleteMethod) {
        EyuGroupSdkMgr.antiAddictionClassName = antiAddictionClassName;
        EyuGroupSdkMgr.antiAddictionOnUserLoginMethod = antiAddictionOnUserLoginMethod;
        EyuGroupSdkMgr.antiAddictionOnUserVerifiedMethod = antiAddictionOnUserVerifiedMethod;
        EyuGroupSdkMgr.antiAddictionOnProcessCompleteMethod = antiAddictionOnProcessCompleteMethod;

        // The names are stored before this call, so listener events after it reach the new
        // targets.
        requestPermissions(activity);
    }
}
