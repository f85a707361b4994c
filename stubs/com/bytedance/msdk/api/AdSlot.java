// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// a request's parameters. It keeps the ones its ads use (image size and count); the rest it takes and drops.
package com.bytedance.msdk.api;

import android.widget.FrameLayout;

public class AdSlot {

    private int imgAcceptedWidth;
    private int imgAcceptedHeight;
    private int adCount = 1;

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setImageAdSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setTTVideoOption(TTVideoOption option) { return this; }
        public Builder setAdmobNativeAdOptions(AdmobNativeAdOptions options) { return this; }
        public Builder setAdStyleType(int type) { return this; }
        public Builder setBannerSize(int size) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setGdtNativeAdLogoParams(FrameLayout.LayoutParams params) { return this; }

        public AdSlot build() {
            return slot;
        }
    }
}
