package com.lansaren.opensdk.ad;

/**
 * Ad platforms the SDK can init. A key of ad_key_setting.json names its platform in "network"
 * (e.g. "msdk").
 */
public enum AdPlatform {
    MSDK
}
