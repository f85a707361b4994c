/*
 * Drives EyuAdMgr's rewarded-video calls against test versions of the ad SDK, the Unity player and
 * ThinkingData, and checks the messages the game receives and the events tracked. Each test starts
 * the game screen through AdTestGame, then plays an ad or makes one fail, and idles the main
 * looper for reloads. noFill is a static switch, so fillAgain resets it after every test.
 */
package com.alnotor.eyu_group;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.lansaren.opensdk.ad.AdTestGame;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

/** The game's rewarded video calls. */
@RunWith(RobolectricTestRunner.class)
public class EyuAdMgrTest {

    @Test
    public void rewardedVideoWatchedToTheEndRewardsTheGameAndLoadsAgain() {
        AdTestGame.start();
        assertTrue(EyuAdMgr.instance.isRewardAdReady("reward_ad"));

        EyuAdMgr.ShowRewardAd("Ads", "OnReward", "reward_ad");
        TTRewardAd.showing.click();
        TTRewardAd.showing.close(true);

        // The game sees these codes in order: shown 2, clicked 3, rewarded 6 and closed 4.
        assertEquals(asList("Ads.OnReward 2", "Ads.OnReward 3", "Ads.OnReward 6", "Ads.OnReward 4"),
                AdTestGame.messages());
        assertEquals(asList("NAAD_OnShow", "NAAD_ShowAd", "NAAD_OnClick", "NAAD_OnReward",
                "NAAD_OnCLose {\"skip\":\"0\"}"), ThinkingAnalyticsSDK.events);
        // The shown ad is used up, and a replacement arrives only after the main looper runs.
        assertFalse(EyuAdMgr.instance.isRewardAdReady("reward_ad"));

        AdTestGame.idle();
        assertTrue(EyuAdMgr.instance.isRewardAdReady("reward_ad"));
        // The reload adds a fifth message with code 0 and a sixth event, NAAD_OnLoad.
        assertEquals("Ads.OnReward 0", AdTestGame.messages().get(4));
        assertEquals("NAAD_OnLoad", ThinkingAnalyticsSDK.events.get(5));
    }

    @Test
    public void withNothingToFillShowFailsToPlayAndLoadRewardAdReportsTheErrorThenLoadsThePlace() {
        AdTestGame.start();
        TTMediationAdSdk.noFill = true;
        EyuAdMgr.ShowRewardAd("Ads", "OnReward", "reward_ad");
        // This first show uses up the loaded ad, and with noFill set the reload after idle finds
        // nothing.
        TTRewardAd.showing.close(true);
        AdTestGame.idle();
        assertFalse(EyuAdMgr.instance.isRewardAdReady("reward_ad"));
        UnityPlayer.messages.clear();
        ThinkingAnalyticsSDK.events.clear();

        EyuAdMgr.ShowRewardAd("Ads", "OnReward", "reward_ad");
        // Code 7 brings the show-failure text to the same callback the show used.
        assertEquals(asList("Ads.OnReward 7 广告展示失败"), AdTestGame.messages());
        assertEquals(asList("NAAD_OnError", "NAAD_ShowAd"), ThinkingAnalyticsSDK.events);
        UnityPlayer.messages.clear();
        ThinkingAnalyticsSDK.events.clear();

        EyuAdMgr.LoadRewardAd("Ads", "OnLoad", "reward_ad");
        String error = "eyu_reward_ad code = 3, msg = no ad to fill";
        // A failed load gives code 1 with the SDK's error code and message in the text.
        assertEquals(asList("Ads.OnLoad 1 " + error), AdTestGame.messages());
        assertEquals(asList("NAAD_OnError {\"errMsg\":\"" + error + "\"}", "NAAD_LoadAd"),
                ThinkingAnalyticsSDK.events);
        UnityPlayer.messages.clear();

        TTMediationAdSdk.noFill = false;
        EyuAdMgr.LoadRewardAd("Ads", "OnLoad", "reward_ad");
        assertTrue(EyuAdMgr.instance.isRewardAdReady("reward_ad"));
        // A load's success goes to the show callback, as EyuAdMgr's listener says.
        assertEquals(asList("Ads.OnReward 0"), AdTestGame.messages());
    }

    @After
    public void fillAgain() {
        TTMediationAdSdk.noFill = false;
    }
}
