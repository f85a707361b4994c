/*
 * Launch screen that hands over to the game at once. onCreate goes through allPermissionGranted
 * and checkShowSplashAd to goToGameActivity, which starts CustomUnityActivity and finishes the
 * splash. A permission path is also here: checkAndRequestPermission gathers the entries of
 * NEED_PERMISSION_LIST that are not yet granted, then either proceeds or requests them under
 * REQUEST_NEED_PERMISSIONS. onRequestPermissionsResult continues to the game when that code comes
 * back. A dialog can send the user to this app's system settings page.
 */
package com.alnotor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {

    private static final String TAG = "--CustomUnityActivity";

    /**
     * With this list empty, the check loop adds nothing and the missing list stays empty.
     */
    private static final String[] NEED_PERMISSION_LIST = {};

    /**
     * Lets onRequestPermissionsResult tell this request apart from any other permission request
     * the activity receives.
     */
    public static final int REQUEST_NEED_PERMISSIONS = 1024;

    private AlertDialog permissionAlertDialog;

    private void checkShowSplashAd() {
        goToGameActivity();
    }

    private void goToGameActivity() {
        Intent intent = new Intent();
        intent.setClass(this, CustomUnityActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a CustomUnityActivity already in the task: activities
        // above it are removed, and it gets onNewIntent instead of a second instance being
        // created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the game does not return
        // here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every creation goes straight to the game; no permission check runs on this path.
        allPermissionGranted();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void allPermissionGranted() {
        checkShowSplashAd();
    }

    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        // checkSelfPermission is the API 23+ Activity method; each listed permission not reported
        // as granted goes into the missing list.
        for (int i = 0; i < NEED_PERMISSION_LIST.length; i++) {
            String per = NEED_PERMISSION_LIST[i];
            if (checkSelfPermission(per) != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "permission not granted: " + per);
                lackedPermission.add(per);
            }
        }

        if (lackedPermission.size() == 0) {
            // 权限都已经有了
            Log.d(TAG, "permission all granted");
            allPermissionGranted();
        } else {
            // 申请权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, REQUEST_NEED_PERMISSIONS);
            for (String p : requestPermissions) {
                Log.d(TAG, "requestPermissions " + p);
            }

        }
    }

    /**
     * Returns false at the first DENIED entry; an empty results array yields true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_NEED_PERMISSIONS) {
            hasAllPermissionsGranted(grantResults);
            allPermissionGranted();
        }
    }

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        builder.setMessage("缺少必要的权限，将无法正常体验游戏，请在设置中打开必要的权限!");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" URI selects this app's own details screen in system settings; the
                // splash then finishes itself.
                intent.setData(Uri.parse("package:" + getPackageName())); // 根据包名打开对应的设置界面
                startActivity(intent);
                SplashActivity.this.finish();
            }
        });
        permissionAlertDialog = builder.create();
        permissionAlertDialog.show();
    }


}
