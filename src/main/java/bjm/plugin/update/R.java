package bjm.plugin.update;

public final class R {
    private R() {
    }

    public static final class string {

        public static final int app_name = 2131230720;
        public static final int roundtable_version = 2131231673;

        public static final int en_permission_wait_msg = 2131231088;
        public static final int en_permission_wait_open = 2131231090;
        public static final int en_permission_wait_no = 2131231089;
        public static final int en_permission_guide_msg_phone = 2131231084;
        public static final int en_permission_guide_msg_sdcard = 2131231085;
        public static final int en_permission_guide_agree = 2131231082;
        public static final int en_permission_guide_exitGame = 2131231083;
        public static final int en_permission_tip_msg = 2131231086;
        public static final int en_permission_tip_ok = 2131231087;

        public static final int cn_permission_wait_msg = 2131230922;
        public static final int cn_permission_wait_open = 2131230924;
        public static final int cn_permission_wait_no = 2131230923;
        public static final int cn_permission_guide_msg_phone = 2131230917;
        public static final int cn_permission_guide_msg_sdcard = 2131230918;
        public static final int cn_permission_guide_agree = 2131230915;
        public static final int cn_permission_guide_exitGame = 2131230916;
        public static final int cn_permission_tip_msg = 2131230919;
        public static final int cn_permission_tip_ok = 2131230921;
        public static final int cn_permission_tip_msg_with_phone = 2131230920;

        public static final int tw_permission_wait_msg = 2131231838;
        public static final int tw_permission_wait_open = 2131231840;
        public static final int tw_permission_wait_no = 2131231839;
        public static final int tw_permission_guide_msg_phone = 2131231834;
        public static final int tw_permission_guide_msg_sdcard = 2131231835;
        public static final int tw_permission_guide_agree = 2131231832;
        public static final int tw_permission_guide_exitGame = 2131231833;
        public static final int tw_permission_tip_msg = 2131231836;
        public static final int tw_permission_tip_ok = 2131231837;

        public static final int kr_permission_wait_msg = 2131231611;
        public static final int kr_permission_wait_open = 2131231613;
        public static final int kr_permission_wait_no = 2131231612;
        public static final int kr_permission_guide_msg_phone = 2131231607;
        public static final int kr_permission_guide_msg_sdcard = 2131231608;
        public static final int kr_permission_guide_agree = 2131231605;
        public static final int kr_permission_guide_exitGame = 2131231606;
        public static final int kr_permission_tip_msg = 2131231609;
        public static final int kr_permission_tip_ok = 2131231610;

        public static final int fr_permission_wait_msg = 2131231150;
        public static final int fr_permission_wait_open = 2131231152;
        public static final int fr_permission_wait_no = 2131231151;
        public static final int fr_permission_guide_msg_phone = 2131231146;
        public static final int fr_permission_guide_msg_sdcard = 2131231147;
        public static final int fr_permission_guide_agree = 2131231144;
        public static final int fr_permission_guide_exitGame = 2131231145;
        public static final int fr_permission_tip_msg = 2131231148;
        public static final int fr_permission_tip_ok = 2131231149;

        public static final int jp_permission_wait_msg = 2131231525;
        public static final int jp_permission_wait_open = 2131231527;
        public static final int jp_permission_wait_no = 2131231526;
        public static final int jp_permission_guide_msg_phone = 2131231521;
        public static final int jp_permission_guide_msg_sdcard = 2131231522;
        public static final int jp_permission_guide_agree = 2131231519;
        public static final int jp_permission_guide_exitGame = 2131231520;
        public static final int jp_permission_tip_msg = 2131231523;
        public static final int jp_permission_tip_ok = 2131231524;

        public static final int mo_permission_wait_msg = 2131231645;
        public static final int mo_permission_wait_open = 2131231647;
        public static final int mo_permission_wait_no = 2131231646;
        public static final int mo_permission_guide_msg_phone = 2131231641;
        public static final int mo_permission_guide_msg_sdcard = 2131231642;
        public static final int mo_permission_guide_agree = 2131231639;
        public static final int mo_permission_guide_exitGame = 2131231640;
        public static final int mo_permission_tip_msg = 2131231643;
        public static final int mo_permission_tip_ok = 2131231644;

