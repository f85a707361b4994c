/*
 * Keeps a periodic heartbeat to ApiService while one watched activity is in the foreground, and
 * turns certain server replies into a lock-out or a restart of the anti-addiction flow. init
 * stores the activity weakly and hooks application lifecycle callbacks, so a resume starts beats
 * and a pause or destroy stops them. Each beat sends one request; its reply, posted to the main
 * thread, saves the holiday list and schedules beatTask after INTERVAL. heartBeating prevents
 * overlapping requests, and heartBeatEnable, once cleared by a ban or forced restart, keeps
 * resumes from restarting beats until the next init.
 */
package com.lansaren.opensdk.anti_addiction;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lansaren.opensdk.anti_addiction.http.Response;
import com.lansaren.opensdk.anti_addiction.model.LoginResponseModel;
import com.lansaren.opensdk.anti_addiction.model.ResponseError;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

class HeartBeatController {

    private static final String TAG = "AntiSystem";

    /**
     * Weak so the controller does not keep the activity alive; get() may return null once it is
     * gone.
     */
    private WeakReference<Activity> mWeakReference;

    /**
     * Delay between beats in milliseconds (60000), also sent to the server as 60 seconds.
     */
    public final int INTERVAL = 60 * 1000;

    private boolean heartBeatEnable = false;
    /**
     * True from the start of a request until its reply is handled or stopHeartBeating runs.
     */
    private boolean heartBeating = false;
    /**
     * Replies are posted here so both flags change only on the main thread, where the lifecycle
     * callbacks also run.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void init(Activity activity, boolean heartBeatEnable) {
        mWeakReference = new WeakReference<>(activity);
        // Unregistering first keeps a repeated init from registering the same callbacks twice,
        // which would double every resume and pause.
        activity.getApplication().unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
        activity.getApplication().registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        this.heartBeatEnable = heartBeatEnable;
        if (this.heartBeatEnable) {
            heartBeat();
        }
    }

    private final Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            if (mWeakReference.get() == activity && heartBeatEnable) {
                Log.d(TAG, "onActivityResumed,start heartBeat,heartBeating=" + heartBeating);
                heartBeat();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (mWeakReference.get() == activity && heartBeatEnable) {
                Log.d(TAG, "onActivityPaused,stopHeartBeating,heartBeating=" + heartBeating);
                stopHeartBeating();
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // A destroy stops beats even when heartBeatEnable is false.
            if (mWeakReference.get() == activity) {
                Log.d(TAG, "onActivityDestroyed,stopHeartBeating,heartBeating=" + heartBeating);
                stopHeartBeating();
            }

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }
    };


    public void heartBeat() {
        // A call while a request is outstanding does nothing. Otherwise any pending delayed beat
        // is cancelled, so this request replaces it instead of running twice.
        if (heartBeating) {
            return;
        }
        heartBeating = true;
        mHandler.removeCallbacks(beatTask);
        ApiService.heartBeat(INTERVAL / 1000, new Callback<LoginResponseModel>() {
            @Override
            public void result(final LoginResponseModel result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<String> holiday = result.getHoliday();
                        AntiSystem.getInstance().saveConfig(new JSONArray(holiday).toString());
                        // heartBeating is false here only if stopHeartBeating ran while the
                        // request was out, such as on pause; then no next beat is scheduled. The
                        // flag is cleared either way so the next heartBeat can proceed.
                        if (heartBeating) {
                            mHandler.postDelayed(beatTask, INTERVAL);
                        }
                        heartBeating = false;
                    }
                });
            }

            @Override
            public void onError(final Response response) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // As on success, a reply that arrives after a stop is dropped.
                        if (!heartBeating) {
                            return;
                        }
                        heartBeating = false;
                        // Network and request failures: a minor outside the allowed time gets the
                        // lock-out notice and beats end; anyone else retries after INTERVAL.
                        if (response.getError() == ResponseError.NETWORK_ERROR
                                || response.getError() == ResponseError.REQUEST_ERROR) {
                            if (checkBanUser()) {
                                heartBeatEnable = false;
                                showNotify(R.string.xianzhi);
                            } else {
                                mHandler.postDelayed(beatTask, INTERVAL);
                            }
                        } else if (response.getCode() == 1010) {
                            heartBeatEnable = false;
                            showNotify(response.getMessage());
                        } else if (response.getCode() == 1011) {
                            // Code 1011 clears authorization and restarts the flow on the tracked
                            // activity, but only if that activity is still reachable.
                            AntiSystem.getInstance().removeAuth();
                            heartBeatEnable = false;
                            Activity activity = mWeakReference.get();
                            if (activity != null) {
                                AntiSystem.getInstance().start(activity);
                            }
                        } else if (response.getCode() == 1012) {
                            // Code 1012 follows the same ban check as a network failure.
                            if (checkBanUser()) {
                                heartBeatEnable = false;
                                showNotify(R.string.xianzhi);
                            } else {
                                mHandler.postDelayed(beatTask, INTERVAL);
                            }
                        } else {
                            mHandler.postDelayed(beatTask, INTERVAL);
                        }
                    }
                });
            }
        });
    }

    /**
     * Adults always get false. For minors, play is allowed only during hour 20 (20:00 to 20:59
     * local time) on a permitted day, and true means the current time is outside that.
     */
    private boolean checkBanUser() {
        if (!AntiSystem.getInstance().isMinor()) {
            return false;
        }
        List<String> config = AntiSystem.getInstance().getConfig();
        Calendar instance = Calendar.getInstance();
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(instance.getTime());
        // The yyyy-MM-dd strings sort by date, and the last entry is taken as the latest. For the
        // fallback, a Saturday at 20:15 gives false, while a Thursday at 20:15 or a Saturday at
        // 21:00 gives true.
        if (config.isEmpty() || format.compareTo(config.get(config.size() -1)) > 0) {
            //节假日配置为空或已过期，按周末规则判断
            return (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.FRIDAY || dayOfWeek == Calendar.SATURDAY) && hour == 20 ? false : true;
        }
        // Only listed dates count: a listed date at 20:30 gives false, while the same date at
        // 21:00 or an unlisted date at 20:30 gives true.
        return config.contains(format) && hour == 20 ? false : true;
    }

    /**
     * Posted with a delay after each reply; running it starts the next request through heartBeat.
     */
    private final Runnable beatTask = new Runnable() {
        @Override
        public void run() {
            heartBeat();
        }
    };

    /**
     * Resolves the string resource only while the activity is still alive, then shows the same
     * exit dialog.
     */
    private void showNotify(int message) {
        Activity activity = mWeakReference.get();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        showNotify(activity.getString(message));
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, and any dismissal calls
     * AntiSystem.exit.
     */
    private void showNotify(String message) {
        Activity activity = mWeakReference.get();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.exit_game), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        AntiSystem.getInstance().exit();
                    }
                }).show();
    }

    /**
     * Clearing the flag makes an outstanding reply skip rescheduling. heartBeatEnable is left
     * unchanged, so the next resume starts beats again.
     */
    public void stopHeartBeating() {
        heartBeating = false;
        mHandler.removeCallbacks(beatTask);
    }
}
