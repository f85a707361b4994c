/*
 * Holds app-wide settings as static fields: service IDs and keys, a channel name, and the event
 * names handed to the analytics logger. Most fields are not final, so any code can reassign them
 * at runtime. Only the two WX values are compile-time constants.
 */
package com.alnotor.sdk;

public class Constant
{
	public static int ADDICTION_TYPE = 3;
	/**
	 * Never assigned here, so it stays false until some caller sets it.
	 */
	public static boolean DEBUG_MODE;

	/**
	 * SdkMgr.activityInit passes this to UMShareMgr.init, together with WX_APP_KEY.
	 */
	public static final String WX_APP_ID =  "YOUR_WX_APP_ID";
	public static final String WX_APP_KEY = "";

	public static String CHANNEL = "eyu";
	public static String PANGLE_APP_ID = "YOUR_PANGLE_APP_ID";
	public static String PANGLE_APP_NAME = "卖车当首富";
	public static String UM_APP_KEY = "YOUR_UM_APP_KEY";
	public static String ADDICTION_APP_ID = "YOUR_ADDICTION_APP_ID";
	public static String ADDICTION_APP_SECRET = "YOUR_ADDICTION_APP_SECRET";
	public static String THINK_DATA_APP_ID = "YOUR_THINK_DATA_APP_ID";
	public static String TRACKING_IO_APP_ID= "YOUR_TRACKING_IO_APP_ID";

	/**
	 * Lifecycle and init event names share the GL_N_ prefix. SdkMgr logs the create, start and
	 * resume names with null parameters.
	 */
	public static String EVENT_ACTIVITY_CREATE = "GL_N_ACT_CRT";
	public static String EVENT_ACTIVITY_START = "GL_N_ACT_START";
	public static String EVENT_ACTIVITY_RESUME = "GL_N_ACT_RESUME";
	public static String EVENT_ACTIVITY_UM_INIT = "GL_N_ACT_UM_INIT";
	public static String EVENT_ACTIVITY_AD_INIT = "GL_N_ACT_AD_INIT";
	public static String EVENT_ACTIVITY_GDT_ACT_INIT = "GL_N_ACT_GDT_ACT_INIT";
	public static String EVENT_APPLICATION_AD_INIT = "GL_N_APP_AD_INIT";
	public static String EVENT_APPLICATION_UM_INIT = "GL_N_APP_UM_INIT";
	public static String EVENT_APPLICATION_GDT_ACT_INIT = "GL_N_APP_GDT_ACT_INIT";
	/**
	 * Ad callback event names share the NAAD_ prefix. The strings are logged exactly as written,
	 * so editing one changes the event name that gets reported.
	 */
	public static String EVENT_ON_AD_LOAD = "NAAD_OnLoad";
	public static String EVENT_ON_AD_LOAD_PROCESS_ERROR = "NAAD_OnLoadProError";
	public static String EVENT_ON_AD_ERROR = "NAAD_OnError";
	public static String EVENT_ON_AD_SHOW = "NAAD_OnShow";
	public static String EVENT_ON_AD_CLICK = "NAAD_OnClick";
	public static String EVENT_ON_AD_CLOSE = "NAAD_OnCLose";
	public static String EVENT_ON_AD_REWARD = "NAAD_OnReward";
	public static String EVENT_ON_AD_EXPOSE = "NAAD_OnExpose";
	public static String EVENT_LOAD_AD = "NAAD_LoadAd";
	public static String EVENT_SHOW_AD = "NAAD_ShowAd";
	public static String EVENT_ON_AD_VIDEO_CACHED = "NAAD_OnVideoCached";
	public static String EVENT_ON_AD_VIDEO_COMPLETE = "NAAD_OnVideoComplete";

	/**
	 * Permission start and end names, also under the GL_N_ prefix.
	 */
	public static String EVENT_PERMISSION_START = "GL_N_PER_START";
	public static String EVENT_PERMISSION_END = "GL_N_PER_END";
}