        public static final int hk_permission_wait_msg = 2131231456;
        public static final int hk_permission_wait_open = 2131231458;
        public static final int hk_permission_wait_no = 2131231457;
        public static final int hk_permission_guide_msg_phone = 2131231452;
        public static final int hk_permission_guide_msg_sdcard = 2131231453;
        public static final int hk_permission_guide_agree = 2131231450;
        public static final int hk_permission_guide_exitGame = 2131231451;
        public static final int hk_permission_tip_msg = 2131231454;
        public static final int hk_permission_tip_ok = 2131231455;

        public static final int th_permission_wait_msg = 2131231755;
        public static final int th_permission_wait_open = 2131231757;
        public static final int th_permission_wait_no = 2131231756;
        public static final int th_permission_guide_msg_phone = 2131231751;
        public static final int th_permission_guide_msg_sdcard = 2131231752;
        public static final int th_permission_guide_agree = 2131231749;
        public static final int th_permission_guide_exitGame = 2131231750;
        public static final int th_permission_tip_msg = 2131231753;
        public static final int th_permission_tip_ok = 2131231754;

        public static final int vi_permission_wait_msg = 2131231942;
        public static final int vi_permission_wait_open = 2131231944;
        public static final int vi_permission_wait_no = 2131231943;
        public static final int vi_permission_guide_msg_phone = 2131231938;
        public static final int vi_permission_guide_msg_sdcard = 2131231939;
        public static final int vi_permission_guide_agree = 2131231936;
        public static final int vi_permission_guide_exitGame = 2131231937;
        public static final int vi_permission_tip_msg = 2131231940;
        public static final int vi_permission_tip_ok = 2131231941;

        public static final int ko_permission_wait_msg = 2131231560;
        public static final int ko_permission_wait_open = 2131231562;
        public static final int ko_permission_wait_no = 2131231561;
        public static final int ko_permission_guide_msg_phone = 2131231556;
        public static final int ko_permission_guide_msg_sdcard = 2131231557;
        public static final int ko_permission_guide_agree = 2131231554;
        public static final int ko_permission_guide_exitGame = 2131231555;
        public static final int ko_permission_tip_msg = 2131231558;
        public static final int ko_permission_tip_ok = 2131231559;

        public static final int ja_permission_wait_msg = 2131231484;
        public static final int ja_permission_wait_open = 2131231486;
        public static final int ja_permission_wait_no = 2131231485;
        public static final int ja_permission_guide_msg_phone = 2131231480;
        public static final int ja_permission_guide_msg_sdcard = 2131231481;
        public static final int ja_permission_guide_agree = 2131231478;
        public static final int ja_permission_guide_exitGame = 2131231479;
        public static final int ja_permission_tip_msg = 2131231482;
        public static final int ja_permission_tip_ok = 2131231483;

        public static final int us_permission_wait_msg = 2131231907;
        public static final int us_permission_wait_open = 2131231909;
        public static final int us_permission_wait_no = 2131231908;
        public static final int us_permission_guide_msg_phone = 2131231903;
        public static final int us_permission_guide_msg_sdcard = 2131231904;
        public static final int us_permission_guide_agree = 2131231901;
        public static final int us_permission_guide_exitGame = 2131231902;
        public static final int us_permission_tip_msg = 2131231905;
        public static final int us_permission_tip_ok = 2131231906;

        public static final int de_permission_wait_msg = 2131231028;
        public static final int de_permission_wait_open = 2131231030;
        public static final int de_permission_wait_no = 2131231029;
        public static final int de_permission_guide_msg_phone = 2131231024;
        public static final int de_permission_guide_msg_sdcard = 2131231025;
        public static final int de_permission_guide_agree = 2131231022;
        public static final int de_permission_guide_exitGame = 2131231023;
        public static final int de_permission_tip_msg = 2131231026;
        public static final int de_permission_tip_ok = 2131231027;

        public static final int permission_msg_zh = 2131231668;
        public static final int permission_msg_tw = 2131231665;
        public static final int permission_msg_us = 2131231666;

        public static final int permission_msg_vi = 2131231667;
        public static final int permission_msg_th = 2131231664;
        public static final int permission_msg_ja = 2131231662;
        public static final int permission_msg_ko = 2131231663;

