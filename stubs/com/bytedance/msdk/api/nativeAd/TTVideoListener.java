// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// a native video's callbacks (the stand-in plays no video).
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

public interface TTVideoListener {
    void onVideoStart();
    void onVideoPause();
    void onVideoResume();
    void onVideoCompleted();
    void onVideoError(AdError adError);
}
