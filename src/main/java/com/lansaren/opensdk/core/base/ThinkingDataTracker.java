package com.lansaren.opensdk.core.base;

import org.json.JSONObject;

/**
 * Sends events to ThinkingData once TAEventTracker is initialized; before that they are dropped.
 */
public class ThinkingDataTracker {

    public void track(String eventName) {
        track(eventName, null);
    }

    public void track(String eventName, JSONObject properties) {
        if (!TAEventTracker.getInstance().isInit()) {
            return;
        }
        if (properties == null) {
            TAEventTracker.getInstance().getSDK().track(eventName);
        } else {
            TAEventTracker.getInstance().getSDK().track(eventName, properties);
        }
    }
}
