// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// the dislike dialog's callback (the stand-in's ads have no dislike).
package com.bytedance.msdk.api;

public interface TTDislikeCallback {
    void onShow();
    void onSelected(int position, String value);
    void onCancel();
    void onRefuse();
}
