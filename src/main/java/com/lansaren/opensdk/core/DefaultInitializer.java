package com.lansaren.opensdk.core;

import android.content.Context;

import com.lansaren.opensdk.common.event.EventHelper;
import com.lansaren.opensdk.core.base.Initializer;

/**
 * Always the first initializer: it registers the event target that feeds the analytics SDKs.
 */
class DefaultInitializer extends Initializer {

    @Override
    public void init(Context context) {
        EventHelper.getInstance().addEventTarget(new CustomEventTarget(context));
    }

    @Override
    public boolean isSdkInitFinished() {
        return true;
    }
}
