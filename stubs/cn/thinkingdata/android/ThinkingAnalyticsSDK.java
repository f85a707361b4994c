// Stand-in for the ThinkingData analytics SDK, which no registry here serves: it gives each
// instance a random distinct id, and prints and keeps every event it is given.
package cn.thinkingdata.android;

import android.content.Context;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ThinkingAnalyticsSDK {

    /** Every tracked event, as "name" or "name {json}". */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private final String distinctId = UUID.randomUUID().toString();

    public static ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        System.out.println("ThinkingData init appId=" + appId + " serverUrl=" + serverUrl);
        return new ThinkingAnalyticsSDK();
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void track(String eventName) {
        record(eventName);
    }

    public void track(String eventName, JSONObject properties) {
        record(eventName + " " + properties);
    }

    private static void record(String event) {
        System.out.println("ThinkingData track " + event);
        events.add(event);
    }
}
