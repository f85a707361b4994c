// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// a banner's callbacks.
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerListener {
    void onAdOpened();
    void onAdLeftApplication();
    void onAdClosed();
    void onAdClicked();
    void onAdShow();
    void onAdShowFail(AdError adError);
}
