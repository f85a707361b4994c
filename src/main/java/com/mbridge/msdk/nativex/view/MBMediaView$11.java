/*
 * Handles a click on one MBMediaView: outside full screen it first runs a helper, shows the
 * controller's sound indicator and progress view, then takes the inline, full-screen or fallback
 * branch; any Throwable is only logged.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

import com.mbridge.msdk.foundation.tools.LogTool;
import com.mbridge.msdk.widget.ViewClickListener;

final class MBMediaView$11 extends ViewClickListener {
   final MBMediaView mediaView;

   MBMediaView$11(final MBMediaView mediaView) {
      super();
      this.mediaView = mediaView;
   }

   @Override
   protected final void onViewClick(final View view) {
      try {
         if(!this.mediaView.isFullScreen) {
            MBMediaView.access$8000(this.mediaView);
         }

         this.mediaView.controller.showSoundIndicator(true);
         this.mediaView.controller.showProgressView(true);
         // The inline branch needs no end card attached to a parent and always returns, so the
         // later branches never see an inline click outside full screen.
         if(this.mediaView.isInline && !this.mediaView.isFullScreen && (this.mediaView.endCardView == null || this.mediaView.endCardView.getParent() == null)) {
            // Acts only while the video is playing and the half-loading view is hidden; otherwise
            // the click is just logged.
            if(!this.mediaView.controller.halfLoadingViewisVisible() && this.mediaView.controller.isPlaying()) {
               MBMediaView.access$8100(this.mediaView);
               return;
            }

            LogTool.logDebug("MBMediaView", "is loading or no playing return;");
            return;
         }

         if(this.mediaView.isFullScreen) {
            LogTool.logDebug("MBMediaView", "fullScreenShowUI");
            MBMediaView.access$8200(this.mediaView);
            return;
         }

         // Prefer the stored context, fall back to the clicked view's context
         if(this.mediaView.context != null) {
            MBMediaView.access$5500(this.mediaView, this.mediaView.context);
         } else {
            MBMediaView.access$5500(this.mediaView, view.getContext());
         }

         LogTool.logWarning("MBMediaView", "不允许全屏 跳gp");
      } catch (Throwable e) {
         LogTool.logError("MBMediaView", e.getMessage(), e);
      }
   }
}
