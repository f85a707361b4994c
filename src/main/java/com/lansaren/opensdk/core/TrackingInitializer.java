/*
 * Starts the Tracking SDK with an app key and an optional channel id, and marks itself finished
 * once that call returns.
 */
package com.lansaren.opensdk.core;

import android.content.Context;

import com.lansaren.opensdk.core.base.Initializer;
import com.reyun.tracking.sdk.Tracking;

class TrackingInitializer extends Initializer {

    private final String key;
    private final String channel;
    private boolean initFinished = false;

    public TrackingInitializer(String key) {
        // Without a channel, null is passed to the SDK as the channel id.
        this(key, null);
    }

    public TrackingInitializer(String key, String channel) {
        this.key = key;
        this.channel = channel;
    }

    @Override
    public void init(Context context) {
        Tracking.initWithKeyAndChannelId(context, key, channel);
        initFinished = true;
    }

    @Override
    public boolean isSdkInitFinished() {
        return initFinished;
    }
}
