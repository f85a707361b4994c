// Stand-in for Umeng's SDK start (com.umeng.umsdk:common is served, but its classes fail the
// JVM's bytecode verifier, so they can't run on this host): it keeps the app key and channel and
// reports itself started once init has them.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean isInit;

    public static void setEncryptEnabled(boolean enabled) {
        System.out.println("Umeng setEncryptEnabled " + enabled);
    }

    public static void preInit(Context context, String appKey, String channel) {
        System.out.println("Umeng preInit appKey=" + appKey + " channel=" + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        System.out.println("Umeng init appKey=" + appKey + " channel=" + channel);
        isInit = appKey != null && !appKey.isEmpty();
    }

    public static boolean getInitStatus() {
        return isInit;
    }
}
