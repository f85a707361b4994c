/*
 * Subclasses the Umeng social library's WXCallbackActivity without adding any behaviour of its
 * own.
 */
package com.alnotor.car.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{}
