// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// the reward of a verified rewarded video.
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
