/*
 * Runs the builder's initializers in order with the Application, then relays permission results to
 * each of them. requestPermissions covers READ_PHONE_STATE. init must come first, because the
 * relay walks the list that init stored; before init it is empty.
 */
package com.lansaren.opensdk.core.base;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class SdkCompatBase {

    public static final int REQUEST_PERMISSIONS_CODE = 1025;

    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    protected Context mContext;
    protected List<Initializer> mInitializerList = new ArrayList<>();

    public void init(Application base, InitializerBuilder builder) {
        // The list object the builder holds is kept itself, not a copy.
        mContext = base;
        mInitializerList = builder.getInitializerList();
        for (Initializer initializer : mInitializerList) {
            initializer.init(base);
        }
    }

    /**
     * Asks only for the permissions not yet granted; with none missing the result is delivered at
     * once, so the initializers waiting on it still run.
     */
    public void requestPermissions(Activity activity) {
        List<String> lacked = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                lacked.add(permission);
            }
        }
        if (lacked.isEmpty()) {
            // Java zero-fills the array and PERMISSION_GRANTED is 0, so every entry reads as
            // granted.
            int[] grantResults = new int[PERMISSIONS.length];
            onRequestPermissionsResult(activity, REQUEST_PERMISSIONS_CODE, PERMISSIONS, grantResults);
        } else {
            // Only the missing permissions are requested. The system's reply goes to the
            // activity's own callback, not to this class.
            activity.requestPermissions(lacked.toArray(new String[0]), REQUEST_PERMISSIONS_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (Initializer initializer : mInitializerList) {
            initializer.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
}
