// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// a banner. It loads unless TTMediationAdSdk.noFill is on; its view is a placeholder, one blue strip
// of a banner's height (50dp), that calls onAdShow when it is put on screen and onAdClicked when tapped.
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTBannerViewAd {

    private final Activity activity;
    private final String unitId;
    private TTAdBannerListener listener;
    private View bannerView;

    public TTBannerViewAd(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callback) {
        System.out.println("GroMore banner load unit=" + unitId);
        if (TTMediationAdSdk.noFill) {
            callback.onAdFailedToLoad(AdError.noFill());
            return;
        }
        int height = Math.round(50 * activity.getResources().getDisplayMetrics().density);
        bannerView = new View(activity) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
            }
        };
        bannerView.setBackgroundColor(Color.rgb(30, 136, 229));
        bannerView.setOnClickListener(v -> listener.onAdClicked());
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        callback.onAdLoaded();
    }

    public View getBannerView() {
        return bannerView;
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    /** No bidding in the stand-in: no price. */
    public String getPreEcpm() {
        return "";
    }

    public void destroy() {
    }
}
