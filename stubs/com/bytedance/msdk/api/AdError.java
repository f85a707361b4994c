// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// an error: code and message.
package com.bytedance.msdk.api;

public class AdError {

    /** The stand-in's code for a load that no network has an ad for. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** What every load gets while TTMediationAdSdk.noFill is on. */
    public static AdError noFill() {
        return new AdError(ERROR_CODE_NO_FILL, "no ad to fill");
    }
}
