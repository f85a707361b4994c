/*
 * Base for an analytics backend. Only logEvent must be implemented. The setup hooks, splash resume
 * and each IActivityListener callback have empty defaults, so a subclass overrides just the ones
 * its backend uses.
 */
package com.alnotor.common.analysis;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alnotor.common.listener.IActivityListener;

/**
 * An analytics backend: it logs events, and may follow the game screen's lifecycle, which does
 * nothing here.
 */
public abstract class BaseAnalysisMgr implements IActivityListener {

    /**
     * paramsJson carries the event parameters as JSON text, and the subclass decides how to read
     * it.
     */
    public abstract void logEvent(String eventName, String paramsJson);

    /**
     * Setup hooks that receive the Application and an Activity. Both do nothing unless overridden.
     */
    public void applicationInit(Application app) {
    }

    public void activityInit(Activity activity) {
    }

    public void onSplashActivityResume(Activity activity) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void attachBaseContext(Context context) {
    }

    @Override
    public void onConfigurationChanged() {
    }
}
