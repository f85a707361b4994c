/*
 * Holds the main activity through a weak reference, so this static field does not keep a finished
 * activity alive.
 */
package com.alnotor.common;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ContextHolder {

    private static WeakReference<Activity> mainActivity;

    public static void setMainActivityCreate(Activity activity) {
        mainActivity = new WeakReference<>(activity);
    }
}
