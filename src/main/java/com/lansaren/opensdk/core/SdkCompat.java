/*
 * A process-wide singleton over SdkCompatBase. After the base init runs the builder's
 * initializers, it records whether the Umeng and AppsFlyer initializers had finished. The Umeng
 * flag gates every lifecycle and page call here; CustomEventTarget reads both flags. It also
 * stores the ad config, pre-initialises the ad manager with it, and copies the TAEventTracker
 * distinct id into the ad app info as "user_id".
 */
package com.lansaren.opensdk.core;

import android.app.Activity;
import android.app.Application;

import com.lansaren.opensdk.ad.AdConfig;
import com.lansaren.opensdk.ad.EyuAdManager;
import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.core.base.Initializer;
import com.lansaren.opensdk.core.base.InitializerBuilder;
import com.lansaren.opensdk.core.base.SdkCompatBase;
import com.lansaren.opensdk.core.base.TAEventTracker;
import com.umeng.analytics.MobclickAgent;

/**
 * 基础的SDK兼容封装
 */
public class SdkCompat extends SdkCompatBase {

    private static SdkCompat instance;

    /**
     * volatile makes the writes in init visible to threads that read the flags afterwards.
     */
    private volatile boolean umengInit;
    private volatile boolean appsFlyerEnable;

    private AdConfig mAdConfig;

    /**
     * synchronized makes concurrent first calls create only one instance.
     */
    public static synchronized SdkCompat getInstance() {
        if (instance == null) {
            instance = new SdkCompat();
        }
        return instance;
    }

    private SdkCompat() {
    }

    public void initAdConfig(AdConfig adConfig) {
        mAdConfig = adConfig;
        EyuAdManager.getInstance().preInit(mContext, mAdConfig);
    }

    @Override
    public void init(Application base, InitializerBuilder builder) {
        super.init(base, builder);
        // mInitializerList is filled by super.init; the flags reflect whether each initializer had
        // finished at this moment.
        for (Initializer initializer : mInitializerList) {
            if (initializer instanceof UMENGInitializer && initializer.isSdkInitFinished()) {
                umengInit = true;
            } else if (initializer instanceof AppsFlyerInitializer && initializer.isSdkInitFinished()) {
                appsFlyerEnable = true;
            }
        }
        if (TAEventTracker.getInstance().isInit()) {
            String userId = TAEventTracker.getInstance().getSDK().getDistinctId();
            // A null distinct id leaves the app info unchanged.
            if (userId != null) {
                AdConfigManager.getInstance().getAppInfo().putString("user_id", userId);
            }
        }
    }

    public AdConfig getAdConfig() {
        return mAdConfig;
    }

    public void onResume(Activity activity) {
        if (isUmengInit()) {
            MobclickAgent.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        if (isUmengInit()) {
            MobclickAgent.onPause(activity);
        }
    }

    public void onPageStart(String pageName) {
        if (isUmengInit()) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    public void onPageEnd(String pageName) {
        if (isUmengInit()) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);

    }

    /**
     * Protected access also covers same-package classes such as CustomEventTarget, which reads
     * these flags.
     */
    protected boolean isUmengInit() {
        return umengInit;
    }

    protected boolean isAppsFlyerEnable() {
        return appsFlyerEnable;
    }

}
