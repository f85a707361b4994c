// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// a shown rewarded video's callbacks.
package com.bytedance.msdk.api.reward;

import com.bytedance.msdk.api.AdError;

public interface TTRewardedAdListener {
    void onRewardedAdShow();
    void onRewardedAdShowFail(AdError adError);
    void onRewardClick();
    void onRewardedAdClosed();
    void onVideoComplete();
    void onVideoError();
    void onRewardVerify(RewardItem rewardItem);
    void onSkippedVideo();
}
