// Stand-in for Mintegral's click listener base (Mintegral's SDK is not served here): a click is
// handed to onViewClick.
package com.mbridge.msdk.widget;

import android.view.View;

public abstract class ViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

    protected abstract void onViewClick(View view);
}
