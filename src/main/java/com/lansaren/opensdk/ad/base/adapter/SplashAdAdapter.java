package com.lansaren.opensdk.ad.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.lansaren.opensdk.ad.base.model.AdKey;

/**
 * A splash ad: shown into the activity's content view (getContainer). mSplashListener would hear
 * the splash's own steps; this app sets none.
 */
public abstract class SplashAdAdapter extends BaseAdAdapter {

    public interface SplashListener {
        void onAdLoaded();

        void onAdLoadFailed();

        void onAdShow();

        void onAdSkip();

        void onAdDismiss();
    }

    protected SplashListener mSplashListener;
    private ViewGroup mContainer;

    public SplashAdAdapter(Context context, AdKey adKey) {
        super(context, adKey);
    }

    protected abstract void showAdInternal();

    @Override
    public void show(Activity activity) {
        super.show(activity);
        mContainer = getContentView(activity);
        showAdInternal();
    }

    protected ViewGroup getContainer() {
        return mContainer;
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }
}
