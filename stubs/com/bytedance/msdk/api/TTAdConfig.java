// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// the init config. It keeps the app id and name (printed at initialize); the rest it takes and drops.
package com.bytedance.msdk.api;

public class TTAdConfig {

    private String appId;
    private String appName;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder openAdnTest(boolean open) { return this; }
        public Builder isPanglePaid(boolean paid) { return this; }
        public Builder openDebugLog(boolean open) { return this; }
        public Builder usePangleTextureView(boolean use) { return this; }
        public Builder setPangleTitleBarTheme(int theme) { return this; }
        public Builder allowPangleShowNotify(boolean allow) { return this; }
        public Builder allowPangleShowPageWhenScreenLock(boolean allow) { return this; }
        public Builder setPangleDirectDownloadNetworkType(int... types) { return this; }
        public Builder needPangleClearTaskReset(String... names) { return this; }

        public TTAdConfig build() {
            return config;
        }
    }
}
