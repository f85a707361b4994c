// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// Baidu's options (taken and dropped).
package com.bytedance.msdk.api;

public class BaiduExtraOptions {

    public static class Builder {
        public Builder setGDTExtraOption(int option) { return this; }
        public Builder setCacheVideoOnlyWifi(boolean onlyWifi) { return this; }

        public BaiduExtraOptions build() {
            return new BaiduExtraOptions();
        }
    }
}
