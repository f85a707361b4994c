/*
 * Collects what the ad manager needs to start: three JSON array texts read from raw resources,
 * plus one parameter bundle per ad platform. Each config starts as "[]" and falls back to "[]"
 * when its resource id is 0 or the read fails. Later parsing therefore sees an empty array instead
 * of null. The getters are package-private and are read by code in this package.
 */
package com.lansaren.opensdk.ad;

import android.content.Context;
import android.os.Bundle;

import com.lansaren.opensdk.common.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * The app's ad setup: its three JSON configs (ad places, ad keys, cache groups), read from raw
 * resources when set, and each platform's parameters. A resource id of 0 (not found) leaves that
 * config empty.
 */
public class AdConfig {

    private String mPlaceConfig = "[]";
    private String mKeyConfig = "[]";
    private String mGroupConfig = "[]";
    /**
     * EnumMap holds at most one bundle per platform and iterates in enum order. Adding the same
     * platform again replaces its bundle.
     */
    private final Map<AdPlatform, Bundle> mPlatformConfigs = new EnumMap<>(AdPlatform.class);

    public void setAdPlaceConfigResource(Context context, int resId) {
        mPlaceConfig = readRaw(context, resId);
    }

    public void setAdKeyConfigResource(Context context, int resId) {
        mKeyConfig = readRaw(context, resId);
    }

    public void setAdGroupConfigResource(Context context, int resId) {
        mGroupConfig = readRaw(context, resId);
    }

    public void addPlatformConfig(AdPlatform platform, Bundle bundle) {
        mPlatformConfigs.put(platform, bundle);
    }

    String getPlaceConfig() {
        return mPlaceConfig;
    }

    String getKeyConfig() {
        return mKeyConfig;
    }

    String getGroupConfig() {
        return mGroupConfig;
    }

    Map<AdPlatform, Bundle> getPlatformConfigs() {
        return mPlatformConfigs;
    }

    /**
     * Reads the whole resource in 4096-byte chunks and decodes it as UTF-8. Try-with-resources
     * closes the stream on every path. 0 is never a valid resource id, so it is rejected before
     * anything is opened.
     */
    private static String readRaw(Context context, int resId) {
        if (resId == 0) {
            LogUtil.e("ad config resource not found");
            return "[]";
        }
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoding only after all bytes are collected keeps a multi-byte character that falls
            // across a chunk boundary intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.e("opensdk", "ad config resource unreadable", e);
            return "[]";
        }
    }
}