        public static final int kr_before_permission_title = 2131231565;
        public static final int kr_before_permission_msg = 2131231564;
        public static final int kr_before_permission_button_ok = 2131231563;

        public static final int kr_over_permission_title = 2131231597;
        public static final int kr_over_permission_msg = 2131231596;
        public static final int kr_over_permission_button_setting = 2131231595;
        public static final int kr_over_permission_button_cancel = 2131231594;


        public static final int cn_desc_1 = 2131230887;

        public static final int cn_update_error = 2131230935;
        public static final int cn_update_desc = 2131230933;
        public static final int cn_btn_start = 2131230880;
        public static final int cn_btn_cancel = 2131230878;
        public static final int cn_update_failed = 2131230936;
        public static final int cn_update_success = 2131230937;
        public static final int cn_check_result_title = 2131230882;
        public static final int cn_check_result_title1 = 2131230883;
        public static final int cn_txt_result_b = 2131230930;
        public static final int cn_txt_result_p = 2131230932;
        public static final int cn_txt_result_e = 2131230931;
        public static final int cn_ed_text_error = 2131230889;
        public static final int cn_exit_title = 2131230895;
        public static final int cn_exit_message = 2131230894;
        public static final int cn_exit_cancel = 2131230892;
        public static final int cn_exit_confirm = 2131230893;
        public static final int cn_mail = 2131230903;
        public static final int cn_btn_check_msg_result = 2131230879;
        public static final int cn_ed_text_hint = 2131230890;
        public static final int cn_check_index = 2131230881;
        public static final int cn_look_result_title = 2131230902;

        public static final int cn_no_network_msg = 2131230907;
        public static final int cn_network_ok = 2131230905;
        public static final int cn_network_failed = 2131230904;
        public static final int cn_network_title = 2131230906;


        public static final int cn_update_desc_mys = 2131230934;
        public static final int cn_check_result_title_mys = 2131230884;
        public static final int cn_ed_text_hint_mys = 2131230891;

        public static final int cn_yc_update_title = 2131230948;
        public static final int cn_yc_update_desc = 2131230942;
        public static final int cn_yc_update_working = 2131230949;
        public static final int cn_yc_update_button1 = 2131230939;
        public static final int cn_yc_update_button2 = 2131230940;
        public static final int cn_yc_update_error_desc = 2131230946;
        public static final int cn_yc_update_error_button1 = 2131230944;
        public static final int cn_yc_update_error_button2 = 2131230945;
        public static final int cn_yc_update_opentype = 2131230947;
        public static final int cn_yc_update_download_url_error = 2131230943;
        public static final int cn_yc_update_autoupdate_failed = 2131230938;
        public static final int cn_yc_update_connected_timeout = 2131230941;


        /*台灣語言包*/
        public static final int tw_desc_1 = 2131231805;

        public static final int tw_update_error = 2131231850;
        public static final int tw_update_desc = 2131231849;
        public static final int tw_btn_start = 2131231799;
        public static final int tw_btn_cancel = 2131231797;
        public static final int tw_update_failed = 2131231851;
        public static final int tw_update_success = 2131231852;
        public static final int tw_check_result_title = 2131231801;
        public static final int tw_check_result_title1 = 2131231802;
        public static final int tw_txt_result_b = 2131231846;
        public static final int tw_txt_result_p = 2131231848;
        public static final int tw_txt_result_e = 2131231847;
        public static final int tw_ed_text_error = 2131231807;
        public static final int tw_exit_title = 2131231812;
        public static final int tw_exit_message = 2131231811;
        public static final int tw_exit_cancel = 2131231809;
        public static final int tw_exit_confirm = 2131231810;
        public static final int tw_mail = 2131231820;
        public static final int tw_btn_check_msg_result = 2131231798;
        public static final int tw_ed_text_hint = 2131231808;
        public static final int tw_check_index = 2131231800;
        public static final int tw_look_result_title = 2131231819;

        public static final int tw_no_network_msg = 2131231824;
        public static final int tw_network_ok = 2131231822;
        public static final int tw_network_title = 2131231823;
        public static final int tw_network_failed = 2131231821;

