/*
 * Starts Umeng's common SDK with an app key and channel, optionally with encryption, and asks the
 * SDK itself whether that has finished.
 */
package com.lansaren.opensdk.core;

import android.content.Context;

import com.lansaren.opensdk.core.base.Initializer;
import com.umeng.commonsdk.UMConfigure;

class UMENGInitializer extends Initializer {

    private final String key;
    private final String channel;
    private boolean enableEncrypt = false;

    public UMENGInitializer(String key, String channel) {
        this.key = key;
        this.channel = channel;
    }

    public UMENGInitializer(String key, String channel, boolean enableEncrypt) {
        this(key, channel);
        this.enableEncrypt = enableEncrypt;
    }

    @Override
    public void init(Context context) {
        // Encryption is configured before preInit and init run, and it defaults to off.
        UMConfigure.setEncryptEnabled(enableEncrypt);
        UMConfigure.preInit(context, key, channel);
        // Registers as a phone device and passes null as the push secret.
        UMConfigure.init(context, key, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    @Override
    public boolean isSdkInitFinished() {
        // Unlike the flag-based initializers, this status comes from the SDK itself.
        return UMConfigure.getInitStatus();
    }
}
