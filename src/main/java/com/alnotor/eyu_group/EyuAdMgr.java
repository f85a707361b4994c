/*
 * Bridges the game to the reward-ad SDK through one shared instance. activityInit builds an
 * AdConfig from three raw resources and platform settings and registers one listener. loadRewardAd
 * and showRewardAd first store the game-side callback class and method names, then ask the SDK to
 * load or show. Each listener event logs an analytics event through AnalysisMgrHolder and passes a
 * status code to those stored names through sendAdCallback. activityInit has to run before
 * showRewardAd, because showing uses the activity it stores. The inherited hasRewardAdGetRewarded
 * flag carries reward state from onAdReward to onAdClosed.
 */
package com.alnotor.eyu_group;

import android.app.Activity;
import android.os.Bundle;

import com.lansaren.opensdk.ad.AdConfig;
import com.lansaren.opensdk.ad.AdPlatform;
import com.lansaren.opensdk.ad.EyuAd;
import com.lansaren.opensdk.ad.EyuAdListener;
import com.lansaren.opensdk.ad.EyuAdManager;
import com.lansaren.opensdk.ad.base.model.LoadAdError;
import com.alnotor.common.ad.BaseAdMgr;
import com.alnotor.common.analysis.AnalysisMgrHolder;
import com.alnotor.sdk.Constant;
import com.alnotor.util.JSONUtil;
import com.alnotor.util.LogUtil;

import java.util.HashMap;

public class EyuAdMgr extends BaseAdMgr {

    /**
     * Single shared object; the listener callbacks and the static wrappers at the bottom of the
     * class all read its fields.
     */
    public static EyuAdMgr instance = new EyuAdMgr();

    /**
     * Game-side method names that SDK events are routed to; each stays null until loadRewardAd or
     * showRewardAd sets it.
     */
    private String rewardAdLoadCallbackMethodName = null;
    private String rewardAdShowCallbackMethodName = null;

    /**
     * Stored by activityInit for the show call; null before that.
     */
    private Activity activity;

    @Override
    public void activityInit(Activity activity) {
        this.activity = activity;

        AdConfig config = new AdConfig();
        // Resource ids are resolved by name at run time, so a missing raw resource yields id 0
        // from getIdentifier rather than a compile error.
        config.setAdPlaceConfigResource(this.activity, getResId( this.activity, "ad_setting", "raw"));
        config.setAdKeyConfigResource(this.activity, getResId( this.activity, "ad_key_setting", "raw"));
        config.setAdGroupConfigResource(this.activity, getResId( this.activity, "ad_cache_setting", "raw"));

        Bundle bundle = new Bundle();
        // App id and name for the MSDK platform are passed as a Bundle keyed by these strings.
        bundle.putString("common_app_id", Constant.PANGLE_APP_ID);
        bundle.putString("common_app_name", Constant.PANGLE_APP_NAME);
        config.addPlatformConfig(AdPlatform.MSDK, bundle);

        EyuAdManager.getInstance().config(this.activity, config, new EyuAdListener() {
            @Override
            public void onAdReward(EyuAd ad) {
                LogUtil.d("reward ad onAdReward");
                AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ON_AD_REWARD, null);
                // Recorded so onAdClosed can tell a rewarded close from a skipped one.
                hasRewardAdGetRewarded = true;
                instance.sendAdCallback(instance.rewardAdShowCallbackMethodName, PLAY_SUCCESS);
            }

            @Override
            public void onAdLoaded(EyuAd ad) {
                LogUtil.d("reward ad onAdLoaded");
                AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ON_AD_LOAD, null);
                instance.sendAdCallback(instance.rewardAdShowCallbackMethodName, LOAD_SUCCESS);
            }

            @Override
            public void onAdShowed(EyuAd ad) {
                LogUtil.d("reward ad onShow");
                AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ON_AD_SHOW, null);
                instance.sendAdCallback(instance.rewardAdShowCallbackMethodName, SHOW);
            }

            @Override
            public void onAdClosed(EyuAd ad) {
                LogUtil.d("reward ad onClose");
                // A close without a prior reward sends SKIP before CLOSE, and the analytics param
                // "skip" becomes "1"; after a reward it is "0" and no SKIP is sent.
                if (!hasRewardAdGetRewarded) {
                    instance.sendAdCallback(instance.rewardAdShowCallbackMethodName, SKIP);
                }

                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("skip", hasRewardAdGetRewarded ? "0" : "1");
                String paramsJson = JSONUtil.toJSONString(paramsMap);
                AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ON_AD_CLOSE, paramsJson);
                instance.sendAdCallback(instance.rewardAdShowCallbackMethodName, CLOSE);

