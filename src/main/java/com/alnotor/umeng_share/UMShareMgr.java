package com.alnotor.umeng_share;

import android.app.Activity;

import com.alnotor.common.game.BaseGameMessageSender;
import com.umeng.socialize.PlatformConfig;

/**
 * Umeng share: WeChat's keys are registered when the game screen starts.
 */
public class UMShareMgr {

    public static final UMShareMgr instance = new UMShareMgr();

    private UMShareMgr() {}

    public void init(Activity activity, BaseGameMessageSender gameMessageSender, String wxAppId, String wxAppKey) {
        PlatformConfig.setWeixin(wxAppId, wxAppKey);
    }
}
