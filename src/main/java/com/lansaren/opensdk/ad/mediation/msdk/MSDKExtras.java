/*
 * Names the extras key under which the app name is passed to the platform.
 */
package com.lansaren.opensdk.ad.mediation.msdk;

import com.lansaren.opensdk.ad.base.model.PlatformExtras;

public interface MSDKExtras extends PlatformExtras {
    String APP_NAME = "app_name";
}
