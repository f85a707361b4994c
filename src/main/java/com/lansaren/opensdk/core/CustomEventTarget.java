/*
 * Sends analytics events to AppsFlyer and Umeng, each only while SdkCompat reports that SDK as
 * enabled or initialised. logEvent passes null parameters to the JSON form. The JSON form parses a
 * flat object into two maps of string values, one per SDK. The map form gives its parameters to
 * AppsFlyer unchanged and to Umeng as strings. addUserProperty does nothing.
 */
package com.lansaren.opensdk.core;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.lansaren.opensdk.common.event.EventTargetProvider;
import com.lansaren.opensdk.common.utils.LogUtil;
import com.lansaren.opensdk.core.base.ThinkingDataTracker;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class CustomEventTarget extends ThinkingDataTracker implements EventTargetProvider {

    private static final String TAG = "CustomEventTarget";

    private Context mContext;


    public CustomEventTarget(Context context) {
        this.mContext = context;
    }

    @Override
    public void logEvent(String eventName) {
        logEventWithJsonParams(eventName, null);
    }

    /**
     * eg:
     * {"price":1,"product":"product-1","numbers":2}
     */
    @Override
    public void logEventWithJsonParams(String eventName, String jsonParams) {
        // Any exception, from bad JSON or from either SDK call, is logged and swallowed, so the
        // event is dropped rather than thrown to the caller.
        try {
            Map<String, Object> map = new HashMap<>();
            Map<String, String> umengMap = new HashMap<>();
            if (jsonParams != null) {
                JSONObject jsonObject = new JSONObject(jsonParams);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // getString coerces values to text: {"price":1,"numbers":2} gives "1" and "2",
                    // and a nested object becomes its JSON text.
                    Object value = jsonObject.getString(key);
                    map.put(key, value);
                    umengMap.put(key, jsonObject.getString(key));
                }
            }

            if (SdkCompat.getInstance().isAppsFlyerEnable()) {
                AppsFlyerLib.getInstance().logEvent(mContext, eventName, map);
            }
            if (SdkCompat.getInstance().isUmengInit()) {
                // A null or "{}" parameter string leaves the map empty, so Umeng gets the overload
                // without parameters.
                if (umengMap.isEmpty()) {
                    MobclickAgent.onEvent(mContext, eventName);
                } else {
                    MobclickAgent.onEvent(mContext, eventName, umengMap);
                }
            }

        } catch (Exception e) {
            LogUtil.e(TAG, "_logEvent name Exception: ", e);
        }
    }

    @Override
    public void logEventWithParamsMap(String eventName, Map<String, Object> eventParams) {
        // A null map takes the JSON path with no parameters.
        if (eventParams == null) {
            logEvent(eventName);
            return;
        }
        if (SdkCompat.getInstance().isAppsFlyerEnable()) {
            AppsFlyerLib.getInstance().logEvent(mContext, eventName, eventParams);
        }

        if (SdkCompat.getInstance().isUmengInit()) {
            Map<String, String> umengMap = new HashMap<>();
            for (Map.Entry<String, Object> entry : eventParams.entrySet()) {
                // String.valueOf turns numbers into text, so 2 becomes "2", and a null value
                // becomes "null".
                umengMap.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            MobclickAgent.onEvent(mContext, eventName, umengMap);
        }

    }

    @Override
    public void addUserProperty(String key, String value) {

    }
}
