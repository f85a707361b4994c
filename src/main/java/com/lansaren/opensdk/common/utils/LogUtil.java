/*
 * Thin wrappers over android.util.Log. The one-argument forms log under the fixed tag "opensdk",
 * and the others under the caller's tag.
 */
package com.lansaren.opensdk.common.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "opensdk";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
