package com.lansaren.opensdk.ad.base.container;

import android.view.ViewGroup;

/**
 * The empty layout a native ad is rendered into.
 */
public class NativeAdViewContainer {

    private final ViewGroup mRootLayout;

    public NativeAdViewContainer(ViewGroup rootLayout) {
        mRootLayout = rootLayout;
    }

    public ViewGroup getRootLayout() {
        return mRootLayout;
    }
}
