// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// a full-screen video's load callback.
package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

public interface TTFullVideoAdLoadCallback {
    void onFullVideoLoadFail(AdError adError);
    void onFullVideoAdLoad();
    void onFullVideoCached();
}
