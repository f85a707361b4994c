package com.lansaren.opensdk.ad.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lansaren.opensdk.ad.base.container.NativeAdViewContainer;
import com.lansaren.opensdk.ad.base.model.AdKey;

/**
 * A native ad: rendered by showAd into a new empty container at the bottom of the activity's
 * content view.
 */
public abstract class NativeAdAdapter extends BaseAdAdapter {

    public NativeAdAdapter(Context context, AdKey adKey) {
        super(context, adKey);
    }

    @Override
    public void show(Activity activity) {
        super.show(activity);
        FrameLayout root = new FrameLayout(activity);
        getContentView(activity).addView(root, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        showAd(new NativeAdViewContainer(root));
    }

    /**
     * Renders the loaded ad into the container (the subclass does; nothing to do here).
     */
    public void showAd(NativeAdViewContainer nativeAdViewContainer) {
    }
}
