package com.lansaren.opensdk.anti_addiction;

/**
 * Told where the anti-addiction flow has got to: logged in, verified, and done.
 */
public interface OnProcessListener {

    void onUserLogin();

    void onUserVerified();

    void onProcessComplete(String uid, boolean isMinor);
}
