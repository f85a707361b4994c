// Stand-in for the MSA device-id SDK's entry point (the OAID service is not on this machine).
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Reports at once that no OAID is supported, with no supplier, so callers use their own fallback.
 */
public class MdidSdkHelper {

    public static void InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        System.out.println("MdidSdkHelper.InitSdk(" + isLogOn + "): not supported");
        listener.OnSupport(false, null);
    }
}
