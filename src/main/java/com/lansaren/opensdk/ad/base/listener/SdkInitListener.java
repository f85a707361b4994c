/*
 * Callback told when an ad platform's SDK has finished initializing.
 */
package com.lansaren.opensdk.ad.base.listener;

public interface SdkInitListener {
    void onSdkInitialized();
}
