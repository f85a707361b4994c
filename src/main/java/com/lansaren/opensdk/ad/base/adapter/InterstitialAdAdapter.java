/*
 * Base for interstitial adapters. show first records the activity as the owner through
 * BaseAdAdapter, then the subclass presents the ad in showAdInternal.
 */
package com.lansaren.opensdk.ad.base.adapter;

import android.app.Activity;
import android.content.Context;

import com.lansaren.opensdk.ad.base.model.AdKey;

/**
 * An interstitial: full screen.
 */
public abstract class InterstitialAdAdapter extends BaseAdAdapter {

    public InterstitialAdAdapter(Context context, AdKey adKey) {
        super(context, adKey);
    }

    protected abstract void showAdInternal(Activity activity);

    @Override
    public void show(Activity activity) {
        // Recording the activity first lets getOwnerActivity return it while the ad is on screen.
        super.show(activity);
        showAdInternal(activity);
    }
}
