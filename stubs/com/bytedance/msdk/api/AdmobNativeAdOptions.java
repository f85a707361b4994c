// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// AdMob's native options (taken and dropped).
package com.bytedance.msdk.api;

public class AdmobNativeAdOptions {
    public AdmobNativeAdOptions setAdChoicesPlacement(int placement) { return this; }
    public AdmobNativeAdOptions setRequestMultipleImages(boolean multiple) { return this; }
    public AdmobNativeAdOptions setReturnUrlsForImageAssets(boolean urls) { return this; }
}
