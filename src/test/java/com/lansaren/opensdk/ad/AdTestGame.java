package com.lansaren.opensdk.ad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnotor.Launch;
import com.alnotor.activity.CustomUnityActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

/**
 * The game's side of the ad tests: the running game screen with its ads loaded, and what reached
 * the game since, as "Object.method code[ msg]".
 */
public final class AdTestGame {

    private AdTestGame() {}

    public static CustomUnityActivity start() {
        CustomUnityActivity game = Launch.gameScreen().get();
        idle();
        UnityPlayer.messages.clear();
        ThinkingAnalyticsSDK.events.clear();
        return game;
    }

    /** Runs what waits on the main looper (e.g. the loads once the ad SDK is up, a reload). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> messages() {
        List<String> lines = new ArrayList<>();
        for (String line : UnityPlayer.messages) {
            int open = line.indexOf('(');
            try {
                JSONObject message = new JSONObject(line.substring(open + 1, line.length() - 1));
                String msg = message.getString("msg");
                lines.add(line.substring(0, open) + " " + message.getInt("code") + (msg.isEmpty() ? "" : " " + msg));
            } catch (JSONException e) {
                throw new AssertionError(line, e);
            }
        }
        return lines;
    }

    public static List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        for (String line : messages()) {
            codes.add(Integer.parseInt(line.split(" ")[1]));
        }
        return codes;
    }
}
