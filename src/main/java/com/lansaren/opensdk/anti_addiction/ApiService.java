/*
 * Sends the anti-addiction HTTP requests. Every operation starts a new thread that fills a
 * parameter map, adds the shared appkey, t, deviceid and v fields from AntiSystem, signs the map
 * into the s parameter, posts it to its endpoint with HttpUtils and hands the Response to
 * parseResponse. Callbacks therefore run on that worker thread. The signature must be added after
 * every other parameter, because it only covers what the map already holds.
 */
package com.lansaren.opensdk.anti_addiction;

import android.text.TextUtils;

import com.lansaren.opensdk.anti_addiction.http.HttpUtils;
import com.lansaren.opensdk.anti_addiction.http.Response;
import com.lansaren.opensdk.anti_addiction.model.LoginResponseModel;
import com.lansaren.opensdk.anti_addiction.model.RechargerModel;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class ApiService {

    /**
     * The base address can be replaced through the anti_addiction.url system property; each
     * endpoint path is appended to it.
     */
    private static final String REQUEST_URL = System.getProperty("anti_addiction.url", "http://api.anti-addiction.example:8980");
    private static final String V = "1.0";

    static void register(String username, String password, String idCard, String realName, Callback<LoginResponseModel> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                // Account fields and identity fields are each sent only when their first value is
                // non-empty, so a call may carry either pair, both or neither.
                if (!TextUtils.isEmpty(username)) {
                    params.put("username", username);
                    params.put("password", password);
                }

                if (!TextUtils.isEmpty(idCard)) {
                    params.put("idcard", idCard);
                    params.put("realname", realName);
                }

                addCommonParams(params);

                params.put("s", encryptParams(params));

                Response response = HttpUtils.doPost(REQUEST_URL + "/u/register", params);
                parseResponse(response, callback);
            }
        }).start();
    }

    static void login(String username, String password, Callback<LoginResponseModel> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                params.put("password", password);

                addCommonParams(params);

                params.put("s", encryptParams(params));

                Response response = HttpUtils.doPost(REQUEST_URL + "/u/login", params);
                parseResponse(response, callback);
            }
        }).start();
    }

    static void auth(String idCard, String realName, Callback<LoginResponseModel> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();

                // uid and token are read from AntiSystem at send time, so they reflect whatever
                // the last login or registration stored; with no saved uid the map holds null.
                params.put("uid", AntiSystem.getInstance().getUid());

                params.put("idcard", idCard);
                params.put("realname", realName);
                params.put("token", AntiSystem.getInstance().getToken());

                addCommonParams(params);

                params.put("s", encryptParams(params));

                Response response = HttpUtils.doPost(REQUEST_URL + "/u/auth", params);
                parseResponse(response, callback);
            }
        }).start();
    }

    static void heartBeat(final int second, Callback<LoginResponseModel> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("uid", AntiSystem.getInstance().getUid());
                params.put("token", AntiSystem.getInstance().getToken());
                // Same uid and token pattern as auth, plus the elapsed seconds as decimal text.
                params.put("second", String.valueOf(second));
                addCommonParams(params);

                params.put("s", encryptParams(params));

                Response response = HttpUtils.doPost(REQUEST_URL + "/u/heart", params);
                parseResponse(response, callback);
            }
        }).start();
    }

    static void recharger(final int money, Callback<RechargerModel> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("uid", AntiSystem.getInstance().getUid());
                params.put("token", AntiSystem.getInstance().getToken());
                params.put("recharge_money", String.valueOf(money));
                addCommonParams(params);

                params.put("s", encryptParams(params));

                Response response = HttpUtils.doPost(REQUEST_URL + "/u/recharge", params);
                parseResponse(response, callback);
            }
        }).start();
    }

    static void getUserRecharger(Callback<RechargerModel> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("uid", AntiSystem.getInstance().getUid());
                params.put("token", AntiSystem.getInstance().getToken());
                addCommonParams(params);

                params.put("s", encryptParams(params));
                Response response = HttpUtils.doPost(REQUEST_URL + "/u/getMonthRecharge", params);
                parseResponse(response, callback);
            }
        }).start();
    }

    /**
     * Keys are sorted so the signed text does not depend on HashMap order: for {t=3, appkey=k} the
     * text is appkey=k&t=3& followed by the app secret, and that string is hashed. A null value is
     * appended as the text null.
     */
    static String encryptParams(Map<String, String> params) {
        ArrayList<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(key);
            sb.append("=");
            sb.append(params.get(key));
            sb.append("&");
        }
        sb.append(AntiSystem.getInstance().getAppSecret());
        return digest(sb.toString());
    }

    /**
     * Returns the MD5 of the bytes in the platform default charset as 32 lowercase hex characters,
     * or the empty string if the digest fails.
     */
    static String digest(String data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] result = md5.digest(data.getBytes());
            StringBuilder buffer = new StringBuilder();
            for (byte b : result) {
                // Masking turns a signed byte into 0 to 255 before formatting, and a single hex
                // digit is padded, so byte 0x0A becomes 0a and -1 becomes ff.
                int number = b & 0xff;
                String str = Integer.toHexString(number);
                if (str.length() < 2) {
                    buffer.append(0);
                }
                buffer.append(str);
            }
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private static void addCommonParams(Map<String, String> params) {
        params.put("appkey", AntiSystem.getInstance().getAppId());
        // The type is turned into a string by concatenation; getDeviceId already maps an unset id
        // to the empty string.
        params.put("t", AntiSystem.getInstance().getType() + "");
        params.put("deviceid", AntiSystem.getInstance().getDeviceId());
        params.put("v", V);
    }

    static <T> void parseResponse(Response response, Callback<T> callback) {
        // onResponse sees every response first, whether it succeeds or not.
        callback.onResponse(response);
        // Success needs both the success flag and a code of 0, so a non-zero code on an otherwise
        // successful call still goes to onError; the body is converted to the type the callback
        // reports through getType.
        if (response.isSuccess() && response.getCode() == 0) {
            T result = response.getObject(callback.getType());
            callback.result(result);
        } else {
            callback.onError(response);
        }
    }
}
