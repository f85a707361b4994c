package com.lansaren.opensdk.common.event;

import com.lansaren.opensdk.core.base.ThinkingDataTracker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Hands each event to every registered target, one of each kind (a later one of the same class
 * replaces the earlier); track goes to the targets that are trackers.
 */
public class EventHelper {

    private static final EventHelper instance = new EventHelper();

    private final Map<Class<?>, EventTargetProvider> mTargets = new ConcurrentHashMap<>();

    public static EventHelper getInstance() {
        return instance;
    }

    private EventHelper() {
    }

    public void addEventTarget(EventTargetProvider target) {
        mTargets.put(target.getClass(), target);
    }

    public void logEvent(String eventName) {
        for (EventTargetProvider target : mTargets.values()) {
            target.logEvent(eventName);
        }
    }

    public void logEventWithParamsMap(String eventName, Map<String, Object> eventParams) {
        for (EventTargetProvider target : mTargets.values()) {
            target.logEventWithParamsMap(eventName, eventParams);
        }
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public void track(String eventName, JSONObject properties) {
        for (EventTargetProvider target : mTargets.values()) {
            if (target instanceof ThinkingDataTracker) {
                ((ThinkingDataTracker) target).track(eventName, properties);
            }
        }
    }
}