        public static final int tw_yc_update_title = 2131231863;
        public static final int tw_yc_update_desc = 2131231857;
        public static final int tw_yc_update_working = 2131231864;
        public static final int tw_yc_update_button1 = 2131231854;
        public static final int tw_yc_update_button2 = 2131231855;
        public static final int tw_yc_update_error_desc = 2131231861;
        public static final int tw_yc_update_error_button1 = 2131231859;
        public static final int tw_yc_update_error_button2 = 2131231860;
        public static final int tw_yc_update_opentype = 2131231862;
        public static final int tw_yc_update_download_url_error = 2131231858;
        public static final int tw_yc_update_autoupdate_failed = 2131231853;
        public static final int tw_yc_update_connected_timeout = 2131231856;


        /*美国语言包*/
        public static final int us_desc_1 = 2131231874;
        public static final int us_update_error = 2131231919;
        public static final int us_update_desc = 2131231918;
        public static final int us_btn_start = 2131231868;
        public static final int us_btn_cancel = 2131231866;
        public static final int us_update_failed = 2131231920;
        public static final int us_update_success = 2131231921;
        public static final int us_check_result_title = 2131231870;
        public static final int us_check_result_title1 = 2131231871;
        public static final int us_txt_result_b = 2131231915;
        public static final int us_txt_result_p = 2131231917;
        public static final int us_txt_result_e = 2131231916;
        public static final int us_ed_text_error = 2131231876;
        public static final int us_exit_title = 2131231881;
        public static final int us_exit_message = 2131231880;
        public static final int us_exit_cancel = 2131231878;
        public static final int us_exit_confirm = 2131231879;
        public static final int us_mail = 2131231889;
        public static final int us_btn_check_msg_result = 2131231867;
        public static final int us_ed_text_hint = 2131231877;
        public static final int us_check_index = 2131231869;
        public static final int us_look_result_title = 2131231888;

        public static final int us_no_network_msg = 2131231893;
        public static final int us_network_ok = 2131231891;
        public static final int us_network_title = 2131231892;
        public static final int us_network_failed = 2131231890;

        public static final int us_yc_update_title = 2131231932;
        public static final int us_yc_update_desc = 2131231926;
        public static final int us_yc_update_working = 2131231933;
        public static final int us_yc_update_button1 = 2131231923;
        public static final int us_yc_update_button2 = 2131231924;
        public static final int us_yc_update_error_desc = 2131231930;
        public static final int us_yc_update_error_button1 = 2131231928;
        public static final int us_yc_update_error_button2 = 2131231929;
        public static final int us_yc_update_opentype = 2131231931;
        public static final int us_yc_update_download_url_error = 2131231927;
        public static final int us_yc_update_autoupdate_failed = 2131231922;
        public static final int us_yc_update_connected_timeout = 2131231925;


        public static final int en_desc_1 = 2131231059;
        public static final int en_update_error = 2131231095;
        public static final int en_update_desc = 2131231094;
        public static final int en_btn_start = 2131231053;
        public static final int en_btn_cancel = 2131231051;
        public static final int en_update_failed = 2131231096;
        public static final int en_update_success = 2131231097;
        public static final int en_check_result_title = 2131231055;
        public static final int en_check_result_title1 = 2131231056;
        public static final int en_ed_text_error = 2131231061;
        public static final int en_mail = 2131231070;
        public static final int en_ed_text_hint = 2131231062;
        public static final int en_check_index = 2131231054;
        public static final int en_look_result_title = 2131231069;
        public static final int en_no_network_msg = 2131231074;
        public static final int en_network_ok = 2131231072;
        public static final int en_network_failed = 2131231071;
        public static final int en_network_title = 2131231073;
        public static final int en_btn_check_msg_result = 2131231052;
        public static final int en_txt_result_b = 2131231091;
        public static final int en_txt_result_e = 2131231092;
        public static final int en_txt_result_p = 2131231093;

