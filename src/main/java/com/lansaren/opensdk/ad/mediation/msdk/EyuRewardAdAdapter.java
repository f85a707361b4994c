/*
 * Wraps the mediation SDK's rewarded video as a RewardAdAdapter. The same flow serves load, show
 * and close. A load is blocked until EyuSdkInitializer's config flag is set, and success is
 * reported only when the video is cached. The shared show listener forwards show, click, reward
 * and close events. On close the listener destroys the ad, so each reward show needs a fresh load.
 */
package com.lansaren.opensdk.ad.mediation.msdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.ad.base.adapter.RewardAdAdapter;
import com.lansaren.opensdk.ad.base.model.AdKey;
import com.lansaren.opensdk.ad.base.model.AdRevenue;
import com.lansaren.opensdk.common.utils.LogUtil;

public class EyuRewardAdAdapter extends RewardAdAdapter {



    /**
     * Null before loading and after destroyAd; the listener's ECPM reads depend on it being set.
     */
    private TTRewardAd mttRewardAd;


    public EyuRewardAdAdapter(Context context, AdKey adKey) {
        super(context, adKey);
    }


    @Override
    protected void loadAdInternal() {
        // The static config flag from EyuSdkInitializer guards the load; without it the load fails
        // with code -20001.
        if (!EyuSdkInitializer.isConfigLoaded()) {
            notifyOnAdFailedLoad(-20001, "config not load");
            return;
        }
        mttRewardAd = new TTRewardAd(AdConfigManager.getInstance().getMainActivity(),getAdKey().getKey());

        // Video options here are muted with AdMob volume 0, unlike the unmuted interstitial
        // options, and no user id or orientation is set.
        TTVideoOption tTVideoOption = new TTVideoOption.Builder().setMuted(true).setAdmobAppVolume(0.0F).build();
        AdSlot.Builder builder = new AdSlot.Builder().setTTVideoOption(tTVideoOption);

        // onRewardVideoAdLoad only logs, so the adapter counts as loaded only after
        // onRewardVideoCached.
        mttRewardAd.loadRewardAd(builder.build(), new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                LogUtil.e(TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                notifyOnAdFailedLoad(adError.code, adError.message);
            }

            @Override
            public void onRewardVideoAdLoad() {
                LogUtil.e(TAG, "load RewardVideo ad success !");
            }

            @Override
            public void onRewardVideoCached() {
                LogUtil.d(TAG, "onRewardVideoCached");
                setNetworkName("" + mttRewardAd.getAdNetworkPlatformId());
                notifyOnAdLoaded();
            }
        });
    }

    @Override
    protected void showAdInternal(Activity activity) {
        // Shows silently do nothing when no ad is held.
        if (mttRewardAd != null) {
            mttRewardAd.showRewardAd(activity,mTTRewardedAdListener);
        }
    }

    @Override
    protected void destroyAd() {
        // The base cleanup runs before the SDK ad is released and the field cleared.
        super.destroyAd();
        if (mttRewardAd != null) {
            mttRewardAd.destroy();
            mttRewardAd = null;
        }
    }

    /**
     * Shared by every show; a show reports showed with the ECPM bundle, then impression, then
     * revenue, just as the interstitial adapter does.
     */
    private final TTRewardedAdListener mTTRewardedAdListener = new TTRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            LogUtil.d(TAG, "onRewardedAdShow");
            Bundle bundle = new Bundle();
            bundle.putString("ECPM_STRING", mttRewardAd.getPreEcpm());
            bundle.putDouble("ECPM", Util.ecpm(mttRewardAd.getPreEcpm()));
            notifyOnAdShowed(bundle);
            notifyOnImpression();

            AdRevenue revenue = new AdRevenue();
            revenue.setRevenue(Util.ecpm(mttRewardAd.getPreEcpm()));
            notifyOnAdRevenuePaid(revenue);
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            notifyOnAdShowFailed(adError.code, adError.message);
        }

        @Override
        public void onRewardClick() {
            LogUtil.d(TAG, "onRewardClick");
            notifyOnAdClicked();
        }

        @Override
        public void onRewardedAdClosed() {
            LogUtil.d(TAG, "onRewardedAdClosed");
            notifyOnAdClosed();
            // Closing notifies first and then destroys the ad, so the next show needs a new load.
            destroyAd();
        }

        @Override
        public void onVideoComplete() {
            LogUtil.d(TAG, "onVideoComplete");
        }

        @Override
        public void onVideoError() {
            LogUtil.d(TAG, "onVideoError");
        }

        // The reward is granted on the SDK's verify callback rather than on onVideoComplete, and
        // the RewardItem contents are not inspected.
        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            LogUtil.d(TAG, "onRewardVerify");
            notifyOnRewarded();
        }

        @Override
        public void onSkippedVideo() {
            LogUtil.d(TAG, "onSkippedVideo");
        }
    };

}
