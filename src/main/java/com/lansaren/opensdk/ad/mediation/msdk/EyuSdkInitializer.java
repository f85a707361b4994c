/*
 * Starts the mediation SDK from platform parameters and tracks whether its remote config is ready.
 * onSdkInit(Context) reads the app id and name, initializes the SDK and tells the init listener.
 * It then either marks the config loaded at once or registers a callback that marks it later. The
 * ad adapters read the resulting static flag through isConfigLoaded before each load.
 */
package com.lansaren.opensdk.ad.mediation.msdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.lansaren.opensdk.ad.base.listener.BaseEyuSdkInitializer;
import com.lansaren.opensdk.ad.base.listener.SdkInitListener;
import com.lansaren.opensdk.ad.base.model.PlatformParameters;
import com.lansaren.opensdk.common.utils.LogUtil;

public class EyuSdkInitializer extends BaseEyuSdkInitializer {

    public EyuSdkInitializer(String sdkName, SdkInitListener sdkInitListener) {
        super(sdkName, sdkInitListener);
    }

    /**
     * Static, so one flag is shared by every adapter in the process; it only ever changes from
     * false to true.
     */
    private static boolean configLoaded = false;

    @Override
    public void onSdkInit(Context context, PlatformParameters params) {
        Bundle paramsBundle = params.getParameters();
        String appId = paramsBundle.getString("common_app_id");
        String name = paramsBundle.getString("common_app_name","");

        // A missing or empty app id stops initialization without notifying the listener, so the
        // config flag stays false and every load fails.
        if (TextUtils.isEmpty(appId)) {
            LogUtil.e(sdkName + " TtClientId is not exists");
            return;
        }

        try {
            TTMediationAdSdk.initialize(context, buildConfig(params.isDebugMode(), appId, name));
            LogUtil.d(sdkName + " onSdkInitialized ");

            // The listener is told the SDK is initialized before it is known whether the config
            // has loaded.
            if (mSdkInitListener != null) {
                mSdkInitListener.onSdkInitialized();
            }
            // If the config is already available the flag is set directly; otherwise configLoad
            // sets it when the SDK delivers the config.
            if (TTMediationAdSdk.configLoadSuccess()) {
                configLoaded = true;
            } else {
                TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
            }
        } catch (Exception e) {
            // An exception from initialize skips both the listener call and the config handling,
            // and is only logged.
            LogUtil.e(sdkName + " initialize error," + e.getMessage());
        }
    }

    @Override
    public void onSdkInit(Activity activity, PlatformParameters params) {
    }


    /**
     * 构造初始化参数对象
     */
    private TTAdConfig buildConfig(boolean openAdnTest, String appId, String appName) {
        // Debug mode drives both the network test mode and the SDK debug log; the numeric theme
        // and network-type values are passed on unchanged.
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .openAdnTest(openAdnTest)
                .isPanglePaid(false)
                .openDebugLog(openAdnTest)//是否打开穿山甲log
                .usePangleTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .setPangleTitleBarTheme(1)// 落地页主题
                .allowPangleShowNotify(true)// 是否允许sdk展示通知栏提示
                .allowPangleShowPageWhenScreenLock(true)// 是否允许锁屏时展示落地页
                .setPangleDirectDownloadNetworkType(4, 3)//允许直接下载的网络状态集合
                .needPangleClearTaskReset()
                .build();
    }


    /**
     * Registered only when the config was not ready at init, this callback sets the shared flag on
     * delivery.
     */
    private final TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            configLoaded = true;
            LogUtil.d(sdkName + " configLoad ");
        }
    };

    public static boolean isConfigLoaded() {
        return configLoaded;
    }
}