        public static final int en_yc_update_title = 2131231108;
        public static final int en_yc_update_desc = 2131231102;
        public static final int en_yc_update_working = 2131231109;
        public static final int en_yc_update_button1 = 2131231099;
        public static final int en_yc_update_button2 = 2131231100;
        public static final int en_yc_update_error_desc = 2131231106;
        public static final int en_yc_update_error_button1 = 2131231104;
        public static final int en_yc_update_error_button2 = 2131231105;
        public static final int en_yc_update_opentype = 2131231107;
        public static final int en_yc_update_download_url_error = 2131231103;
        public static final int en_yc_update_autoupdate_failed = 2131231098;
        public static final int en_yc_update_connected_timeout = 2131231101;


        public static final int fr_desc_1 = 2131231121;
        public static final int fr_update_error = 2131231157;
        public static final int fr_update_desc = 2131231156;
        public static final int fr_btn_start = 2131231115;
        public static final int fr_btn_cancel = 2131231113;
        public static final int fr_check_result_title = 2131231117;
        public static final int fr_check_result_title1 = 2131231118;
        public static final int fr_ed_text_error = 2131231123;
        public static final int fr_mail = 2131231132;
        public static final int fr_btn_check_msg_result = 2131231114;
        public static final int fr_ed_text_hint = 2131231124;
        public static final int fr_check_index = 2131231116;
        public static final int fr_look_result_title = 2131231131;
        public static final int fr_no_network_msg = 2131231136;
        public static final int fr_network_ok = 2131231134;
        public static final int fr_network_failed = 2131231133;
        public static final int fr_network_title = 2131231135;
        public static final int fr_txt_result_b = 2131231153;
        public static final int fr_txt_result_e = 2131231154;
        public static final int fr_txt_result_p = 2131231155;
        public static final int fr_update_success = 2131231159;
        public static final int fr_update_failed = 2131231158;

        public static final int fr_yc_update_title = 2131231170;
        public static final int fr_yc_update_desc = 2131231164;
        public static final int fr_yc_update_working = 2131231171;
        public static final int fr_yc_update_button1 = 2131231161;
        public static final int fr_yc_update_button2 = 2131231162;
        public static final int fr_yc_update_error_desc = 2131231168;
        public static final int fr_yc_update_error_button1 = 2131231166;
        public static final int fr_yc_update_error_button2 = 2131231167;
        public static final int fr_yc_update_opentype = 2131231169;
        public static final int fr_yc_update_download_url_error = 2131231165;
        public static final int fr_yc_update_autoupdate_failed = 2131231160;
        public static final int fr_yc_update_connected_timeout = 2131231163;

        public static final int jp_desc_1 = 2131231495;
        public static final int jp_update_error = 2131231537;
        public static final int jp_update_desc = 2131231536;
        public static final int jp_btn_start = 2131231489;
        public static final int jp_btn_cancel = 2131231487;
        public static final int jp_check_result_title = 2131231491;
        public static final int jp_check_result_title1 = 2131231492;
        public static final int jp_ed_text_error = 2131231497;
        public static final int jp_mail = 2131231507;
        public static final int jp_btn_check_msg_result = 2131231488;
        public static final int jp_ed_text_hint = 2131231498;
        public static final int jp_check_index = 2131231490;
        public static final int jp_game_28 = 2131231505;
        public static final int jp_look_result_title = 2131231506;
        public static final int jp_no_network_msg = 2131231511;
        public static final int jp_network_ok = 2131231509;
        public static final int jp_network_failed = 2131231508;
        public static final int jp_network_title = 2131231510;
        public static final int jp_txt_result_b = 2131231533;
        public static final int jp_txt_result_e = 2131231534;
        public static final int jp_txt_result_p = 2131231535;
        public static final int jp_update_success = 2131231539;
        public static final int jp_update_failed = 2131231538;

