/*
 * Holds the anti-addiction state as a process-wide singleton. init stores the app credentials and
 * reads the saved uid and holiday config from the default SharedPreferences, and start either
 * reports completion at once or opens AntiActivity. Package code such as AntiViewModel writes the
 * uid, minor flag, token and config back through the setters, and each setter persists its value
 * and updates the in-memory copy together. Lazy getters fall back to the preferences while a field
 * is still null. init must run before any method that touches mPreferences or
 * mHeartBeatController, since both are only assigned there.
 */
package com.lansaren.opensdk.anti_addiction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lansaren.opensdk.anti_addiction.model.RechargerModel;
import com.lansaren.opensdk.anti_addiction.ui.AntiActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AntiSystem {

    private static final String TAG = "AntiSystem";
    private static final AntiSystem instance = new AntiSystem();
    private Context mContext;
    private SharedPreferences mPreferences;
    HeartBeatController mHeartBeatController;
    private String uid;
    private String appSecret;
    private Boolean isMinor;
    private String token;
    private String deviceId;
    private String appId;
    OnProcessListener mOnProcessListener;
    /**
     * Client type sent as the t parameter of every request; the three-argument init keeps this
     * default of 3.
     */
    private int type = 3;

    /**
     * Weak so that the singleton does not keep the starting activity alive; exit finishes it only
     * if it still exists.
     */
    WeakReference<Activity> mWeakReference;
    private List<String> config;

    public static AntiSystem getInstance() {
        return instance;
    }

    private AntiSystem() {
    }

    public void init(Activity activity, String appId, String appSecret) {
        this.init(activity, appId, appSecret, 3);
    }

    public void init(Activity activity, String appId, String appSecret, int type) {
        this.mContext = activity.getApplicationContext();
        mWeakReference = new WeakReference<>(activity);
        this.type = type;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        this.appId = appId;
        this.appSecret = appSecret;
        // A uid saved by an earlier session makes the user count as registered right away, and the
        // heartbeat controller is told whether one exists.
        this.uid = mPreferences.getString("uid", null);
        mPreferences.edit().putString("appId", appId).apply();
        parseConfig();
        mHeartBeatController = new HeartBeatController();
        mHeartBeatController.init(activity, uid != null);
    }

    public void start(Activity activity) {
        // Both a saved uid and a stored minor flag are needed to skip the UI; otherwise
        // AntiActivity opens with the caller's requested orientation passed as the Orientation
        // extra.
        if (getInstance().isRegisterUser() && getInstance().isAuthUser()) {
            onProcessComplete(uid, isMinor());
        } else {
            activity.startActivity(new Intent(activity, AntiActivity.class)
                    .putExtra("Orientation", activity.getRequestedOrientation()));
        }
    }

    private void parseConfig() {
        parseConfig(mPreferences.getString("config", "[]"));
    }

    private void parseConfig(String configStr) {
        // A fresh list is built on every call; on a JSON error the exception is only printed and
        // config keeps the entries added before it, which is an empty list when the text is not an
        // array.
        config = new ArrayList<>();
        try {
            JSONArray json = new JSONArray(configStr);
            for (int i = 0; i < json.length(); i++) {
                config.add(json.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //退出防沉迷系统
    public void exit() {
        mHeartBeatController.stopHeartBeating();
        Activity activity = mWeakReference.get();
        if (null != activity) {
            activity.finish();
        }
    }

    public void heartBeat() {
        mHeartBeatController.heartBeat();
    }

    public void recharger(int money, final Callback<RechargerModel> callback) {
        ApiService.recharger(money, callback);
    }

    public void getUserRecharger(final Callback<RechargerModel> callback) {
        ApiService.getUserRecharger(callback);
    }

    public String getAppId() {
        if (appId == null) {
            appId = mPreferences.getString("appId", null);
        }
        return appId;
    }

    void setUid(String uid, Boolean isMinor) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("uid", uid);
        // A null minor flag leaves any stored flag untouched, so isAuthUser keeps its earlier
        // answer, while the field is set to null and isMinor reloads it from preferences.
        if (isMinor != null) {
            editor.putBoolean("isMinor", isMinor);
        }
        editor.apply();

        this.uid = uid;

        this.isMinor = isMinor;
    }

    void setToken(String token) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("token", token);
        editor.apply();

        this.token = token;
    }

    public void setUserLoginListener(OnProcessListener listener) {
        this.mOnProcessListener = listener;
    }

    public String getUid() {
        return uid;
    }

    void saveConfig(String config) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("config", config);
        editor.apply();

        parseConfig(config);
    }

    String getToken() {
        if (token == null) {
            // A missing token is cached as the empty string, which isLoginUser treats as logged
            // out until setToken stores a real one.
            token = mPreferences.getString("token", "");
        }
        return token;
    }

    public int getType() {
        return type;
    }

    String getDeviceId() {
        // Never returns null, so the deviceid request parameter and its signature always carry a
        // string.
        return deviceId == null ? "" : deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    List<String> getConfig() {
        return config;
    }

    public boolean isRegisterUser() {
        return getUid() != null;
    }

    public boolean isAuthUser() {
        // Verification is judged by whether the flag is stored, not by its value, so a saved false
        // still counts as verified.
        return mPreferences.contains("isMinor");
    }

    /**
     * 移除实名认证
     */
    public void removeAuth() {
        // Only the flag is removed and the uid stays, so start will send a registered user back
        // through AntiActivity.
        mPreferences.edit().remove("isMinor").commit();
    }

    public boolean isLoginUser() {
        return !TextUtils.isEmpty(getToken());
    }

    public Boolean isMinor() {
        if (isMinor == null) {
            // With no stored flag the user is treated as a minor.
            isMinor = mPreferences.getBoolean("isMinor", true);
        }
        return isMinor;
    }

    public Context getContext() {
        return mContext;
    }

    public String getAppSecret() {
        return appSecret;
    }

    void onUserLogin(){
        if(mOnProcessListener!=null){
            mOnProcessListener.onUserLogin();
        }
    }

    void onUserVerified(){
        if(mOnProcessListener!=null){
            mOnProcessListener.onUserVerified();
        }
    }

    void onProcessComplete(String uid, boolean isMinor) {
        if (mOnProcessListener != null) {
            mOnProcessListener.onProcessComplete(uid, isMinor);
        }
    }
}
