// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// a shown full-screen video's callbacks.
package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

public interface TTFullVideoAdListener {
    void onFullVideoAdShow();
    void onFullVideoAdShowFail(AdError adError);
    void onFullVideoAdClick();
    void onFullVideoAdClosed();
    void onVideoComplete();
    void onVideoError();
    void onSkippedVideo();
}