        //韩国
        public static final int kr_desc_1 = 2131231574;
        public static final int kr_update_error = 2131231623;
        public static final int kr_update_desc = 2131231622;
        public static final int kr_btn_start = 2131231568;
        public static final int kr_btn_cancel = 2131231566;
        public static final int kr_update_failed = 2131231624;
        public static final int kr_update_success = 2131231625;
        public static final int kr_check_result_title = 2131231570;
        public static final int kr_check_result_title1 = 2131231571;
        public static final int kr_ed_text_error = 2131231576;
        public static final int kr_mail = 2131231589;
        public static final int kr_btn_check_msg_result = 2131231567;
        public static final int kr_ed_text_hint = 2131231577;
        public static final int kr_check_index = 2131231569;
        public static final int kr_look_result_title = 2131231588;
        public static final int kr_no_network_msg = 2131231593;
        public static final int kr_network_ok = 2131231591;
        public static final int kr_network_failed = 2131231590;
        public static final int kr_network_title = 2131231592;
        public static final int kr_txt_result_b = 2131231619;
        public static final int kr_txt_result_e = 2131231620;
        public static final int kr_txt_result_p = 2131231621;
        public static final int kr_exit_title = 2131231581;
        public static final int kr_exit_message = 2131231580;
        public static final int kr_exit_cancel = 2131231578;
        public static final int kr_exit_confirm = 2131231579;

        public static final int kr_yc_update_title = 2131231636;
        public static final int kr_yc_update_desc = 2131231630;
        public static final int kr_yc_update_working = 2131231637;
        public static final int kr_yc_update_button1 = 2131231627;
        public static final int kr_yc_update_button2 = 2131231628;
        public static final int kr_yc_update_error_desc = 2131231634;
        public static final int kr_yc_update_error_button1 = 2131231632;
        public static final int kr_yc_update_error_button2 = 2131231633;
        public static final int kr_yc_update_opentype = 2131231635;
        public static final int kr_yc_update_download_url_error = 2131231631;
        public static final int kr_yc_update_autoupdate_failed = 2131231626;
        public static final int kr_yc_update_connected_timeout = 2131231629;


        public static final int jp_yc_update_title = 2131231550;
        public static final int jp_yc_update_desc = 2131231544;
        public static final int jp_yc_update_working = 2131231551;
        public static final int jp_yc_update_button1 = 2131231541;
        public static final int jp_yc_update_button2 = 2131231542;
        public static final int jp_yc_update_error_desc = 2131231548;
        public static final int jp_yc_update_error_button1 = 2131231546;
        public static final int jp_yc_update_error_button2 = 2131231547;
        public static final int jp_yc_update_opentype = 2131231549;
        public static final int jp_yc_update_download_url_error = 2131231545;
        public static final int jp_yc_update_autoupdate_failed = 2131231540;
        public static final int jp_yc_update_connected_timeout = 2131231543;

        public static final int hk_yc_update_title = 2131231469;
        public static final int hk_yc_update_desc = 2131231463;
        public static final int hk_yc_update_working = 2131231470;
        public static final int hk_yc_update_button1 = 2131231460;
        public static final int hk_yc_update_button2 = 2131231461;
        public static final int hk_yc_update_error_desc = 2131231467;

        public static final int hk_yc_update_error_button1 = 2131231465;
        public static final int hk_yc_update_error_button2 = 2131231466;
        public static final int hk_yc_update_opentype = 2131231468;
        public static final int hk_yc_update_download_url_error = 2131231464;
        public static final int hk_yc_update_autoupdate_failed = 2131231459;
        public static final int hk_yc_update_connected_timeout = 2131231462;

        public static final int mo_yc_update_title = 2131231658;
        public static final int mo_yc_update_desc = 2131231652;
        public static final int mo_yc_update_working = 2131231659;
        public static final int mo_yc_update_button1 = 2131231649;
        public static final int mo_yc_update_button2 = 2131231650;
        public static final int mo_yc_update_error_desc = 2131231656;
        public static final int mo_yc_update_error_button1 = 2131231654;
        public static final int mo_yc_update_error_button2 = 2131231655;
        public static final int mo_yc_update_opentype = 2131231657;
        public static final int mo_yc_update_download_url_error = 2131231653;
        public static final int mo_yc_update_autoupdate_failed = 2131231648;
        public static final int mo_yc_update_connected_timeout = 2131231651;


        public static final int de_desc_1 = 2131230999;
        public static final int de_update_error = 2131231035;
        public static final int de_update_desc = 2131231034;
        public static final int de_btn_start = 2131230993;
        public static final int de_btn_cancel = 2131230991;
        public static final int de_check_result_title = 2131230995;
        public static final int de_check_result_title1 = 2131230996;
        public static final int de_ed_text_error = 2131231001;
        public static final int de_mail = 2131231010;
        public static final int de_btn_check_msg_result = 2131230992;
        public static final int de_ed_text_hint = 2131231002;
        public static final int de_check_index = 2131230994;
        public static final int de_look_result_title = 2131231009;
        public static final int de_no_network_msg = 2131231014;
        public static final int de_network_ok = 2131231012;
        public static final int de_network_failed = 2131231011;
        public static final int de_network_title = 2131231013;

