package com.lansaren.opensdk.ad.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.lansaren.opensdk.ad.EyuAd;
import com.lansaren.opensdk.ad.EyuAdListener;
import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.ad.base.model.AdKey;
import com.lansaren.opensdk.ad.base.model.AdRevenue;
import com.lansaren.opensdk.ad.base.model.LoadAdError;
import com.lansaren.opensdk.common.utils.LogUtil;

/**
 * One ad unit (AdKey) of one place. A subclass loads in loadAdInternal and reports through the
 * notifyOn* calls, which reach the place's listener with an EyuAd of the place. The ad counts as
 * loaded from notifyOnAdLoaded until a failed load, its close or destroyAd.
 */
public abstract class BaseAdAdapter {

    protected final String TAG = getClass().getSimpleName();
    protected final Context mContext;

    private final AdKey mAdKey;
    private String mPlaceId;
    EyuAdListener mListener;
    private Runnable mOnClosed;
    private String mNetworkName;
    private boolean mLoaded;
    private Activity mOwnerActivity;

    public BaseAdAdapter(Context context, AdKey adKey) {
        mContext = context;
        mAdKey = adKey;
    }

    /**
     * Events go to listener with an EyuAd of placeId; onClosed runs after each close.
     */
    public void bind(String placeId, EyuAdListener listener, Runnable onClosed) {
        mPlaceId = placeId;
        mListener = listener;
        mOnClosed = onClosed;
    }

    public AdKey getAdKey() {
        return mAdKey;
    }

    public void loadAd() {
        loadAdInternal();
    }

    protected abstract void loadAdInternal();

    public boolean isAdLoaded() {
        return mLoaded;
    }

    /**
     * Shows the loaded ad on activity; each kind of ad puts it on screen its own way.
     */
    public void show(Activity activity) {
        mOwnerActivity = activity;
    }

    /**
     * The activity the ad was last shown on, the main activity before that.
     */
    protected Activity getOwnerActivity() {
        return mOwnerActivity != null ? mOwnerActivity : AdConfigManager.getInstance().getMainActivity();
    }

    protected static ViewGroup getContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    protected void destroyAd() {
        mLoaded = false;
    }

    protected void setNetworkName(String networkName) {
        mNetworkName = networkName;
    }

    EyuAd ad() {
        return new EyuAd(mPlaceId, mNetworkName);
    }

    protected void notifyOnAdLoaded() {
        mLoaded = true;
        mListener.onAdLoaded(ad());
    }

    protected void notifyOnAdFailedLoad(int code) {
        notifyOnAdFailedLoad(code, "");
    }

    protected void notifyOnAdFailedLoad(int code, String message) {
        mLoaded = false;
        mListener.onAdLoadFailed(ad(), new LoadAdError(code, message));
    }

    protected void notifyOnAdShowed() {
        notifyOnAdShowed(null);
    }

    protected void notifyOnAdShowed(Bundle extras) {
        LogUtil.d(TAG, "showed " + mPlaceId + " " + extras);
        mListener.onAdShowed(ad());
    }

    protected void notifyOnAdShowFailed(int code, String message) {
        LogUtil.e(TAG, "show failed " + mPlaceId + ": " + code + ", " + message);
        mListener.onAdShowFailed(ad());
    }

    protected void notifyOnImpression() {
        mListener.onImpression(ad());
    }

    protected void notifyOnAdRevenuePaid(AdRevenue revenue) {
        LogUtil.d(TAG, "revenue " + mPlaceId + " " + revenue.getRevenue());
        mListener.onAdRevenuePaid(ad());
    }

    protected void notifyOnAdClicked() {
        mListener.onAdClicked(ad());
    }

    protected void notifyOnAdClosed() {
        mLoaded = false;
        mListener.onAdClosed(ad());
        mOnClosed.run();
    }
}
