/*
 * Contract for an event sink: plain events, events with JSON-text or map parameters, and user
 * properties.
 */
package com.lansaren.opensdk.common.event;

import java.util.Map;

public interface EventTargetProvider {

    void logEvent(String eventName);

    void logEventWithJsonParams(String eventName, String jsonParams);

    void logEventWithParamsMap(String eventName, Map<String, Object> eventParams);

    void addUserProperty(String key, String value);
}
