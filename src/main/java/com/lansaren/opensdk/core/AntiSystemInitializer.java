/*
 * Configures the anti-addiction system from an app id, secret, type (3 unless given) and an
 * optional process listener. init(Context) does nothing; the work happens when a permission result
 * is forwarded to this initializer. At that point it registers the listener if one was given, then
 * inits and starts AntiSystem with the result's activity.
 */
package com.lansaren.opensdk.core;

import android.app.Activity;
import android.content.Context;

import com.lansaren.opensdk.anti_addiction.AntiSystem;
import com.lansaren.opensdk.anti_addiction.OnProcessListener;
import com.lansaren.opensdk.core.base.Initializer;

class AntiSystemInitializer extends Initializer {

    private final String appId;
    private final String appSecret;
    private int type = 3;
    private OnProcessListener mOnProcessListener = null;

    public AntiSystemInitializer(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public AntiSystemInitializer(String appId, String appSecret, int type, OnProcessListener listener) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.type = type;
        this.mOnProcessListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (mOnProcessListener != null) {
            // The listener is registered before init and start, so it is already in place when the
            // system starts.
            AntiSystem.getInstance().setUserLoginListener(mOnProcessListener);
        }
        AntiSystem.getInstance().init(activity, appId, appSecret, type);
        AntiSystem.getInstance().start(activity);
    }

    @Override
    public void init(Context context) {

    }
}
