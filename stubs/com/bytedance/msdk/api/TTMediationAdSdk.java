// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// init. The stand-in has its mediation config as soon as it is initialized.
package com.bytedance.msdk.api;

import android.content.Context;

public class TTMediationAdSdk {

    /** Test hook: no network has an ad to fill, so each load fails through its callback. Off unless a test sets it. */
    public static boolean noFill;

    private static boolean configLoaded;

    public static void initialize(Context context, TTAdConfig config) {
        System.out.println("GroMore initialize appId=" + config.getAppId() + " appName=" + config.getAppName());
        configLoaded = true;
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    /** The config loads in initialize, so a callback is called at once once it has. */
    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        if (configLoaded) {
            callback.configLoad();
        }
    }
}