                // Reset so the next ad starts unrewarded; without it, a later ad closed early
                // would still be treated as rewarded.
                hasRewardAdGetRewarded = false;
            }

            @Override
            public void onAdClicked(EyuAd ad) {
                LogUtil.d("reward ad onClick");
                AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ON_AD_CLICK, null);
                instance.sendAdCallback(instance.rewardAdShowCallbackMethodName, CLICK);
            }

            @Override
            public void onDefaultNativeAdClicked(EyuAd ad) {
                LogUtil.d("reward ad onDefaultNativeAdClicked");
            }

            @Override
            public void onAdLoadFailed(EyuAd ad, LoadAdError error) {
                // For example, code 3 with message "timeout" gives "eyu_reward_ad code = 3, msg =
                // timeout", which is logged, sent as errMsg in the analytics JSON and passed to
                // the game.
                String errMsg = String.format("eyu_reward_ad code = %s, msg = %s", error.getCode(), error.getMessage());
                LogUtil.d("reward ad onError" + errMsg);
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("errMsg", errMsg);
                String paramsJson = JSONUtil.toJSONString(paramsMap);
                AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ON_AD_ERROR, paramsJson);
                // Load failures go to the name given to loadRewardAd, while the other events go to
                // the name given to showRewardAd.
                instance.sendAdCallback(instance.rewardAdLoadCallbackMethodName, LOAD_FAILED, errMsg);
            }

            @Override
            public void onImpression(EyuAd ad) {
                LogUtil.d("reward ad onImpression");
            }

            @Override
            public void onAdRevenuePaid(EyuAd ad) {
                LogUtil.d("reward ad onAdRevenuePaid");
            }

            @Override
            public void onAdShowFailed(EyuAd ad) {
                AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ON_AD_ERROR, "onAdShowFailed");
                instance.sendAdCallback(rewardAdShowCallbackMethodName, PLAY_FAILED, "广告展示失败");
            }
        });
    }

    public boolean isRewardAdReady(String eyuAdPlaceId) {
        return EyuAdManager.getInstance().isAdLoaded(eyuAdPlaceId);
    }

    @Override
    public void loadRewardAd(String adCallbackClassName, String rewardAdLoadCallbackMethodName, String eyuAdPlaceId) {
        // Names are stored before the load so a failure reported during it reaches them.
        this.adCallbackClassName = adCallbackClassName;
        this.rewardAdLoadCallbackMethodName = rewardAdLoadCallbackMethodName;
        EyuAdManager.getInstance().loadAd(eyuAdPlaceId);
        AnalysisMgrHolder.instance.logEvent(Constant.EVENT_LOAD_AD, null);
    }

    @Override
    public void showRewardAd(String rewardCallbackClassName, String rewardAdShowCallbackMethodName, String eyuAdPlaceId) {
        this.adCallbackClassName = rewardCallbackClassName;
        this.rewardAdShowCallbackMethodName = rewardAdShowCallbackMethodName;
        // Relies on the activity stored by activityInit.
        EyuAdManager.getInstance().show(this.activity, eyuAdPlaceId);
        AnalysisMgrHolder.instance.logEvent(Constant.EVENT_SHOW_AD, null);
    }

    /**
     * Looks the name up in the app's own package, so it finds only resources bundled with this
     * app.
     */
    private static int getResId(Activity activity, String resName, String defType) {
        return activity.getResources().getIdentifier(resName, defType, activity.getPackageName());
    }

    /**
     * Static entry point that forwards to the shared instance, so callers need no reference to it.
     */
    public static void LoadRewardAd(String adCallbackClassName, String rewardAdLoadCallbackMethodName, String eyuAdPlaceId) {
        instance.loadRewardAd(adCallbackClassName, rewardAdLoadCallbackMethodName, eyuAdPlaceId);
    }

    public static void ShowRewardAd(String rewardCallbackClassName, String rewardAdShowCallbackMethodName, String eyuAdPlaceId) {
        instance.showRewardAd(rewardCallbackClassName, rewardAdShowCallbackMethodName, eyuAdPlaceId);
    }

}
