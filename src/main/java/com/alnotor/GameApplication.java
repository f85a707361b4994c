package com.alnotor;

import android.app.Application;

import com.alnotor.sdk.SdkMgr;

/**
 * The app's start: the SDK is set up once per process, before any activity.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkMgr.applicationInit(this);
    }
}
