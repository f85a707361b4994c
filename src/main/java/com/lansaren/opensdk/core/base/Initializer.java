package com.lansaren.opensdk.core.base;

import android.app.Activity;
import android.content.Context;

/**
 * One SDK to start. SdkCompatBase runs init for each, in the order the builder added them.
 */
public abstract class Initializer {

    public abstract void init(Context context);

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public boolean isSdkInitFinished() {
        return false;
    }
}
