/*
 * Displays the anti-addiction notice string resource as the whole screen, using a padded TextView
 * built in code with no layout file.
 */
package com.lansaren.opensdk.anti_addiction.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lansaren.opensdk.anti_addiction.R;

/**
 * Shows the anti-addiction notice.
 */
public class NotifyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // The padding is 48 raw pixels, not dp, so its visible size changes with screen density.
        textView.setPadding(48, 48, 48, 48);
        textView.setText(R.string.anti_notice);
        setContentView(textView);
    }
}
