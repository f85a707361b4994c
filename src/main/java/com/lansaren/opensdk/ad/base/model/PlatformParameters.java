package com.lansaren.opensdk.ad.base.model;

import android.os.Bundle;

/**
 * What a platform's initializer gets: the app's Bundle for it and whether to run in debug mode.
 */
public class PlatformParameters {

    private final Bundle parameters;
    private final boolean debugMode;

    public PlatformParameters(Bundle parameters, boolean debugMode) {
        this.parameters = parameters;
        this.debugMode = debugMode;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public boolean isDebugMode() {
        return debugMode;
    }
}
