/*
 * Creates the single notification channel that local notifications are posted to.
 */
package com.alnotor.receiver;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.alnotor.car.eyu.R;

/**
 * Local notifications are posted on one channel, created when the game screen starts.
 */
public class Notificator {

    public static final String CHANNEL_ID = "game";

    public static void init(Activity activity) {
        // Notification channels exist only from Android 8.0 (API 26). Older versions need no
        // channel, so nothing happens there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is named after the app and uses default importance. Creating it again
            // with the same id only updates its name.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    activity.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            activity.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
