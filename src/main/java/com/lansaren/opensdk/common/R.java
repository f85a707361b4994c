package com.lansaren.opensdk.common;

/**
 * Resource ids of the common module, held as constants.
 */
public final class R {

    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int ad_failed_to_load = 2131689501;
        public static final int app_name = 2131689502;
    }

    public static final class style {
        private style() {
        }

        public static final int loadDialog = 2131755751;
    }

    public static final class id {
        private id() {
        }

        public static final int native_ad_bg_layout = 2131231127;
        public static final int native_ad_call_btn = 2131231128;
        public static final int native_ad_choices_framelayout = 2131231129;
        public static final int native_ad_close_btn = 2131231130;
        public static final int native_ad_desc = 2131231131;
        public static final int native_ad_icon = 2131231132;
        public static final int native_ad_media_layout = 2131231134;
        public static final int native_ad_title = 2131231135;
    }
}
