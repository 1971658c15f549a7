package com.brivadex.share;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296270;
        public static final int AppTheme = 2131296271;
        public static final int dialogstyle = 2131296643;

        private style() {
        }
    }

    public static final class string {
        public static final int cn_share_facebook_install_error = 2131230925;
        public static final int cn_share_kakao_install_error = 2131230926;
        public static final int cn_share_line_install_error = 2131230927;
        public static final int cn_share_twitter_install_error = 2131230928;
        public static final int cn_share_whatsapp_install_error = 2131230929;
        public static final int facebook = 2131231110;
        public static final int hwy = 2131231471;
        public static final int jp_share_facebook_install_error = 2131231528;
        public static final int jp_share_kakao_install_error = 2131231529;
        public static final int jp_share_line_install_error = 2131231530;
        public static final int jp_share_twitter_install_error = 2131231531;
        public static final int jp_share_whatsapp_install_error = 2131231532;
        public static final int kakao = 2131231552;
        public static final int kr_share_facebook_install_error = 2131231614;
        public static final int kr_share_kakao_install_error = 2131231615;
        public static final int kr_share_line_install_error = 2131231616;
        public static final int kr_share_twitter_install_error = 2131231617;
        public static final int kr_share_whatsapp_install_error = 2131231618;
        public static final int line = 2131231638;
        public static final int qq = 2131231671;
        public static final int qq_f = 2131231672;
        public static final int th_share_facebook_install_error = 2131231758;
        public static final int th_share_kakao_install_error = 2131231759;
        public static final int th_share_line_install_error = 2131231760;
        public static final int th_share_twitter_install_error = 2131231761;
        public static final int th_share_whatsapp_install_error = 2131231762;
        public static final int tw_share_facebook_install_error = 2131231841;
        public static final int tw_share_kakao_install_error = 2131231842;
        public static final int tw_share_line_install_error = 2131231843;
        public static final int tw_share_twitter_install_error = 2131231844;
        public static final int tw_share_whatsapp_install_error = 2131231845;
        public static final int twitter = 2131231865;
        public static final int us_share_facebook_install_error = 2131231910;
        public static final int us_share_kakao_install_error = 2131231911;
        public static final int us_share_line_install_error = 2131231912;
        public static final int us_share_twitter_install_error = 2131231913;
        public static final int us_share_whatsapp_install_error = 2131231914;
        public static final int vn_share_facebook_install_error = 2131231965;
        public static final int vn_share_kakao_install_error = 2131231966;
        public static final int vn_share_line_install_error = 2131231967;
        public static final int vn_share_twitter_install_error = 2131231968;
        public static final int vn_share_whatsapp_install_error = 2131231969;
        public static final int wb = 2131231982;
        public static final int wb_f = 2131231983;
        public static final int whatsapp = 2131231984;
        public static final int wx = 2131231985;
        public static final int wx_f = 2131231986;

        private string() {
        }
    }

    public static final class layout {
        public static final int layout_dialog = 2131099712;
        public static final int layout_item = 2131099714;

        private layout() {
        }
    }

    public static final class id {
        public static final int grid_view = 2131034274;
        public static final int imageView = 2131034302;
        public static final int textView = 2131034396;

        private id() {
        }
    }

    public static final class drawable {
        public static final int hwy_share = 2130968759;
        public static final int hwy_share_fb = 2130968760;
        public static final int hwy_share_kakao = 2130968761;
        public static final int hwy_share_line = 2130968762;
        public static final int hwy_share_qq = 2130968763;
        public static final int hwy_share_qq_f = 2130968764;
        public static final int hwy_share_tw = 2130968765;
        public static final int hwy_share_wb = 2130968766;
        public static final int hwy_share_whatsapp = 2130968767;
        public static final int hwy_share_wx = 2130968768;
        public static final int hwy_share_wx_f = 2130968769;

        private drawable() {
        }
    }
}
