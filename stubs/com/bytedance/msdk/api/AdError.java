// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// an error: code and message.
package com.bytedance.msdk.api;

public class AdError {

    /** The stand-in's code for a load with no ad unit id. */
    public static final int ERROR_CODE_EMPTY_UNIT_ID = 40006;

    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** What every load with an empty unit id gets. */
    public static AdError emptyUnitId() {
        return new AdError(ERROR_CODE_EMPTY_UNIT_ID, "ad unit id is empty");
    }
}
