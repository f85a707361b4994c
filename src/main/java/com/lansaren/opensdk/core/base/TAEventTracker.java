/*
 * Process-wide holder of the ThinkingData SDK instance. The instance is null until init runs, and
 * isInit reports whether it has been set.
 */
package com.lansaren.opensdk.core.base;

import android.content.Context;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

public class TAEventTracker {

    private static final TAEventTracker instance = new TAEventTracker();

    private ThinkingAnalyticsSDK mSDK;

    public static TAEventTracker getInstance() {
        return instance;
    }

    private TAEventTracker() {
    }

    public void init(Context context, String appId, String serverUrl) {
        // Calling init again replaces the held instance with whatever sharedInstance returns for
        // the new app id.
        mSDK = ThinkingAnalyticsSDK.sharedInstance(context, appId, serverUrl);
    }

    public boolean isInit() {
        return mSDK != null;
    }

    public ThinkingAnalyticsSDK getSDK() {
        return mSDK;
    }
}
