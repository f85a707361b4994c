// Stand-in for Mintegral's logger (Mintegral's SDK is not served here): it prints each line.
package com.mbridge.msdk.foundation.tools;

public class LogTool {

    public static void logDebug(String tag, String msg) {
        System.out.println("D/" + tag + ": " + msg);
    }

    public static void logWarning(String tag, String msg) {
        System.out.println("W/" + tag + ": " + msg);
    }

    public static void logError(String tag, String msg, Throwable t) {
        System.out.println("E/" + tag + ": " + msg + " " + t);
    }
}
