// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// a native ad request's load callback.
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface TTNativeAdLoadCallback {
    void onAdLoaded(List<TTNativeAd> ads);
    void onAdLoadedFial(AdError adError);
}
