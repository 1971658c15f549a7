package sdk.proxy.component.general;

public final class R {
    private R() {
    }

    public static final class string {
        public final static int app_name = 2131230720;
        public final static int certificate_detail = 2131230875;
        public final static int close = 2131230877;
        public final static int ssl_error_SSL_DATE_INVALID = 2131231675;
        public final static int ssl_error_SSL_EXPIRED = 2131231676;
        public final static int ssl_error_SSL_IDMISMATCH = 2131231677;
        public final static int ssl_error_SSL_INVALID = 2131231678;
        public final static int ssl_error_SSL_NOTYETVALID = 2131231679;
        public final static int ssl_error_SSL_UNTRUSTED = 2131231680;
        public final static int ssl_error_SSL_unknown = 2131231681;
        public final static int ssl_error_continue = 2131231682;
        public final static int ssl_error_msg = 2131231683;
        public final static int ssl_error_return = 2131231684;
        public final static int ssl_error_scan = 2131231685;
        public final static int ssl_error_warning = 2131231686;

        private string() {
        }
    }

    public static final class layout {
        public final static int activity_intelligent_service = 2131099680;

        private layout() {
        }
    }

    public static final class id {
        public final static int iv_toolbar_back = 2131034309;
        public final static int iv_toolbar_forward = 2131034310;
        public final static int iv_toolbar_reload = 2131034311;
        public final static int layout_toolbar = 2131034313;
        public final static int layout_toolbar_quit_img = 2131034314;
        public final static int layout_toolbar_top = 2131034315;
        public final static int layout_webview = 2131034316;
        public final static int toolbar_bg_bmp = 2131034402;
        public final static int tv_title_toolbar_top = 2131034407;
        public final static int v_process = 2131034449;

        private id() {
        }
    }

    public static final class drawable {
        public final static int toolbar_back_disenable = 2130968785;
        public final static int toolbar_back_enable = 2130968786;
        public final static int toolbar_back_selector = 2130968787;
        public final static int toolbar_forward_disenable = 2130968788;
        public final static int toolbar_forward_enable = 2130968789;
        public final static int toolbar_forward_selector = 2130968790;
        public final static int toolbar_quit = 2130968791;
        public final static int toolbar_quit_background_center = 2130968792;
        public final static int toolbar_quit_background_right = 2130968793;
        public final static int toolbar_reload = 2130968794;

        private drawable() {
        }
    }

    public static final class dimen {
        public final static int fab_margin = 2130903151;
        public final static int toolbar_bottom_height = 2130903215;

        private dimen() {
        }
    }

    public static final class color {
        public final static int process = 2130837691;
        public final static int toolbar_background = 2130837705;
        public final static int toolbar_text = 2130837706;

        private color() {
        }
    }
}
