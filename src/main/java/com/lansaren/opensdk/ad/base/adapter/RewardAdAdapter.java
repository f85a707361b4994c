/*
 * Base for rewarded ad adapters. show records the owner activity and then calls showAdInternal to
 * present the ad. notifyOnRewarded passes the reward on.
 */
package com.lansaren.opensdk.ad.base.adapter;

import android.app.Activity;
import android.content.Context;

import com.lansaren.opensdk.ad.base.model.AdKey;

/**
 * A rewarded video: full screen, and it reports the reward (notifyOnRewarded).
 */
public abstract class RewardAdAdapter extends BaseAdAdapter {

    public RewardAdAdapter(Context context, AdKey adKey) {
        super(context, adKey);
    }

    protected abstract void showAdInternal(Activity activity);

    @Override
    public void show(Activity activity) {
        super.show(activity);
        showAdInternal(activity);
    }

    /**
     * Reaches the place's listener as onAdReward with the adapter's place and network. It leaves
     * the loaded state unchanged.
     */
    protected void notifyOnRewarded() {
        mListener.onAdReward(ad());
    }
}
