/*
 * A modal loading spinner using the loadDialogStyle theme. Dialog runs onCreate on first show, so
 * the layout and progressBar are set only then. Each fragment creates one lazily and makes it
 * non-cancelable.
 */
package com.lansaren.opensdk.anti_addiction.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.lansaren.opensdk.anti_addiction.R;

public class LoadingDialog extends Dialog {

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        progressBar = contentView.findViewById(R.id.progressBar);
        setContentView(contentView);
    }

    public LoadingDialog(Context context) {
        super(context, R.style.loadDialogStyle);
    }
}