        public static final int de_txt_result_b = 2131231031;
        public static final int de_txt_result_e = 2131231032;
        public static final int de_txt_result_p = 2131231033;

        public static final int de_update_success = 2131231037;
        public static final int de_update_failed = 2131231036;

        public static final int de_yc_update_title = 2131231048;
        public static final int de_yc_update_desc = 2131231042;
        public static final int de_yc_update_working = 2131231049;
        public static final int de_yc_update_button1 = 2131231039;
        public static final int de_yc_update_button2 = 2131231040;
        public static final int de_yc_update_error_desc = 2131231046;
        public static final int de_yc_update_error_button1 = 2131231044;
        public static final int de_yc_update_error_button2 = 2131231045;
        public static final int de_yc_update_opentype = 2131231047;
        public static final int de_yc_update_download_url_error = 2131231043;
        public static final int de_yc_update_autoupdate_failed = 2131231038;
        public static final int de_yc_update_connected_timeout = 2131231041;

        public static final int vn_exit_title = 2131231951;
        public static final int vn_exit_message = 2131231950;
        public static final int vn_exit_cancel = 2131231948;
        public static final int vn_exit_confirm = 2131231949;
        public static final int vn_yc_update_title = 2131231980;
        public static final int vn_yc_update_desc = 2131231974;
        public static final int vn_yc_update_working = 2131231981;
        public static final int vn_yc_update_button1 = 2131231971;
        public static final int vn_yc_update_button2 = 2131231972;
        public static final int vn_yc_update_error_desc = 2131231978;
        public static final int vn_yc_update_error_button1 = 2131231976;
        public static final int vn_yc_update_error_button2 = 2131231977;
        public static final int vn_yc_update_opentype = 2131231979;
        public static final int vn_yc_update_download_url_error = 2131231975;
        public static final int vn_yc_update_autoupdate_failed = 2131231970;
        public static final int vn_yc_update_connected_timeout = 2131231973;

        public static final int th_exit_title = 2131231735;
        public static final int th_exit_message = 2131231734;
        public static final int th_exit_cancel = 2131231732;
        public static final int th_exit_confirm = 2131231733;

        public static final int th_yc_update_title = 2131231773;
        public static final int th_yc_update_desc = 2131231767;
        public static final int th_yc_update_working = 2131231774;
        public static final int th_yc_update_button1 = 2131231764;
        public static final int th_yc_update_button2 = 2131231765;
        public static final int th_yc_update_error_desc = 2131231771;
        public static final int th_yc_update_error_button1 = 2131231769;
        public static final int th_yc_update_error_button2 = 2131231770;
        public static final int th_yc_update_opentype = 2131231772;
        public static final int th_yc_update_download_url_error = 2131231768;
        public static final int th_yc_update_autoupdate_failed = 2131231763;
        public static final int th_yc_update_connected_timeout = 2131231766;

        private string() {
        }
    }

    public static final class layout {


        public static final int ft_tipsdialog_base_dialog = 2131099704;

        private layout() {
        }
    }

    public static final class id {


        public static final int ft_tipsdialog_divide_ngandpt = 2131034268;

        public static final int ft_tipsdialog_no_back_content = 2131034269;

        public static final int ft_tipsdialog_no_back_message = 2131034270;

        public static final int ft_tipsdialog_no_back_negativeButton = 2131034271;

        public static final int ft_tipsdialog_no_back_positiveButton = 2131034272;

        public static final int ft_tipsdialog_no_back_title = 2131034273;

        private id() {
        }
    }

    public static final class style {


        public static final int common_theme = 2131296642;

        public static final int ft_tipsdialog_basestyle_Dialog = 2131296645;

        public static final int roundtable_splashDialog = 2131296646;

        private style() {
        }
    }

    public static final class color {


        public static final int colorBackground = 2130837615;

        private color() {
        }
    }
}
