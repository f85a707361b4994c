/*
 * Writes debug log lines under one fixed tag.
 */
package com.alnotor.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "alnotor";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
