/*
 * Base for the initializer of one platform's SDK. It holds the SDK name and the listener to tell
 * when init completes. Subclasses implement init from either a Context or an Activity.
 */
package com.lansaren.opensdk.ad.base.listener;

import android.app.Activity;
import android.content.Context;

import com.lansaren.opensdk.ad.base.model.PlatformParameters;

/**
 * Inits one ad platform's SDK and tells its listener when it has.
 */
public abstract class BaseEyuSdkInitializer {

    protected final String sdkName;
    /**
     * Final, so the listener given at construction is the one told.
     */
    protected final SdkInitListener mSdkInitListener;

    public BaseEyuSdkInitializer(String sdkName, SdkInitListener sdkInitListener) {
        this.sdkName = sdkName;
        this.mSdkInitListener = sdkInitListener;
    }

    public abstract void onSdkInit(Context context, PlatformParameters params);

    public abstract void onSdkInit(Activity activity, PlatformParameters params);
}
