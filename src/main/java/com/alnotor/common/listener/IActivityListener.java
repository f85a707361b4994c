/*
 * Lifecycle callbacks an activity forwards to its listeners. They cover the activity's states,
 * activity results, new intents, base-context attachment and configuration changes.
 */
package com.alnotor.common.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IActivityListener {

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onRestart(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Receives only the intent, not the activity it arrived at.
     */
    void onNewIntent(Intent intent);

    void attachBaseContext(Context context);

    void onConfigurationChanged();
}
