/*
 * Wraps the mediation SDK's full-screen video ad as an InterstitialAdAdapter. A load first checks
 * EyuSdkInitializer's config flag. It then creates a TTFullVideoAd with network-specific video
 * options and requests it, reporting success only once the video is cached. Showing passes a
 * shared listener that forwards show, click and close events. On close the listener destroys the
 * ad, so every show needs a new load first.
 */
package com.lansaren.opensdk.ad.mediation.msdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.BaiduExtraOptions;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.ad.base.adapter.InterstitialAdAdapter;
import com.lansaren.opensdk.ad.base.model.AdKey;
import com.lansaren.opensdk.ad.base.model.AdRevenue;
import com.lansaren.opensdk.common.utils.LogUtil;

public class EyuInterstitialAdAdapter extends InterstitialAdAdapter {


    /**
     * This stays null before a load and after destroyAd, which is what isAdLoaded and
     * showAdInternal test.
     */
    private TTFullVideoAd mInterstitialAd;


    public EyuInterstitialAdAdapter(Context context, AdKey adKey) {
        super(context, adKey);
    }

    /**
     * Builds fresh per-network video options on each call: GDT autoplays muted with no user
     * playback control, Baidu caches video only on wifi, and the overall option is unmuted at full
     * AdMob volume; the numeric policy values are passed to the builders as they are.
     */
    public static TTVideoOption getTTVideoOption() {
        //GDT 配置
        GDTExtraOption gdtOption = new GDTExtraOption.Builder()
                //设置视频自动播放时是否静音
                .setGDTAutoPlayMuted(true)
                //设置视频详情页素材播放时是否静音
                .setGDTDetailPageMuted(false)
                //设置是否展示视频详情页
                .setGDTEnableDetailPage(true)
                //设置是否允许用户手动控制视频播放（开始、暂停、继续等）
                .setGDTEnableUserControl(false)
                //设置视频自动播放策略
                .setAutoPlayPolicy(0)
                //设置 APP 下载类广告的下载确认策略
                .setDownAPPConfirmPolicy(0)
                //设置用户点击后正文的打开方式
                .setBrowserType(0)
                .build();
        //百度配置
        BaiduExtraOptions baiduExtraOptions = new BaiduExtraOptions.Builder()
                .setGDTExtraOption(2)
                //设置仅在 wifi 环境下缓存视频
                .setCacheVideoOnlyWifi(true)
                .build();
        return new TTVideoOption.Builder()
                .setMuted(false)// 设置视频是否静音，true为静音
                .setAdmobAppVolume(1.0F)// AdMob 音量
                .setGDTExtraOption(gdtOption)
                .setBaiduExtraOption(baiduExtraOptions)
                .build();
    }

    @Override
    protected void loadAdInternal() {
        // Without the shared config flag the load fails at once with code -20001 and no ad object
        // is created.
        if (!EyuSdkInitializer.isConfigLoaded()) {
            notifyOnAdFailedLoad(-20001, "config not load");
            return;
        }
        mInterstitialAd = new TTFullVideoAd(AdConfigManager.getInstance().getMainActivity(), getAdKey().getKey());

        TTVideoOption tTVideoOption = getTTVideoOption();

        // The user id comes from the app info bundle and falls back to "user" when missing; the
        // orientation value 1 is passed unchanged.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setTTVideoOption(tTVideoOption)
                .setUserID(AdConfigManager.getInstance().getAppInfo().getString("user_id", "user")) //用户的id
                .setOrientation(1);
        // Failure is reported from onFullVideoLoadFail, but success waits for onFullVideoCached,
        // so onFullVideoAdLoad by itself never marks the adapter as loaded.
        mInterstitialAd.loadFullAd(adSlotBuilder.build(), new TTFullVideoAdLoadCallback() {

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                LogUtil.e(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
                notifyOnAdFailedLoad(adError.code, adError.message);
            }

            @Override
            public void onFullVideoAdLoad() {
                LogUtil.e(TAG, "onFullVideoAdLoad ");
            }

            @Override
            public void onFullVideoCached() {
                LogUtil.e(TAG, "onFullVideoCached ");
                setNetworkName("" + mInterstitialAd.getAdNetworkPlatformId());
                notifyOnAdLoaded();
            }
        });

    }


    @Override
    protected void showAdInternal(Activity activity) {
        // If no ad is held, for example after a close has destroyed it, showing does nothing and
        // no listener event follows.
        if (mInterstitialAd != null) {
            mInterstitialAd.showFullAd(activity,mTTFullVideoAdListener);
        }
    }

    @Override
    public boolean isAdLoaded() {
        // Both conditions are needed: the instance can exist while the SDK still reports it as not
        // ready.
        return (mInterstitialAd != null) && mInterstitialAd.isReady();
    }

    @Override
    protected void destroyAd() {
        // The base cleanup runs first; the SDK ad is then released and the field nulled, so
        // isAdLoaded turns false and later shows do nothing.
        super.destroyAd();
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }

    /**
     * The listener is shared by every show, and its callbacks read mInterstitialAd, which is valid
     * only between a load and destroyAd.
     */
    private final TTFullVideoAdListener mTTFullVideoAdListener = new TTFullVideoAdListener() {
        @Override
        public void onFullVideoAdShow() {
            Log.d(TAG, "onFullVideoAdShow");
            Bundle bundle = new Bundle();
            bundle.putString("ECPM_STRING", mInterstitialAd.getPreEcpm());
            bundle.putDouble("ECPM", Util.ecpm(mInterstitialAd.getPreEcpm()));
            notifyOnAdShowed(bundle);
            // One show event produces, in order, the showed notice with the ECPM bundle, an
            // impression and a revenue report with the converted ECPM.
            notifyOnImpression();

            AdRevenue revenue = new AdRevenue();
            revenue.setRevenue(Util.ecpm(mInterstitialAd.getPreEcpm()));
            notifyOnAdRevenuePaid(revenue);
        }

        @Override
        public void onFullVideoAdShowFail(AdError adError) {
            notifyOnAdShowFailed(adError.code, adError.message);
        }


        @Override
        public void onFullVideoAdClick() {
            Log.d(TAG, "onFullVideoAdClick");
            notifyOnAdClicked();
        }

        @Override
        public void onFullVideoAdClosed() {
            Log.d(TAG, "onFullVideoAdClosed");
            notifyOnAdClosed();
            // Destroying after notifyOnAdClosed releases the ad before a new load can be
            // requested.
            destroyAd();
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "onVideoComplete");
        }

        @Override
        public void onVideoError() {
            Log.d(TAG, "onVideoError");
        }

        @Override
        public void onSkippedVideo() {
            LogUtil.d(TAG, "onSkippedVideo");
        }

    };
}
