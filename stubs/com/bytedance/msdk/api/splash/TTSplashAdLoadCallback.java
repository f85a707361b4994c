// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// a splash ad's load callback.
package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

public interface TTSplashAdLoadCallback {
    void onSplashAdLoadSuccess();
    void onSplashAdLoadFail(AdError adError);
    void onAdLoadTimeout();
}
