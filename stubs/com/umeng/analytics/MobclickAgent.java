// Stand-in for Umeng analytics (its served classes fail the JVM's bytecode verifier, see
// UMConfigure): it prints and keeps each event, and the session's resume and pause.
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {

    /** Every call, as "event name", "event name {k=v}", "resume Screen", "pause Screen", "page name". */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record("event " + eventId + " " + new TreeMap<>(map));
    }

    public static void onResume(Context context) {
        record("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("pause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String pageName) {
        record("pageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        record("pageEnd " + pageName);
    }

    private static void record(String call) {
        System.out.println("Umeng " + call);
        calls.add(call);
    }
}
