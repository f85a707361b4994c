// Stand-in for Umeng share's platform settings (Umeng share is not served by any registry here):
// it prints and keeps the WeChat keys it is given.
package com.umeng.socialize;

public class PlatformConfig {

    public static String weixinAppId;
    public static String weixinAppKey;

    public static void setWeixin(String appId, String appKey) {
        System.out.println("UMShare setWeixin appId=" + appId + " appKey=" + appKey);
        weixinAppId = appId;
        weixinAppKey = appKey;
    }
}
