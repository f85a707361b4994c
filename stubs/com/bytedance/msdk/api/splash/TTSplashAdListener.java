// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// a shown splash ad's callbacks.
package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

public interface TTSplashAdListener {
    void onAdClicked();
    void onAdShow();
    void onAdShowFail(AdError adError);
    void onAdSkip();
    void onAdDismiss();
}
