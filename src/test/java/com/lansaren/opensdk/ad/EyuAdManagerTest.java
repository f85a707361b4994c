/*
 * Shows interstitial, banner, native and splash ads on the game screen through EyuAdManager.show,
 * and checks what the game is told and where each view lands. Each test starts from
 * AdTestGame.start, which loads the ads and clears earlier messages. The test SDK classes expose
 * the ad being shown so a test can click or close it.
 */
package com.lansaren.opensdk.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnotor.activity.CustomUnityActivity;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.lansaren.opensdk.ad.mediation.msdk.EyuNativeAdAdapter;
import com.lansaren.opensdk.ad.mediation.msdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The other ad formats shown on the game screen through EyuAdManager.show. EyuAdMgr's one
 * listener reports them to the game as it does rewarded video: SHOW 2, CLICK 3, SKIP 5 (closed
 * without a reward), CLOSE 4, LOAD_SUCCESS 0.
 */
@RunWith(RobolectricTestRunner.class)
public class EyuAdManagerTest {

    private final EyuAdManager ads = EyuAdManager.getInstance();

    @Test
    public void interstitialShowsFullScreenAndLoadsAgainAfterItCloses() {
        CustomUnityActivity game = AdTestGame.start();
        assertTrue(ads.isAdLoaded("interstitial_ad"));

        ads.show(game, "interstitial_ad");
        TTFullVideoAd.showing.click();
        TTFullVideoAd.showing.close();

        // An interstitial closes without a reward, so skip 5 comes before close 4.
        assertEquals(asList(2, 3, 5, 4), AdTestGame.codes());
        // The used ad stays unloaded until the looper runs the reload.
        assertFalse(ads.isAdLoaded("interstitial_ad"));
        AdTestGame.idle();
        assertTrue(ads.isAdLoaded("interstitial_ad"));
    }

    @Test
    public void bannerViewGoesAtTheBottomOfTheGameScreen() {
        CustomUnityActivity game = AdTestGame.start();
        ViewGroup screen = game.findViewById(android.R.id.content);

        ads.show(game, "banner_ad");
        // Child 0 is what the game screen already shows, and the ad is added after it.
        View banner = screen.getChildAt(1);

        assertEquals(2, screen.getChildCount());
        assertTrue(banner.isAttachedToWindow());
        AdTestGame.idle();
        // Layout runs only when the looper is idled, so the position is checked afterwards: the
        // banner's bottom must meet the screen's bottom.
        assertEquals(screen.getHeight(), banner.getBottom());
        // The height is 50dp scaled by display density, e.g. 50 × 2.75 = 137.5, rounded to 138
        // pixels.
        assertEquals(Math.round(50 * game.getResources().getDisplayMetrics().density), banner.getHeight());
        // Shown once it is on screen, then clicked.
        banner.performClick();
        assertEquals(asList(2, 3), AdTestGame.codes());
    }

    @Test
    public void nativeAdIsRenderedIntoItsLayoutOverTheGameScreen() {
        CustomUnityActivity game = AdTestGame.start();
        ViewGroup screen = game.findViewById(android.R.id.content);

        ads.show(game, "native_ad");
        View ad = screen.getChildAt(1);

        assertEquals("YOUR_MSDK_NATIVE_UNIT_ID", text(ad, R.id.tv_listitem_ad_title));
        // The description is the requested size in dp: the screen width, truncated to an int, by
        // 340.
        assertEquals((int) EyuNativeAdAdapter.getScreenWidthDp(game) + "x340", text(ad, R.id.tv_listitem_ad_desc));
        assertEquals("查看详情", text(ad, R.id.btn_listitem_creative));
        assertEquals("广告来源", text(ad, R.id.tv_listitem_ad_source));
        assertTrue(ad.findViewById(R.id.btn_listitem_creative).isAttachedToWindow());
        ad.findViewById(R.id.btn_listitem_creative).performClick();
        assertEquals(asList(2, 3), AdTestGame.codes());
    }

    @Test
    public void splashFillsTheGameScreenUntilItsCountdownEnds() {
        CustomUnityActivity game = AdTestGame.start();
        ViewGroup screen = game.findViewById(android.R.id.content);

        ads.show(game, "splash_ad");
        View splash = screen.getChildAt(1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getLayoutParams().height);
        assertEquals(asList(2), AdTestGame.codes());

        // Advancing the looper by the countdown lets the splash end on its own, without any close
        // call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MS));
        assertEquals(1, screen.getChildCount());
        // The splash view is removed, and after skip and close a new splash loads and reports 0.
        assertEquals(asList(2, 5, 4, 0), AdTestGame.codes());
    }

    /**
     * Returns the text of the TextView with this id inside the ad; an id that is not a TextView
     * throws ClassCastException.
     */
    private static String text(View ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }
}
