/*
 * Starts AppsFlyer with the given key and conversion listener, then reports itself finished.
 */
package com.lansaren.opensdk.core;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.lansaren.opensdk.core.base.Initializer;

class AppsFlyerInitializer extends Initializer {

    private final String key;
    private final AppsFlyerConversionListener listener;
    private boolean initFinished = false;

    public AppsFlyerInitializer(String key, AppsFlyerConversionListener listener) {
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void init(Context context) {
        AppsFlyerLib.getInstance().init(key, listener, context);
        AppsFlyerLib.getInstance().start(context);
        // The flag is set only after init and start both return, so if either throws,
        // isSdkInitFinished stays false.
        initFinished = true;
    }

    @Override
    public boolean isSdkInitFinished() {
        return initFinished;
    }
}
