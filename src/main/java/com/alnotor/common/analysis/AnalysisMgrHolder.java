/*
 * A single shared holder that forwards event logging and the game activity's lifecycle calls to
 * one analytics backend. init must run before any other call, because until then analysisMgr is
 * null and every forwarding method throws a NullPointerException. A later init replaces the
 * backend for all calls after it.
 */
package com.alnotor.common.analysis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alnotor.common.listener.IActivityListener;

/**
 * Forwards every call to the analytics manager bound by init.
 */
public class AnalysisMgrHolder implements IActivityListener {

    /**
     * The only instance, since the constructor is private.
     */
    public static final AnalysisMgrHolder instance = new AnalysisMgrHolder();

    private BaseAnalysisMgr analysisMgr;

    private AnalysisMgrHolder() {}

    public void init(BaseAnalysisMgr analysisMgr) {
        this.analysisMgr = analysisMgr;
    }

    /**
     * paramsJson is passed on as text without being parsed here, so its format is whatever the
     * bound backend expects.
     */
    public void logEvent(String eventName, String paramsJson) {
        analysisMgr.logEvent(eventName, paramsJson);
    }

    /**
     * Not part of IActivityListener, so a caller must invoke this directly on the holder instead
     * of through the listener interface.
     */
    public void onSplashActivityResume(Activity activity) {
        analysisMgr.onSplashActivityResume(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        analysisMgr.onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        analysisMgr.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        analysisMgr.onResume(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        analysisMgr.onRestart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        analysisMgr.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        analysisMgr.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        analysisMgr.onDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        analysisMgr.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        analysisMgr.onNewIntent(intent);
    }

    @Override
    public void attachBaseContext(Context context) {
        analysisMgr.attachBaseContext(context);
    }

    @Override
    public void onConfigurationChanged() {
        analysisMgr.onConfigurationChanged();
    }
}
