// Stand-in for the TrackingIO attribution SDK, which no registry here serves: it prints the key
// and channel it is started with.
package com.reyun.tracking.sdk;

import android.content.Context;

public class Tracking {

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        System.out.println("TrackingIO init appKey=" + appKey + " channel=" + channelId);
    }
}
