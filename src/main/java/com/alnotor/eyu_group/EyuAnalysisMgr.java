/*
 * Forwards analytics events and activity lifecycle calls to the SDK's EventHelper and SdkCompat.
 * logEvent turns the optional JSON parameters into a map and sends each event through both
 * logEvent and track, with or without parameters. The static LogEvent forwards to the shared
 * instance.
 */
package com.alnotor.eyu_group;

import android.app.Activity;

import com.lansaren.opensdk.common.event.EventHelper;
import com.lansaren.opensdk.core.SdkCompat;
import com.alnotor.common.analysis.BaseAnalysisMgr;
import com.alnotor.util.JSONUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class EyuAnalysisMgr extends BaseAnalysisMgr {

    public static EyuAnalysisMgr instance = new EyuAnalysisMgr();

    @Override
    public void logEvent(String eventName, String paramsJson) {
        HashMap<String, Object> paramsMap = JSONUtil.parseJSON2Map(paramsJson);
        // The parameterless path is taken when the JSON string is null or empty or the parsed map
        // is null or empty, so an empty object "{}" is sent without params.
        if (paramsJson == null || paramsJson.isEmpty() || paramsMap == null || paramsMap.isEmpty()) {
            EventHelper.getInstance().logEvent(eventName);
            EventHelper.getInstance().track(eventName);
        } else {
            EventHelper.getInstance().logEventWithParamsMap(eventName, paramsMap);
            // If building the JSONObject throws, the map-based logEvent above has already been
            // sent and only track is skipped.
            try {
                JSONObject jsonObject = new JSONObject(paramsJson);
                EventHelper.getInstance().track(eventName, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume(Activity activity) {
        SdkCompat.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        SdkCompat.getInstance().onPause(activity);
    }

    public static void LogEvent(String eventName, String paramsJson) {
        instance.logEvent(eventName, paramsJson);
    }
}
