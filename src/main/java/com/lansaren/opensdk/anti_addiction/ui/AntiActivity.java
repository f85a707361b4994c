/*
 * Hosts the anti-addiction screens in a single container and picks one from AntiSystem state when
 * first created. A registered user who is not yet authenticated gets verification. An
 * authenticated user who is logged in, or any user under type 3, makes the activity finish at
 * once. Other authenticated users get login. Unregistered users first see a non-cancelable alert
 * that leads to verification for type 3 and to registration otherwise. The fragments switch
 * screens by calling showLogin and showRegister here, and the back key asks before exiting through
 * AntiSystem.
 */
package com.lansaren.opensdk.anti_addiction.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lansaren.opensdk.anti_addiction.AntiSystem;
import com.lansaren.opensdk.anti_addiction.R;

public class AntiActivity extends AppCompatActivity {

    /**
     * Set only by the exit button. Both buttons dismiss the dialog and the dismiss listener runs
     * either way, so this flag is what tells exit from cancel.
     */
    boolean exit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti2);
        // Makes the window fill the screen and centers it, whatever size the theme gives the
        // window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);
        // The caller may pass an "Orientation" extra; without it the orientation stays
        // unspecified.
        setRequestedOrientation(getIntent().getIntExtra("Orientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        // Only while no screen is shown. After recreation, a restored fragment stays and the alert
        // isn't shown again.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            if (AntiSystem.getInstance().isRegisterUser()) {
                if (!AntiSystem.getInstance().isAuthUser()) {
                    showVerify();
                } else if (AntiSystem.getInstance().isLoginUser() || AntiSystem.getInstance().getType() == 3) {
                    finish();
                } else
                    showLogin();
            } else {
                new AlertDialog.Builder(this).setCancelable(false)
                        .setTitle(getString(R.string.register_alert_title))
                        .setMessage(getString(R.string.register_alert_policy))
                        .setNegativeButton(R.string.go_verify, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Under type 3 the unregistered path goes to identity verification
                                // rather than account registration, and VerifyFragment then
                                // registers with ID and name alone.
                                if (AntiSystem.getInstance().getType() == 3)
                                    showVerify();
                                else
                                    showRegister();
                            }
                        })
                        .show();
            }
        }
    }

    public void showVerify() {
        addFragment(VerifyFragment.newInstance());
    }

    public void showLogin() {
        addFragment(LoginFragment.newInstance());
    }

    public void showRegister() {
        addFragment(RegisterFragment.newInstance());
    }

    private void addFragment(Fragment fragment) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // replace keeps exactly one screen in the container. No back stack entry is added, so the
        // back key never returns to the previous screen.
        trans.replace(R.id.container, fragment);
        trans.commit();
    }

    @Override
    public void onBackPressed() {
        // Overrides the default back behavior, so back never simply closes the activity. The user
        // must confirm, and only the exit choice ends the game session.
        new AlertDialog.Builder(this).setMessage("未实名认证，将退出游戏，确认退出？").setNegativeButton(R.string.exit_game, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exit = true;
            }

        }).setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (exit) {
                    AntiSystem.getInstance().exit();
                    finish();
                }
            }

        }).show();
    }

}
