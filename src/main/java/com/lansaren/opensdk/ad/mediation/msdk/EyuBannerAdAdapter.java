/*
 * Adapts the mediation SDK's banner view ad to the BannerAdAdapter contract. Loading is refused
 * until EyuSdkInitializer reports its config as loaded. After that a TTBannerViewAd is built for
 * the ad key, given the shared banner listener and loaded. The load callback turns SDK results
 * into the base class's failed or loaded notifications. After a successful load, getAdView hands
 * out the banner view, and show events report an ECPM bundle and a revenue figure.
 */
package com.lansaren.opensdk.ad.mediation.msdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.ad.base.adapter.BannerAdAdapter;
import com.lansaren.opensdk.ad.base.model.AdKey;
import com.lansaren.opensdk.ad.base.model.AdRevenue;
import com.lansaren.opensdk.common.utils.LogUtil;

public class EyuBannerAdAdapter extends BannerAdAdapter {
    private TTBannerViewAd mTTBannerViewAd;
    /**
     * Converts the display's pixel width to density-independent pixels, for example 1080 px at
     * density 3.0 gives 360; the int cast truncates any fraction.
     */
    public int getScreenWDp(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        float density = dm.density;// 屏幕密度（0.75/1.0/1.5）
        float screenWPx = dm.widthPixels;// 屏幕宽（px）
        return (int) (screenWPx / density);
    }
    public EyuBannerAdAdapter(Context context, AdKey adKey) {
        super(context, adKey);
    }


    @Override
    protected void loadAdInternal() {
        // The flag is static and set by EyuSdkInitializer, either at init time or later from its
        // config callback; until then every load fails at once with code -20001.
        if (!EyuSdkInitializer.isConfigLoaded()) {
            notifyOnAdFailedLoad(-20001, "config not load");
            return;
        }
        // The banner is created on the main activity from AdConfigManager rather than on the
        // Context given to the constructor; each load assigns a new instance to the field.
        mTTBannerViewAd = new TTBannerViewAd(AdConfigManager.getInstance().getMainActivity(), getAdKey().getKey());

        // 设置广告轮播时间（秒）
        mTTBannerViewAd.setRefreshTime(30);

        // 设置广告是否显示关闭按钮
        mTTBannerViewAd.setAllowShowCloseBtn(false);

        // 广告展示监听
        mTTBannerViewAd.setTTAdBannerListener(ttAdBannerListener);

        //穿山甲广告位
        AdSlot ttSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setBannerSize(1)
                .build();
        // Only this callback reports the load outcome, so notifyOnAdLoaded or notifyOnAdFailedLoad
        // fires at most once for each loadAd call made here.
        mTTBannerViewAd.loadAd(ttSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                LogUtil.e(TAG, "load banner ad error : " + adError.code + ", " + adError.message);
                notifyOnAdFailedLoad(adError.code, adError.message);
            }

            @Override
            public void onAdLoaded() {
                LogUtil.d(TAG, "banner load success ");
                // The platform id is turned into a string by concatenating it with an empty
                // string.
                setNetworkName("" + mTTBannerViewAd.getAdNetworkPlatformId());
                notifyOnAdLoaded();
            }
        });

    }

    @Override
    public View getAdView() {
        // Before the first load the field is null, so callers get null instead of a view.
        if (mTTBannerViewAd != null) {
            return mTTBannerViewAd.getBannerView();
        }
        return null;
    }

    @Override
    protected void destroyAd() {
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The listener is created together with the adapter and reads mTTBannerViewAd when events
     * arrive, so it relies on a load having assigned the field; only clicks, shows and show
     * failures are forwarded, while open, leave and close are just logged.
     */
    TTAdBannerListener ttAdBannerListener = new TTAdBannerListener() {
        //展开
        @Override
        public void onAdOpened() {
            LogUtil.d(TAG, "onAdOpened");
        }
        //被动离开应用
        @Override
        public void onAdLeftApplication() {
            LogUtil.d(TAG, "onAdLeftApplication");
        }

        @Override
        public void onAdClosed() {
            LogUtil.d(TAG, "onAdClosed");
        }

        @Override
        public void onAdClicked() {
            LogUtil.d(TAG, "onAdClicked");
            notifyOnAdClicked();
        }

        @Override
        public void onAdShow() {
            LogUtil.d(TAG, "onAdShow");
            Bundle bundle = new Bundle();
            // The raw ECPM string from the SDK is kept under ECPM_STRING, and the same string
            // passed through Util.ecpm becomes the numeric ECPM value.
            bundle.putString("ECPM_STRING", mTTBannerViewAd.getPreEcpm());
            bundle.putDouble("ECPM", Util.ecpm(mTTBannerViewAd.getPreEcpm()));
            notifyOnAdShowed(bundle);

            // Revenue is reported from the same converted ECPM value each time onAdShow fires.
            AdRevenue revenue = new AdRevenue();
            revenue.setRevenue(Util.ecpm(mTTBannerViewAd.getPreEcpm()));
            notifyOnAdRevenuePaid(revenue);
        }

        @Override
        public void onAdShowFail(AdError adError) {
            notifyOnAdShowFailed(adError.code,adError.message);
        }
    };

}
