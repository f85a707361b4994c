// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// a native ad's show and click callbacks.
package com.bytedance.msdk.api.nativeAd;

public interface TTNativeAdListener {
    void onAdClick();
    void onAdShow();
}
