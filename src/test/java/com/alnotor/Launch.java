package com.alnotor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alnotor.activity.CustomUnityActivity;
import com.alnotor.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a tap on its icon does: the manifest's launcher activity, then the activity it
 * hands over to.
 */
public final class Launch {

    private Launch() {}

    public static ActivityController<CustomUnityActivity> gameScreen() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.alnotor.car.eyu");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(CustomUnityActivity.class, next).setup();
    }
}
