/*
 * Checks two rules under the ad calls: converting price text to eCPM, and how an early close of a
 * rewarded video is reported to the game and to tracking.
 */
package com.lansaren.opensdk.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alnotor.eyu_group.EyuAdMgr;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.lansaren.opensdk.ad.mediation.msdk.Util;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

/** Rules the ad calls rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    @Test
    public void ecpmIsThePriceTextAndZeroForAnythingElse() {
        assertEquals(12.5, Util.ecpm("12.5"), 0);
        assertEquals(0, Util.ecpm(null), 0);
        assertEquals(0, Util.ecpm(""), 0);
        assertEquals(0, Util.ecpm("abc"), 0);
        // "NaN" does parse as a double, so this case tests the non-finite check rather than the
        // parse failure.
        assertEquals(0, Util.ecpm("NaN"), 0);
    }

    @Test
    public void closedBeforeItsEndSendsSkipBeforeCloseAndTheNextRewardIsNotSkipped() {
        AdTestGame.start();
        EyuAdMgr.ShowRewardAd("Ads", "OnReward", "reward_ad");
        // close(false) ends the video before its end, so skip 5 takes the place of reward 6 and
        // the close event carries skip "1".
        TTRewardAd.showing.close(false);

        assertEquals(asList("Ads.OnReward 2", "Ads.OnReward 5", "Ads.OnReward 4"), AdTestGame.messages());
        assertEquals("NAAD_OnCLose {\"skip\":\"1\"}", ThinkingAnalyticsSDK.events.get(2));
        assertFalse(ThinkingAnalyticsSDK.events.contains("NAAD_OnReward"));

        AdTestGame.idle();
        UnityPlayer.messages.clear();
        EyuAdMgr.ShowRewardAd("Ads", "OnReward", "reward_ad");
        TTRewardAd.showing.close(true);
        // The skip state does not carry over, and the next full view reports reward 6 again.
        assertEquals(asList(2, 6, 4), AdTestGame.codes());
    }
}
