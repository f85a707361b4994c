/*
 * Runs the Unity player as the game's main activity and passes each lifecycle, intent, result and
 * configuration callback to SdkMgr.instance, always after the Unity base class has handled it. In
 * onCreate the activity is first stored in ContextHolder and handed to SdkMgr.activityInit. Only
 * then does SdkMgr.instance get its onCreate call, followed by notification setup. Permission
 * results go to the SdkCompat singleton instead of SdkMgr.
 */
package com.alnotor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lansaren.opensdk.core.SdkCompat;
import com.alnotor.common.ContextHolder;
import com.alnotor.receiver.Notificator;
import com.alnotor.sdk.SdkMgr;
import com.unity3d.player.UnityPlayerActivity;

public class CustomUnityActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ContextHolder.setMainActivityCreate(this);
        // Static setup for this activity comes before the instance's onCreate callback, which is
        // the order the manager receives them in.
        SdkMgr.activityInit(this);

        SdkMgr.instance.onCreate(this);
        Notificator.init(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SdkCompat.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void enableHardwareAccelerated() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    /**
     * mUnityPlayer is the Unity player view inherited from UnityPlayerActivity, returned as a
     * FrameLayout so callers can add views over the game.
     */
    public FrameLayout getContentView() {
        return mUnityPlayer;
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkMgr.instance.onStart(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkMgr.instance.onResume(this);

        // After the instance callback, resume is also reported through the static splash hook.
        SdkMgr.onSplashActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkMgr.instance.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkMgr.instance.onStop(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SdkMgr.instance.onConfigurationChanged();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkMgr.instance.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkMgr.instance.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Android calls attachBaseContext before onCreate, so SdkMgr.instance receives this call
        // before SdkMgr.activityInit(this) has run.
        SdkMgr.instance.attachBaseContext(newBase);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkMgr.instance.onDestroy(this);
    }
}
