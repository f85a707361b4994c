// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// GDT's options (taken and dropped).
package com.bytedance.msdk.api;

public class GDTExtraOption {

    public static class Builder {
        public Builder setGDTAutoPlayMuted(boolean muted) { return this; }
        public Builder setGDTDetailPageMuted(boolean muted) { return this; }
        public Builder setGDTEnableDetailPage(boolean enable) { return this; }
        public Builder setGDTEnableUserControl(boolean enable) { return this; }
        public Builder setAutoPlayPolicy(int policy) { return this; }
        public Builder setDownAPPConfirmPolicy(int policy) { return this; }
        public Builder setBrowserType(int type) { return this; }

        public GDTExtraOption build() {
            return new GDTExtraOption();
        }
    }
}
