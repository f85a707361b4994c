/*
 * Collects the Initializer objects that SdkCompat.init later runs. The constructor always adds a
 * DefaultInitializer. Each config method adds one initializer for its SDK, built from the given
 * keys, channel or listener. initRemoteConfig adds nothing.
 */
package com.lansaren.opensdk.core;

import com.appsflyer.AppsFlyerConversionListener;
import com.lansaren.opensdk.anti_addiction.OnProcessListener;
import com.lansaren.opensdk.core.base.InitializerBuilder;

import java.util.Map;

public class InitializerBuilderImpl extends InitializerBuilder {

    public InitializerBuilderImpl() {
        addInitializer(new DefaultInitializer());
    }


    public void initRemoteConfig(Map<String, Object> defaultValue) {

    }


    /**
     * Uses no conversion listener.
     */
    public void configAppsFlyer(String key) {
        addInitializer(new AppsFlyerInitializer(key, null));
    }

    public void configAppsFlyer(String key, AppsFlyerConversionListener listener) {
        addInitializer(new AppsFlyerInitializer(key, listener));
    }

    public void configTrackingIO(String key, String channel) {
        addInitializer(new TrackingInitializer(key, channel));
    }

    public void configTrackingIO(String key) {
        addInitializer(new TrackingInitializer(key));
    }

    @Override
    public void configThinkData(String key) {
        // The one-argument form supplies a fixed server address and delegates to the two-argument
        // form.
        String serverUrl = "https://data-cn-qy.eyugame.com";
        configThinkData(key, serverUrl);
    }

    public void configUmeng(String key, String channel) {
        addInitializer(new UMENGInitializer(key, channel));
    }

    /**
     * Like the two-argument form, plus a flag for encryption in the Umeng initializer.
     */
    public void configUmeng(String key, String channel, boolean enableEncrypt) {
        addInitializer(new UMENGInitializer(key, channel, enableEncrypt));
    }

    public void configAddiction(String appId, String appSecret) {
        addInitializer(new AntiSystemInitializer(appId, appSecret));
    }

    public void configAddiction(String appId, String appSecret, int type, OnProcessListener listener) {
        addInitializer(new AntiSystemInitializer(appId, appSecret, type, listener));
    }
}
