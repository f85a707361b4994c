// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// screen size.
package com.bytedance.msdk.adapter.util;

import android.content.Context;

public class UIUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
