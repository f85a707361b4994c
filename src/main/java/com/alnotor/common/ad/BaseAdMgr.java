/*
 * Base for an ad manager that reports ad events to the game. Subclasses load and show rewarded ads
 * and pass each result to sendAdCallback. sendAdCallback turns the code and message into JSON and
 * hands it to the sender given to setGameMessageSender. The message is addressed to the game
 * object named by adCallbackClassName.
 */
package com.alnotor.common.ad;

import android.app.Activity;
import android.app.Application;

import com.alnotor.common.game.BaseGameMessageSender;
import com.alnotor.util.JSONUtil;

import java.util.HashMap;

/**
 * Ad results go to the game as {"code":..,"msg":..} on the method named by the caller.
 */
public abstract class BaseAdMgr {

    /**
     * Event codes sent as the "code" field of a callback. They run from LOAD_SUCCESS (0) to
     * PLAY_FAILED (7).
     */
    public static final int LOAD_SUCCESS = 0;
    public static final int LOAD_FAILED = 1;
    public static final int SHOW = 2;
    public static final int CLICK = 3;
    public static final int CLOSE = 4;
    public static final int SKIP = 5;
    public static final int PLAY_SUCCESS = 6;
    public static final int PLAY_FAILED = 7;

    protected String adCallbackClassName = null;
    protected boolean hasRewardAdGetRewarded = false;

    private BaseGameMessageSender gameMessageSender = null;

    public void applicationInit(Application app) {
    }

    public void activityInit(Activity activity) {
    }

    public void setGameMessageSender(BaseGameMessageSender sender) {
        this.gameMessageSender = sender;
    }

    /**
     * Same callback with an empty msg.
     */
    public void sendAdCallback(String method, int code) {
        sendAdCallback(method, code, "");
    }

    /**
     * Sends nothing until a game message sender is set.
     */
    public void sendAdCallback(String method, int code, String msg) {
        if (gameMessageSender == null) {
            return;
        }
        // Example: code SHOW with an empty msg becomes {"code":2,"msg":""}. Key order follows the
        // JSONObject built from the HashMap.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        gameMessageSender.sendMsgToGame(adCallbackClassName, method, JSONUtil.toJSONString(map));
    }

    public abstract void loadRewardAd(String adCallbackClassName, String rewardAdLoadCallbackMethodName, String eyuAdPlaceId);

    public abstract void showRewardAd(String rewardCallbackClassName, String rewardAdShowCallbackMethodName, String eyuAdPlaceId);
}
