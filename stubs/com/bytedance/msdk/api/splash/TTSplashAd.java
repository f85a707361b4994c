// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// a splash ad. It loads unless TTMediationAdSdk.noFill is on (at once, so never past the timeout);
// shown, it fills the container with a placeholder, one solid orange shape (tap: onAdClicked), and,
// like the real one, dismisses itself when its countdown ends.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTSplashAd {

    /** How long a shown splash stays before it dismisses itself. */
    public static final long COUNTDOWN_MS = 5000;

    private final Activity activity;
    private final String unitId;
    private TTSplashAdListener listener;

    public TTSplashAd(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    /** networkRequestInfo: a fallback network's unit (the app passes none). */
    public void loadAd(AdSlot adSlot, Object networkRequestInfo, TTSplashAdLoadCallback callback, int timeoutMs) {
        System.out.println("GroMore splash load unit=" + unitId);
        if (TTMediationAdSdk.noFill) {
            callback.onSplashAdLoadFail(AdError.noFill());
            return;
        }
        callback.onSplashAdLoadSuccess();
    }

    public void showAd(ViewGroup container) {
        System.out.println("GroMore splash show unit=" + unitId);
        View view = new View(activity);
        view.setBackgroundColor(Color.rgb(255, 143, 0));
        view.setOnClickListener(v -> listener.onAdClicked());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        view.postDelayed(() -> {
            container.removeView(view);
            listener.onAdDismiss();
        }, COUNTDOWN_MS);
    }

    /** No bidding in the stand-in: no price. */
    public String getPreEcpm() {
        return "";
    }

    public void destroy() {
    }
}
