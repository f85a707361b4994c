/*
 * Converts between a flat string-keyed map and JSON object text with org.json.
 */
package com.alnotor.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

    public static String toJSONString(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }

    /**
     * Returns null for null or empty text and for text that is not a JSON object.
     */
    public static HashMap<String, Object> parseJSON2Map(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            HashMap<String, Object> map = new HashMap<>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values keep their org.json types: nested objects stay JSONObject or JSONArray,
                // and JSON null stays JSONObject.NULL. Only the top level becomes a map.
                map.put(key, jsonObject.get(key));
            }
            return map;
        } catch (JSONException e) {
            // Text that is not a JSON object ends here and gives null; for example "[1]" or "abc".
            return null;
        }
    }
}
