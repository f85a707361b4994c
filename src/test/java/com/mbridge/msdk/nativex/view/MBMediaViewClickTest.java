/*
 * Robolectric tests set an MBMediaView's inline, full-screen and playing flags, click it once, and
 * compare the ordered action names it records. Inline playing gives access$8000 then pauseInline,
 * and inline not playing gives only access$8000. Full screen gives only fullScreenShowUI, and
 * otherwise the click gives access$8000 then openAd.
 */
package com.mbridge.msdk.nativex.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MBMediaViewClickTest {

    private MBMediaView clickIn(boolean inline, boolean fullScreen, boolean playing) {
        // Each case builds a fresh view in a new activity, so no actions carry over between tests.
        MBMediaView view = new MBMediaView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setState(inline, fullScreen, playing);
        view.performClick();
        return view;
    }

    @Test
    public void inlinePlayingClickPausesPlayback() {
        assertEquals(Arrays.asList("access$8000", "pauseInline"), clickIn(true, false, true).actions);
    }

    @Test
    public void inlineNotPlayingClickDoesNothingMore() {
        assertEquals(Arrays.asList("access$8000"), clickIn(true, false, false).actions);
    }

    @Test
    public void fullScreenClickShowsTheFullScreenUi() {
        assertEquals(Arrays.asList("fullScreenShowUI"), clickIn(true, true, true).actions);
    }

    @Test
    public void otherwiseTheClickOpensTheAd() {
        assertEquals(Arrays.asList("access$8000", "openAd"), clickIn(false, false, true).actions);
    }
}
