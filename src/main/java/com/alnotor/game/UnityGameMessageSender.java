/*
 * Delivers messages to the Unity game with UnityPlayer.UnitySendMessage, which calls the named
 * method on the named game object with one string argument.
 */
package com.alnotor.game;

import com.alnotor.common.game.BaseGameMessageSender;
import com.unity3d.player.UnityPlayer;

public class UnityGameMessageSender extends BaseGameMessageSender {

    public static final UnityGameMessageSender instance = new UnityGameMessageSender();

    private UnityGameMessageSender() {}

    @Override
    public void sendMsgToGame(String className, String method, String msg) {
        UnityPlayer.UnitySendMessage(className, method, msg);
    }
}
