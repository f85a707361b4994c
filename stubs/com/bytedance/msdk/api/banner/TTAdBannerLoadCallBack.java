// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// a banner's load callback.
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerLoadCallBack {
    void onAdFailedToLoad(AdError adError);
    void onAdLoaded();
}
