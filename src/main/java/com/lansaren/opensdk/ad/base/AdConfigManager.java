package com.lansaren.opensdk.ad.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shared ad state: the main activity (the one EyuAdManager.config got, which the SDK's ads are
 * made with) and the app info (e.g. "user_id").
 */
public class AdConfigManager {

    private static final AdConfigManager sInstance = new AdConfigManager();

    private final Bundle mAppInfo = new Bundle();
    private Activity mMainActivity;

    public static AdConfigManager getInstance() {
        return sInstance;
    }

    public Activity getMainActivity() {
        return mMainActivity;
    }

    public void setMainActivity(Activity activity) {
        mMainActivity = activity;
    }

    public Bundle getAppInfo() {
        return mAppInfo;
    }
}
