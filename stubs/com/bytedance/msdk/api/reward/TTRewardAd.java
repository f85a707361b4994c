// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// a rewarded video. It loads unless TTMediationAdSdk.noFill is on, and shows by calling onRewardedAdShow;
// what the user then does is the test hooks below (showing, click, close).
package com.bytedance.msdk.api.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTRewardAd {

    /** Test hook: the rewarded video on screen, null when none is. */
    public static TTRewardAd showing;

    private final String unitId;
    private TTRewardedAdListener listener;

    public TTRewardAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        System.out.println("GroMore reward load unit=" + unitId);
        if (TTMediationAdSdk.noFill) {
            callback.onRewardVideoLoadFail(AdError.noFill());
            return;
        }
        callback.onRewardVideoAdLoad();
        callback.onRewardVideoCached();
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        System.out.println("GroMore reward show unit=" + unitId);
        this.listener = listener;
        showing = this;
        listener.onRewardedAdShow();
    }

    /** Test hook: the user taps the video. */
    public void click() {
        listener.onRewardClick();
    }

    /** Test hook: the user closes the video, after watching it to its end (rewarded) or before. */
    public void close(boolean watchedToEnd) {
        if (watchedToEnd) {
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem());
        } else {
            listener.onSkippedVideo();
        }
        showing = null;
        listener.onRewardedAdClosed();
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
