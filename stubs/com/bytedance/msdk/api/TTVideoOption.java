// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// video options (taken and dropped: the stand-in plays no video).
package com.bytedance.msdk.api;

public class TTVideoOption {

    public static class Builder {
        public Builder setMuted(boolean muted) { return this; }
        public Builder setAdmobAppVolume(float volume) { return this; }
        public Builder setGDTExtraOption(GDTExtraOption option) { return this; }
        public Builder setBaiduExtraOption(BaiduExtraOptions options) { return this; }

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
