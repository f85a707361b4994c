// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// an express (template) native ad's callbacks (the stand-in serves no express ads).
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

public interface TTNativeExpressAdListener extends TTNativeAdListener {
    void onRenderSuccess(float width, float height);
    void onRenderFail(View view, String msg, int code);
}
