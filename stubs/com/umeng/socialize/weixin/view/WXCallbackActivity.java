// Stand-in for Umeng share's WeChat callback screen: it takes WeChat's result intent, prints it
// and finishes, as the screen does once it has handed the result on.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        System.out.println("WXCallbackActivity result " + intent.getExtras());
        finish();
    }
}
