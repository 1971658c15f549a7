package sdk.proxy.component.obb;

public final class R {
    private R() {
    }

    public static final class style {
        public final static int ButtonBackground = 2131296428;
        public final static int NotificationText = 2131296435;
        public final static int NotificationTextSecondary = 2131296436;
        public final static int NotificationTextShadow = 2131296437;
        public final static int NotificationTitle = 2131296438;

        private style() {
        }
    }

    public static final class string {

        public final static int cn_completed = 2131230885;

        public final static int cn_connecting = 2131230886;

        public final static int cn_downloading = 2131230888;

        public final static int cn_failed = 2131230896;

        public final static int cn_failed_cancel = 2131230897;

        public final static int cn_failed_fetching_url = 2131230898;

        public final static int cn_failed_sdcard_full = 2131230899;

        public final static int cn_failed_unlicensed = 2131230900;

        public final static int cn_fetch_url = 2131230901;

        public final static int cn_paused_by_request = 2131230908;

        public final static int cn_paused_need_cellular_permission = 2131230909;

        public final static int cn_paused_network_setup_failure = 2131230910;

        public final static int cn_paused_network_unavailable = 2131230911;

        public final static int cn_paused_roaming = 2131230912;

        public final static int cn_paused_sdcard_unavailable = 2131230913;

        public final static int cn_paused_wifi_disabled_need_cellular_permission = 2131230914;

        public final static int de_completed = 2131230997;

        public final static int de_connecting = 2131230998;

        public final static int de_downloading = 2131231000;

        public final static int de_failed = 2131231003;

        public final static int de_failed_cancel = 2131231004;

        public final static int de_failed_fetching_url = 2131231005;

        public final static int de_failed_sdcard_full = 2131231006;

        public final static int de_failed_unlicensed = 2131231007;

        public final static int de_fetch_url = 2131231008;

        public final static int de_paused_by_request = 2131231015;

        public final static int de_paused_need_cellular_permission = 2131231016;

        public final static int de_paused_network_setup_failure = 2131231017;

        public final static int de_paused_network_unavailable = 2131231018;

        public final static int de_paused_roaming = 2131231019;

        public final static int de_paused_sdcard_unavailable = 2131231020;

        public final static int de_paused_wifi_disabled_need_cellular_permission = 2131231021;

        public final static int en_completed = 2131231057;

        public final static int en_connecting = 2131231058;

        public final static int en_downloading = 2131231060;

        public final static int en_failed = 2131231063;

        public final static int en_failed_cancel = 2131231064;

        public final static int en_failed_fetching_url = 2131231065;

        public final static int en_failed_sdcard_full = 2131231066;

        public final static int en_failed_unlicensed = 2131231067;

        public final static int en_fetch_url = 2131231068;

        public final static int en_paused_by_request = 2131231075;

        public final static int en_paused_need_cellular_permission = 2131231076;

        public final static int en_paused_network_setup_failure = 2131231077;

        public final static int en_paused_network_unavailable = 2131231078;

        public final static int en_paused_roaming = 2131231079;

        public final static int en_paused_sdcard_unavailable = 2131231080;

        public final static int en_paused_wifi_disabled_need_cellular_permission = 2131231081;

        public final static int fr_completed = 2131231119;

        public final static int fr_connecting = 2131231120;

        public final static int fr_downloading = 2131231122;

        public final static int fr_failed = 2131231125;

        public final static int fr_failed_cancel = 2131231126;

        public final static int fr_failed_fetching_url = 2131231127;

        public final static int fr_failed_sdcard_full = 2131231128;

        public final static int fr_failed_unlicensed = 2131231129;

        public final static int fr_fetch_url = 2131231130;

        public final static int fr_paused_by_request = 2131231137;

        public final static int fr_paused_need_cellular_permission = 2131231138;

        public final static int fr_paused_network_setup_failure = 2131231139;

        public final static int fr_paused_network_unavailable = 2131231140;

        public final static int fr_paused_roaming = 2131231141;

        public final static int fr_paused_sdcard_unavailable = 2131231142;

        public final static int fr_paused_wifi_disabled_need_cellular_permission = 2131231143;

        public final static int jp_completed = 2131231493;

        public final static int jp_connecting = 2131231494;

        public final static int jp_downloading = 2131231496;

        public final static int jp_failed = 2131231499;

        public final static int jp_failed_cancel = 2131231500;

        public final static int jp_failed_fetching_url = 2131231501;

        public final static int jp_failed_sdcard_full = 2131231502;

        public final static int jp_failed_unlicensed = 2131231503;

        public final static int jp_fetch_url = 2131231504;

        public final static int jp_paused_by_request = 2131231512;

        public final static int jp_paused_need_cellular_permission = 2131231513;

        public final static int jp_paused_network_setup_failure = 2131231514;

        public final static int jp_paused_network_unavailable = 2131231515;

        public final static int jp_paused_roaming = 2131231516;

        public final static int jp_paused_sdcard_unavailable = 2131231517;

        public final static int jp_paused_wifi_disabled_need_cellular_permission = 2131231518;

        public final static int kilobytes_per_second = 2131231553;

        public final static int kr_completed = 2131231572;

        public final static int kr_connecting = 2131231573;

        public final static int kr_downloading = 2131231575;

        public final static int kr_failed = 2131231582;

        public final static int kr_failed_cancel = 2131231583;

        public final static int kr_failed_fetching_url = 2131231584;

        public final static int kr_failed_sdcard_full = 2131231585;

        public final static int kr_failed_unlicensed = 2131231586;

        public final static int kr_fetch_url = 2131231587;

        public final static int kr_paused_by_request = 2131231598;

        public final static int kr_paused_need_cellular_permission = 2131231599;

        public final static int kr_paused_network_setup_failure = 2131231600;

