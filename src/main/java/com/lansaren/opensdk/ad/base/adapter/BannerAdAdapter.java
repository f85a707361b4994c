package com.lansaren.opensdk.ad.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lansaren.opensdk.ad.base.model.AdKey;

/**
 * A banner: its view is put at the bottom of the activity's content view (taken from wherever it
 * was before).
 */
public abstract class BannerAdAdapter extends BaseAdAdapter {

    public BannerAdAdapter(Context context, AdKey adKey) {
        super(context, adKey);
    }

    public abstract View getAdView();

    @Override
    public void show(Activity activity) {
        super.show(activity);
        View view = getAdView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        getContentView(activity).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
