/*
 * Adapts a mediation splash ad to the shared SplashAdAdapter flow. loadAdInternal creates the
 * TTSplashAd for the owner activity and ad key, attaches mSplashAdListener and loads it with a
 * 1080x1920 slot, and showAdInternal later draws the loaded ad into the container. Load and
 * display events go both to the base class notify methods and to mSplashListener when one is set.
 * onStop and onResume of the owner activity let the screen report a dismissal after the app went
 * to the background, and destroyAd releases the SDK object.
 */
package com.lansaren.opensdk.ad.mediation.msdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.lansaren.opensdk.ad.base.adapter.SplashAdAdapter;
import com.lansaren.opensdk.ad.base.model.AdKey;
import com.lansaren.opensdk.ad.base.model.AdRevenue;
import com.lansaren.opensdk.common.utils.LogUtil;

public class EyuSplashAdAdapter extends SplashAdAdapter {
    private TTSplashAd mTTSplashAd;
    /**
     * Timeout handed as the last argument of loadAd; when it runs out the SDK calls
     * onAdLoadTimeout instead of a success or failure callback.
     */
    private static final int AD_TIME_OUT = 3500;
    /**
     * Set once the owner activity stops and not cleared afterwards, so every later resume of that
     * activity reports a dismissal to mSplashListener.
     */
    private boolean mForceGoMain = false;

    public EyuSplashAdAdapter(Context context, AdKey adKey) {
        super(context, adKey);
    }

    @Override
    protected void loadAdInternal() {
        mTTSplashAd = new TTSplashAd(getOwnerActivity(), getAdKey().getKey());
        // The listener is attached before loadAd so that show, click, skip and dismiss events
        // reach mSplashAdListener.
        mTTSplashAd.setTTAdSplashListener(mSplashAdListener);

        AdSlot adSlot = new AdSlot.Builder()
                .setImageAdSize(1080, 1920)
                .build();
        mTTSplashAd.loadAd(adSlot, null, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                notifyOnAdLoaded();
                LogUtil.e(TAG, "load splash ad success ");
                if (mSplashListener != null) {
                    mSplashListener.onAdLoaded();
                }

            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                notifyOnAdFailedLoad(adError.code, adError.message);
                if (mSplashListener != null) {
                    mSplashListener.onAdLoadFailed();
                }
            }

            @Override
            public void onAdLoadTimeout() {
                LogUtil.d(TAG, "onAdLoadTimeout.......");
                // A timeout takes the same failure path as an ordinary load error, with a fixed
                // code and no message.
                notifyOnAdFailedLoad(-13001);
                if (mSplashListener != null) {
                    mSplashListener.onAdLoadFailed();
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * One listener is shared by every TTSplashAd built in loadAdInternal; its callbacks read
     * mTTSplashAd, so they always refer to the most recently created one.
     */
    TTSplashAdListener mSplashAdListener = new TTSplashAdListener() {
        @Override
        public void onAdClicked() {
            LogUtil.d(TAG, "onAdClicked");
            notifyOnAdClicked();
        }

        @Override
        public void onAdShow() {
            LogUtil.d(TAG, "onAdShow");
            Bundle bundle = new Bundle();
            // The same pre-ECPM string is kept raw in the bundle, converted through Util.ecpm for
            // the numeric entry, and reused as the revenue value reported right after the show
            // event.
            bundle.putString("ECPM_STRING", mTTSplashAd.getPreEcpm());
            bundle.putDouble("ECPM", Util.ecpm(mTTSplashAd.getPreEcpm()));
            notifyOnAdShowed(bundle);
            AdRevenue revenue = new AdRevenue();
            revenue.setRevenue(Util.ecpm(mTTSplashAd.getPreEcpm()));
            notifyOnAdRevenuePaid(revenue);
            if (mSplashListener != null) {
                mSplashListener.onAdShow();
            }
        }

        @Override
        public void onAdShowFail(AdError adError) {
            notifyOnAdShowFailed(adError.code, adError.message);
            if (mSplashListener != null) {
                // A show failure reaches mSplashListener as a load failure, so the caller sees one
                // failure callback for both cases.
                mSplashListener.onAdLoadFailed();
            }
        }

        @Override
        public void onAdSkip() {
            LogUtil.d(TAG, "onAdSkip");
            notifyOnAdClosed();
            if (mSplashListener != null) {
                mSplashListener.onAdSkip();
            }
        }

        @Override
        public void onAdDismiss() {
            LogUtil.d(TAG, "onAdDismiss");
            if (mSplashListener != null) {
                mSplashListener.onAdDismiss();
            }

            // Unlike onAdSkip, here the listener hears of the dismissal before the base class is
            // told the ad closed.
            notifyOnAdClosed();
        }
    };

    @Override
    protected void showAdInternal() {
        // The field is null before the first load and after destroyAd, in which case nothing is
        // shown.
        if (mTTSplashAd != null) {
            mTTSplashAd.showAd(getContainer());
        }
    }

    @Override
    public void onStop(Activity activity) {
        // Only the activity that owns the ad counts; stops and resumes of other activities are
        // ignored.
        if (getOwnerActivity() == activity) {
            mForceGoMain = true;
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (getOwnerActivity() == activity) {
            if (mForceGoMain && mSplashListener != null) {
                mSplashListener.onAdDismiss();
            }
        }
    }

    @Override
    protected void destroyAd() {
        // Clearing the field afterwards makes a later showAdInternal do nothing until the next
        // load.
        super.destroyAd();
        if (mTTSplashAd != null) {
            mTTSplashAd.destroy();
            mTTSplashAd = null;
        }
    }
}
