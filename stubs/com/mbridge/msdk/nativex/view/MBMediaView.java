// Stand-in for Mintegral's native media view (Mintegral's SDK is not served here): a plain view
// holding the state its click listener reads. As the real view does, it sets that listener on
// itself; each action the listener asks for is printed and kept in actions.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MBMediaView extends FrameLayout {

    boolean isFullScreen;
    boolean isInline;
    View endCardView;
    Context context;
    final Controller controller = new Controller();

    /** What the click asked the view to do, in order. */
    public final List<String> actions = new ArrayList<>();

    public MBMediaView(Context context) {
        super(context);
        this.context = context;
        setOnClickListener(new MBMediaView$11(this));
    }

    /** Sets the state a click is read against. */
    public void setState(boolean inline, boolean fullScreen, boolean playing) {
        isInline = inline;
        isFullScreen = fullScreen;
        controller.playing = playing;
    }

    private void act(String action) {
        System.out.println("MBMediaView " + action);
        actions.add(action);
    }

    static void access$8000(MBMediaView view) {
        view.act("access$8000");
    }

    static void access$8100(MBMediaView view) {
        view.controller.playing = false;
        view.act("pauseInline");
    }

    static void access$8200(MBMediaView view) {
        view.act("fullScreenShowUI");
    }

    static void access$5500(MBMediaView view, Context context) {
        view.act("openAd");
    }

    /** The player's controls. */
    static class Controller {
        boolean playing;
        boolean halfLoadingVisible;

        void showSoundIndicator(boolean show) {
        }

        void showProgressView(boolean show) {
        }

        boolean halfLoadingViewisVisible() {
            return halfLoadingVisible;
        }

        boolean isPlaying() {
            return playing;
        }
    }
}
