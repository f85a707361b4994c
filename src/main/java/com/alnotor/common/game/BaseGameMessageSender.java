package com.alnotor.common.game;

/**
 * Sends a call to a method of the game's object of the given class name.
 */
public abstract class BaseGameMessageSender {

    public abstract void sendMsgToGame(String className, String method, String msg);

    public void sendMsgToGame(String className, String method) {
        sendMsgToGame(className, method, "");
    }
}
