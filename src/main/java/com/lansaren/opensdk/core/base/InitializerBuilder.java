package com.lansaren.opensdk.core.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the initializers that SdkCompatBase.init runs, in the order they were added.
 */
public abstract class InitializerBuilder {

    private final List<Initializer> mInitializerList = new ArrayList<>();
    private boolean debugMode;

    public void addInitializer(Initializer initializer) {
        mInitializerList.add(initializer);
    }

    public List<Initializer> getInitializerList() {
        return mInitializerList;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public abstract void configThinkData(String key);

    /**
     * ThinkingData starts with the others and reports finished once its SDK instance exists.
     */
    public void configThinkData(String key, String serverUrl) {
        addInitializer(new Initializer() {
            @Override
            public void init(Context context) {
                TAEventTracker.getInstance().init(context, key, serverUrl);
            }

            @Override
            public boolean isSdkInitFinished() {
                return TAEventTracker.getInstance().isInit();
            }
        });
    }
}