        public final static int kr_paused_network_unavailable = 2131231601;

        public final static int kr_paused_roaming = 2131231602;

        public final static int kr_paused_sdcard_unavailable = 2131231603;

        public final static int kr_paused_wifi_disabled_need_cellular_permission = 2131231604;

        public final static int notification_download_complete = 2131231660;

        public final static int notification_download_failed = 2131231661;

        public final static int state_completed = 2131231687;

        public final static int state_connecting = 2131231688;

        public final static int state_downloading = 2131231689;

        public final static int state_failed = 2131231690;

        public final static int state_failed_cancelled = 2131231691;

        public final static int state_failed_fetching_url = 2131231692;

        public final static int state_failed_sdcard_full = 2131231693;

        public final static int state_failed_unlicensed = 2131231694;

        public final static int state_fetching_url = 2131231695;

        public final static int state_idle = 2131231696;

        public final static int state_paused_by_request = 2131231697;

        public final static int state_paused_network_setup_failure = 2131231698;

        public final static int state_paused_network_unavailable = 2131231699;

        public final static int state_paused_roaming = 2131231700;

        public final static int state_paused_sdcard_unavailable = 2131231701;

        public final static int state_paused_wifi_disabled = 2131231702;

        public final static int state_paused_wifi_unavailable = 2131231703;

        public final static int state_unknown = 2131231704;

        public final static int th_connecting = 2131231730;

        public final static int th_downloading = 2131231731;

        public final static int th_failed = 2131231736;

        public final static int th_failed_cancel = 2131231737;

        public final static int th_failed_fetching_url = 2131231738;

        public final static int th_failed_sdcard_full = 2131231739;

        public final static int th_failed_unlicensed = 2131231740;

        public final static int th_fetch_url = 2131231741;

        public final static int th_paused_by_request = 2131231742;

        public final static int th_paused_need_cellular_permission = 2131231743;

        public final static int th_paused_network_setup_failure = 2131231744;

        public final static int th_paused_network_unavailable = 2131231745;

        public final static int th_paused_roaming = 2131231746;

        public final static int th_paused_sdcard_unavailable = 2131231747;

        public final static int th_paused_wifi_disabled_need_cellular_permission = 2131231748;

        public final static int time_remaining = 2131231775;

        public final static int time_remaining_notification = 2131231776;

        public final static int tw_completed = 2131231803;

        public final static int tw_connecting = 2131231804;

        public final static int tw_downloading = 2131231806;

        public final static int tw_failed = 2131231813;

        public final static int tw_failed_cancel = 2131231814;

        public final static int tw_failed_fetching_url = 2131231815;

        public final static int tw_failed_sdcard_full = 2131231816;

        public final static int tw_failed_unlicensed = 2131231817;

        public final static int tw_fetch_url = 2131231818;

        public final static int tw_paused_by_request = 2131231825;

        public final static int tw_paused_need_cellular_permission = 2131231826;

        public final static int tw_paused_network_setup_failure = 2131231827;

        public final static int tw_paused_network_unavailable = 2131231828;

        public final static int tw_paused_roaming = 2131231829;

        public final static int tw_paused_sdcard_unavailable = 2131231830;

        public final static int tw_paused_wifi_disabled_need_cellular_permission = 2131231831;

        public final static int us_completed = 2131231872;

        public final static int us_connecting = 2131231873;

        public final static int us_downloading = 2131231875;

        public final static int us_failed = 2131231882;

        public final static int us_failed_cancel = 2131231883;

        public final static int us_failed_fetching_url = 2131231884;

        public final static int us_failed_sdcard_full = 2131231885;

        public final static int us_failed_unlicensed = 2131231886;

        public final static int us_fetch_url = 2131231887;

        public final static int us_paused_by_request = 2131231894;

        public final static int us_paused_need_cellular_permission = 2131231895;

        public final static int us_paused_network_setup_failure = 2131231896;

        public final static int us_paused_network_unavailable = 2131231897;

        public final static int us_paused_roaming = 2131231898;

        public final static int us_paused_sdcard_unavailable = 2131231899;

        public final static int us_paused_wifi_disabled_need_cellular_permission = 2131231900;

        public final static int vn_completed = 2131231945;

        public final static int vn_connecting = 2131231946;

        public final static int vn_downloading = 2131231947;

        public final static int vn_failed = 2131231952;

        public final static int vn_failed_cancel = 2131231953;

        public final static int vn_failed_fetching_url = 2131231954;

        public final static int vn_failed_sdcard_full = 2131231955;

        public final static int vn_failed_unlicensed = 2131231956;

        public final static int vn_fetch_url = 2131231957;

        public final static int vn_paused_by_request = 2131231958;

        public final static int vn_paused_need_cellular_permission = 2131231959;

        public final static int vn_paused_network_setup_failure = 2131231960;

        public final static int vn_paused_network_unavailable = 2131231961;

        public final static int vn_paused_roaming = 2131231962;

        public final static int vn_paused_sdcard_unavailable = 2131231963;

        public final static int vn_paused_wifi_disabled_need_cellular_permission = 2131231964;

        private string() {
        }
    }

    public static final class layout {
        public final static int status_bar_ongoing_event_progress_bar = 2131099733;

        private layout() {
        }
    }

    public static final class id {
        public final static int appIcon = 2131034152;
        public final static int description = 2131034248;
        public final static int notificationLayout = 2131034340;
        public final static int progress_bar = 2131034347;
        public final static int progress_bar_frame = 2131034348;
        public final static int progress_text = 2131034351;
        public final static int time_remaining = 2131034398;
        public final static int title = 2131034399;

        private id() {
        }
    }

    public static final class drawable {
        public final static int notify_panel_notification_icon_bg = 2130968784;

        private drawable() {
        }
    }
}
