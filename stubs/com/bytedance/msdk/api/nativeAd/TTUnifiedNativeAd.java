// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// a native ad request. It loads the slot's count of ads unless TTMediationAdSdk.noFill is on.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

import java.util.ArrayList;
import java.util.List;

public class TTUnifiedNativeAd {

    private final String unitId;

    public TTUnifiedNativeAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        System.out.println("GroMore native load unit=" + unitId);
        if (TTMediationAdSdk.noFill) {
            callback.onAdLoadedFial(AdError.noFill());
            return;
        }
        List<TTNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < adSlot.getAdCount(); i++) {
            ads.add(new TTNativeAd(unitId, adSlot));
        }
        callback.onAdLoaded(ads);
    }

    public void destroy() {
    }
}
