package com.lansaren.opensdk.ad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.ad.base.adapter.BaseAdAdapter;
import com.lansaren.opensdk.ad.base.model.AdKey;
import com.lansaren.opensdk.ad.base.model.PlatformParameters;
import com.lansaren.opensdk.ad.mediation.msdk.EyuBannerAdAdapter;
import com.lansaren.opensdk.ad.mediation.msdk.EyuInterstitialAdAdapter;
import com.lansaren.opensdk.ad.mediation.msdk.EyuNativeAdAdapter;
import com.lansaren.opensdk.ad.mediation.msdk.EyuRewardAdAdapter;
import com.lansaren.opensdk.ad.mediation.msdk.EyuSdkInitializer;
import com.lansaren.opensdk.ad.mediation.msdk.EyuSplashAdAdapter;
import com.lansaren.opensdk.common.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ads by place. config reads the app's three JSON configs (place -> cache group -> keys, each key
 * with its network and type), makes each key's adapter and inits each platform. The adapters load
 * once their platform reports initialized, and each loads again after its ad closes. Every event
 * reaches the app's listener with an EyuAd of its place.
 */
public class EyuAdManager {

    private static final String TAG = "EyuAdManager";
    private static final EyuAdManager sInstance = new EyuAdManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<BaseAdAdapter>> mPlaceAdapters = new HashMap<>();
    private EyuAdListener mListener;

    public static EyuAdManager getInstance() {
        return sInstance;
    }

    /**
     * Replaces any earlier config: activity becomes the main activity the ads are made with.
     */
    public void config(Activity activity, AdConfig adConfig, EyuAdListener listener) {
        AdConfigManager.getInstance().setMainActivity(activity);
        mListener = listener;
        mPlaceAdapters.clear();
        try {
            createAdapters(activity, adConfig);
        } catch (JSONException e) {
            LogUtil.e(TAG, "bad ad config", e);
        }
        preInit(activity.getApplicationContext(), adConfig);
    }

    /**
     * Inits each platform of the config (msdk is the only one). The initializer calls back before
     * the mediation config has loaded (its adapters fail with -20001 until then), so the loads
     * wait on the main looper.
     */
    public void preInit(Context context, AdConfig adConfig) {
        boolean debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        for (Map.Entry<AdPlatform, Bundle> platform : adConfig.getPlatformConfigs().entrySet()) {
            new EyuSdkInitializer(platform.getKey().name(), () -> mMainHandler.post(this::loadAll))
                    .onSdkInit(context, new PlatformParameters(platform.getValue(), debug));
        }
    }

    public boolean isAdLoaded(String placeId) {
        for (BaseAdAdapter adapter : adapters(placeId)) {
            if (adapter.isAdLoaded()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the place's ad units that have no ad loaded.
     */
    public void loadAd(String placeId) {
        if (!mPlaceAdapters.containsKey(placeId)) {
            LogUtil.e(TAG, "no ad place " + placeId);
        }
        for (BaseAdAdapter adapter : adapters(placeId)) {
            load(adapter);
        }
    }

    /**
     * Shows the place's first loaded ad; with none loaded the listener gets onAdShowFailed.
     */
    public void show(Activity activity, String placeId) {
        for (BaseAdAdapter adapter : adapters(placeId)) {
            if (adapter.isAdLoaded()) {
                adapter.show(activity);
                return;
            }
        }
        mListener.onAdShowFailed(new EyuAd(placeId, null));
    }

    private List<BaseAdAdapter> adapters(String placeId) {
        List<BaseAdAdapter> adapters = mPlaceAdapters.get(placeId);
        return adapters != null ? adapters : Collections.emptyList();
    }

    private void loadAll() {
        for (String placeId : mPlaceAdapters.keySet()) {
            loadAd(placeId);
        }
    }

    private static void load(BaseAdAdapter adapter) {
        if (!adapter.isAdLoaded()) {
            adapter.loadAd();
        }
    }

    private void createAdapters(Context context, AdConfig adConfig) throws JSONException {
        Map<String, AdKey> keys = new HashMap<>();
        JSONArray array = new JSONArray(adConfig.getKeyConfig());
        for (int i = 0; i < array.length(); i++) {
            JSONObject key = array.getJSONObject(i);
            keys.put(key.getString("id"), new AdKey(key.getString("key"), key.getString("network"), key.getString("type")));
        }
        Map<String, JSONArray> groups = new HashMap<>();
        array = new JSONArray(adConfig.getGroupConfig());
        for (int i = 0; i < array.length(); i++) {
            JSONObject group = array.getJSONObject(i);
            groups.put(group.getString("id"), group.getJSONArray("keys"));
        }
        array = new JSONArray(adConfig.getPlaceConfig());
        for (int i = 0; i < array.length(); i++) {
            JSONObject place = array.getJSONObject(i);
            String placeId = place.getString("id");
            JSONArray groupKeys = groups.get(place.getString("cacheGroup"));
            List<BaseAdAdapter> adapters = new ArrayList<>();
            for (int j = 0; groupKeys != null && j < groupKeys.length(); j++) {
                BaseAdAdapter adapter = createAdapter(context, keys.get(groupKeys.getString(j)));
                if (adapter == null) {
                    LogUtil.e(TAG, "place " + placeId + ": no ad unit for key " + groupKeys.getString(j));
                    continue;
                }
                // After a close the ad loads again, once the adapter's own close handling is done.
                adapter.bind(placeId, mListener, () -> mMainHandler.post(() -> load(adapter)));
                adapters.add(adapter);
            }
            mPlaceAdapters.put(placeId, adapters);
        }
    }

    private static BaseAdAdapter createAdapter(Context context, AdKey key) {
        if (key == null || !AdPlatform.MSDK.name().equalsIgnoreCase(key.getNetwork())) {
            return null;
        }
        switch (key.getType()) {
            case "rewardAd":
                return new EyuRewardAdAdapter(context, key);
            case "interstitialAd":
                return new EyuInterstitialAdAdapter(context, key);
            case "bannerAd":
                return new EyuBannerAdAdapter(context, key);
            case "nativeAd":
                return new EyuNativeAdAdapter(context, key);
            case "splashAd":
                return new EyuSplashAdAdapter(context, key);
            default:
                return null;
        }
    }
}
