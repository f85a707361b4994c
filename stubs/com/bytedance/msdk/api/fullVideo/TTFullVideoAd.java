// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// a full-screen (interstitial) video. It loads unless TTMediationAdSdk.noFill is on, is ready until shown,
// and shows by calling onFullVideoAdShow; what the user then does is the test hooks below.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTFullVideoAd {

    /** Test hook: the full-screen video on screen, null when none is. */
    public static TTFullVideoAd showing;

    private final String unitId;
    private boolean ready;
    private TTFullVideoAdListener listener;

    public TTFullVideoAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void loadFullAd(AdSlot adSlot, TTFullVideoAdLoadCallback callback) {
        System.out.println("GroMore full video load unit=" + unitId);
        if (TTMediationAdSdk.noFill) {
            callback.onFullVideoLoadFail(AdError.noFill());
            return;
        }
        ready = true;
        callback.onFullVideoAdLoad();
        callback.onFullVideoCached();
    }

    public boolean isReady() {
        return ready;
    }

    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        System.out.println("GroMore full video show unit=" + unitId);
        this.listener = listener;
        ready = false;
        showing = this;
        listener.onFullVideoAdShow();
    }

    /** Test hook: the user taps the video. */
    public void click() {
        listener.onFullVideoAdClick();
    }

    /** Test hook: the user closes the video. */
    public void close() {
        showing = null;
        listener.onFullVideoAdClosed();
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    /** No bidding in the stand-in: no price. */
    public String getPreEcpm() {
        return "";
    }

    public void destroy() {
    }
}
