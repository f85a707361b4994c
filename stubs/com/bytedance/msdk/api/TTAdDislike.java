// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// the dislike dialog (the stand-in's ads have no dislike).
package com.bytedance.msdk.api;

public interface TTAdDislike {
    void showDislikeDialog();
    void setDislikeCallback(TTDislikeCallback callback);
}
