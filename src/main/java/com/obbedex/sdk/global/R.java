package com.obbedex.sdk.global;

public final class R {
	private R() {

	}

	public static final class color {

		private color() {
		}

		public static final int refresh_progress_3 = 2130837692;
		public static final int bjmgf_sdk_white = 2130837598;
		public static final int white1 = 2130837741;
		public static final int bjmgf_sdk_title_color = 2130837594;
		public static final int bjmgf_sdk_title_textcolor = 2130837595;
		public static final int bjmgf_sdk_account_line = 2130837540;
		public static final int bjmgf_sdk_gap_gray = 2130837556;
		public static final int bjmgf_sdk_text_gray = 2130837584;
		public static final int bjmgf_sdk_text_light_gray = 2130837587;
		public static final int bjmgf_sdk_text_blue = 2130837583;
		public static final int bjmgf_sdk_text_hint_black = 2130837585;
		public static final int bjmgf_sdk_text_bg_sms_pay_pink = 2130837581;
		public static final int bjmgf_sdk_text_pink = 2130837588;
		public static final int bjmgf_sdk_text_bg_yellow = 2130837582;
		public static final int bjmgf_sdk_text_invitecode_blue = 2130837586;
		public static final int bjmgf_sdk_text_wish_role_color = 2130837592;
		public static final int bjmgf_sdk_text_wish_gamename_color = 2130837591;
		public static final int bjmgf_sdk_text_price_color = 2130837589;
		public static final int bjmgf_sdk_good_detail_text_gray = 2130837557;
		public static final int bjmgf_sdk_recharge_light_red = 2130837574;
		public static final int bjmgf_sdk_login_in_with_another_account = 2130837564;
		public static final int bjmgf_sdk_service_background = 2130837576;
		public static final int bjmgf_sdk_text_register_service = 2130837590;
		public static final int bjmgf_sdk_button_blue = 2130837547;
		public static final int bjmgf_sdk_google_login_unselect = 2130837558;
		public static final int bjmgf_sdk_splash_login_google_color = 2130837578;
		public static final int bjmgf_sdk_textPhone = 2130837580;
		public static final int bjmgf_sdk_light_blue = 2130837561;
		public static final int bjmgf_sdk_blue = 2130837543;
		public static final int bjmgf_sdk_transparent = 2130837596;
		public static final int bjmgf_sdk_page_background = 2130837570;
		public static final int bjmgf_sdk_dialog_content = 2130837552;
		public static final int bjmgf_sdk_dialog_title = 2130837553;
		public static final int bjmgf_sdk_dialog_button = 2130837550;
		public static final int bjmgf_sdk_splash_login_color = 2130837577;
		public static final int bjmgf_sdk_splash_register_color = 2130837579;
		public static final int bjmgf_sdk_login_item_press = 2130837566;
		public static final int bjmgf_sdk_login_item_normal = 2130837565;
		public static final int bjmgf_sdk_login_text = 2130837567;
		public static final int bjmgf_sdk_red = 2130837575;
		public static final int bjmgf_sdk_dark_red = 2130837549;
		public static final int bjmgf_sdk_orange = 2130837569;
		public static final int bjmgf_sdk_navigation_background = 2130837568;
		public static final int bjmgf_sdk_btn_blue_normal_big = 2130837545;
		public static final int bjmgf_sdk_btn_blue_pressed_big = 2130837546;
		public static final int bjmgf_sdk_account_page_bg = 2130837541;
		public static final int bjmgf_sdk_black = 2130837542;
		public static final int bjmgf_sdk_dark_gray = 2130837548;
		public static final int bjmgf_sdk_gray = 2130837559;
		public static final int bjmgf_sdk_gray_c9 = 2130837560;
		public static final int bjmgf_sdk_light_gray = 2130837562;
		public static final int bjmgf_sdk_blue_line = 2130837544;
		public static final int bjmgf_sdk_line_gray = 2130837563;
		public static final int bjmgf_sdk_dialog_button_other = 2130837551;
		public static final int bjmgf_sdk_question_font_color = 2130837572;
		public static final int bjmgf_sdk_question_font_line = 2130837573;
		public static final int bjmgf_sdk_question_file = 2130837571;
		public static final int bjmgf_sdk_editTextFontGray = 2130837555;
		public static final int bjmgf_sdk_divider_color = 2130837554;
		public static final int bjmgf_sdk_try_change_hint_word = 2130837597;
		public static final int bjmgf_sdk_textgray = 2130837593;
	}

	public static final class layout {

		private layout() {
		}

		public static final int bjmgf_sdk_include_title = 2131099685;
		public static final int bjmgf_sdk_include_titlefix = 2131099686;
		public static final int bjmgf_sdk_include_titlefixed = 2131099687;

		public static final int bjmgf_sdk_account_login_page = 2131099681;
		public static final int bjmgf_sdk_find_password_check_page = 2131099682;
		public static final int bjmgf_sdk_find_password_page = 2131099683;
		public static final int bjmgf_sdk_find_password_reset_page = 2131099684;
		public static final int bjmgf_sdk_init_page = 2131099688;
		public static final int bjmgf_sdk_protocol_page = 2131099689;
		public static final int bjmgf_sdk_real_dialog = 2131099690;
		public static final int bjmgf_sdk_welcome_page = 2131099691;
		public static final int bjmgf_sdk_wish_account_login_page = 2131099692;
		public static final int bjmgf_sdk_wish_account_register_page = 2131099693;
	}

	public static final class style {

		private style() {
		}

		public static final int AppBaseTheme = 2131296270;
		public static final int AppTheme = 2131296271;
		public static final int bjmgf_sdk_ProgressBar_Horizontal = 2131296631;
		public static final int bjmgf_sdk_Dialog = 2131296630;
		public static final int bjmgf_sdk_transcutestyle_yhxf = 2131296632;
	}

	public static final class id {

		private id() {
		}

		public static final int bjmgf_sdk_account_login_buttonId = 2131034157;
		public static final int bjmgf_sdk_account_login_txt_forget_pwd = 2131034160;
		public static final int bjmgf_sdk_back = 2131034161;
		public static final int bjmgf_sdk_checkCode_nextStepBtnId = 2131034162;
		public static final int bjmgf_sdk_checkCode_resetButtonId = 2131034163;
		public static final int bjmgf_sdk_checkCode_sendEmailTextViewId = 2131034164;
		public static final int bjmgf_sdk_check_verifyCode_contentEditTextId = 2131034165;
		public static final int bjmgf_sdk_close_button = 2131034166;
		public static final int bjmgf_sdk_dialog_buttons_layout = 2131034168;
		public static final int bjmgf_sdk_dialog_content_layout = 2131034170;
		public static final int bjmgf_sdk_findPwd_buttonId = 2131034174;
		public static final int bjmgf_sdk_find_password_connectServerTextViewId = 2131034177;
		public static final int bjmgf_sdk_find_password_nextStepBtnId = 2131034178;
		public static final int bjmgf_sdk_initDialogLlId = 2131034180;
		public static final int bjmgf_sdk_init_dialog_notUpdateBtn = 2131034182;
		public static final int bjmgf_sdk_init_dialog_updateBtn = 2131034185;
		public static final int bjmgf_sdk_logoId = 2131034189;
		public static final int bjmgf_sdk_register_email_ed = 2131034197;
		public static final int bjmgf_sdk_register_email_tv = 2131034198;
		public static final int bjmgf_sdk_welcome_page_icon_Id = 2131034203;

		public static final int bjmgf_sdk_wb = 2131034202;

		public static final int bjmgf_sdk_dialog_title = 2131034173;

		public static final int bjmgf_sdk_dialog_content = 2131034169;

		public static final int bjmgf_sdk_dialog_negative_btn = 2131034171;

		public static final int bjmgf_sdk_dialog_positive_btn = 2131034172;

		public static final int bjmgf_sdk_account_login_nameEditTextId = 2131034158;
		public static final int bjmgf_sdk_account_login_passwordEditTextId = 2131034159;
		public static final int bjmgf_sdk_findPwd_nameEditTextId = 2131034175;
		public static final int bjmgf_sdk_findPwd_passwordEditTextId = 2131034176;
		public static final int bjmgf_sdk_find_pwd_nameEditTextId = 2131034179;
		public static final int bjmgf_sdk_register_checkCode_ll = 2131034192;
		public static final int bjmgf_sdk_register_get_checkCode_bt = 2131034199;

		public static final int bjmgf_sdk_comeBack_login_dialog_textViewId = 2131034167;

		public static final int bjmgf_sdk_init_dialog_updateLinearLayout = 2131034186;
		public static final int bjmgf_sdk_init_dialog_textView = 2131034184;
		public static final int bjmgf_sdk_init_dialog_progressBar = 2131034183;
		public static final int bjmgf_sdk_login_page_pwd_tv = 2131034188;
		public static final int bjmgf_sdk_login_page_account_tv = 2131034187;
		public static final int bjmgf_sdk_register_checkCode_tv = 2131034193;
		public static final int bjmgf_sdk_register_confirm_btn = 2131034194;
		public static final int bjmgf_sdk_register_confirm_password_ed = 2131034195;
		public static final int bjmgf_sdk_register_confirm_password_tv = 2131034196;
		public static final int bjmgf_sdk_register_password_ed = 2131034200;
		public static final int bjmgf_sdk_init_dialog_BtnByone = 2131034181;
		public static final int bjmgf_sdk_register_password_tv = 2131034201;
		public static final int bjmgf_sdk_register_checkCode_ed = 2131034191;
		public static final int bjmgf_sdk_protocolCloseImageViewId = 2131034190;
	}

	public static final class dimen {

		private dimen() {
		}

		public static final int bjmgf_sdk_font_size16 = 2130903116;
		public static final int bjmgf_sdk_font_size18 = 2130903117;
		public static final int bjmgf_sdk_margin30 = 2130903118;
		public static final int bjmgf_sdk_margin40 = 2130903119;
		public static final int bjmgf_sdk_reset_button_width = 2130903120;
	}

	public final static class drawable {

		private drawable() {
		}

		public static final int bjmgf_sdk_btn_gray_close_normal = 2130968681;
		public static final int bjmgf_sdk_btn_gray_close_pressed = 2130968682;
		public static final int bjmgf_sdk_button_background = 2130968688;
		public static final int bjmgf_sdk_button_gray_close = 2130968689;
		public static final int bjmgf_sdk_btn_close_normal = 2130968679;
		public static final int bjmgf_sdk_btn_close_pressed = 2130968680;
		public static final int bjmgf_sdk_close_button = 2130968690;

		public static final int bjmgf_sdk_red_button_small_selector = 2130968698;
		public static final int bjmgf_sdk_btn_red_normal_big = 2130968684;
		public static final int bjmgf_sdk_btn_red_normal_small = 2130968685;
		public static final int bjmgf_sdk_relativelayout_background = 2130968699;
		
		public static final int bjmgf_sdk_account_border  = 2130968669;

		public static final int bjmgf_sdk_google_login_no_select_bg = 2130968693;
		public static final int bjmgf_sdk_login_item_selector = 2130968695;
		public static final int bjmgf_sdk_textview_shape = 2130968701;
		public static final int bjmgf_sdk_welcome_bg_shape = 2130968702;
		public static final int bjmgf_sdk_account_list_logo_fb = 2130968670;
		public static final int bjmgf_sdk_account_list_logo_google = 2130968671;
		public static final int bjmgf_sdk_account_list_logo_naver = 2130968672;
		public static final int bjmgf_sdk_account_list_logo_wish = 2130968673;
		public static final int bjmgf_sdk_authview_cancel = 2130968674;
		public static final int bjmgf_sdk_back = 2130968675;
		public static final int bjmgf_sdk_bg = 2130968676;
		public static final int bjmgf_sdk_blue_button_big_selector = 2130968677;
		public static final int bjmgf_sdk_blue_button_small_selector = 2130968678;
		public static final int bjmgf_sdk_btn_gray_normal_big = 2130968683;
		public static final int bjmgf_sdk_btn_red_pressed_big = 2130968686;
		public static final int bjmgf_sdk_btn_red_pressed_small = 2130968687;
		public static final int bjmgf_sdk_edittext_background = 2130968691;
		public static final int bjmgf_sdk_facebook_login = 2130968692;
		public static final int bjmgf_sdk_google_login_select_bg = 2130968694;
		public static final int bjmgf_sdk_logo_small = 2130968696;
		public static final int bjmgf_sdk_red_button_big_selector = 2130968697;
		public static final int bjmgf_sdk_scrollbar_style = 2130968700;
		public static final int bjmgf_sdk_welcome_page_icon = 2130968703;
		public static final int login = 2130968770;
		public static final int naver_login = 2130968771;
	}

	public static final class string {

		private string() {
		}

		public static final int bjmgf_sdk_copen_the_page = 2131230781;
		public static final int bjmgf_sdk_dialog_no = 2131230792;
		public static final int bjmgf_sdk_dialog_ok = 2131230793;
		public static final int bjmgf_sdk_dialog_yes = 2131230794;
		public static final int bjmgf_sdk_exit_the_game = 2131230802;
		public static final int bjmgf_sdk_no_network = 2131230839;
		public static final int bjmgf_sdk_please_wait = 2131230844;
		public static final int bjmgf_sdk_timeout = 2131230863;
		public static final int bjmgf_sdk_add_photos_to_gallery = 2131230771;
		public static final int bjmgf_sdk_select_photos = 2131230861;
		public static final int bjmgf_sdk_open_browser = 2131230841;
		public static final int bjmgf_sdk_checkupdate_text_update_version = 2131230777;
		public static final int bjmgf_sdk_checkupdate_button_close = 2131230776;
		public static final int bjmgf_sdk_exit = 2131230801;
		public static final int bjmgf_sdk_connection_error = 2131230778;
		public static final int bjmgf_sdk_failed_to_get_the_product_list = 2131230805;
		public static final int bjmgf_sdk_failed_to_load_server = 2131230806;
		public static final int bjmgf_sdk_login_error = 2131230830;
		public static final int bjmgf_sdk_login_first = 2131230831;
		public static final int bjmgf_sdk_no_login_and_login_first = 2131230838;
		public static final int bjmgf_sdk_parameter_error = 2131230842;
		public static final int bjmgf_sdk_poor_connection_try_again = 2131230845;
		public static final int bjmgf_sdk_update_to_version = 2131230867;
		public static final int bjmgf_sdk_reconnect_later = 2131230848;
		public static final int bjmgf_sdk_delete_your_account = 2131230784;
		public static final int bjmgf_sdk_continue_to_update_or_not = 2131230779;
		public static final int bjmgf_sdk_login = 2131230826;
		public static final int bjmgf_sdk_login_another_account = 2131230827;
		public static final int bjmgf_sdk_guest = 2131230814;
		public static final int bjmgf_sdk_guest_play = 2131230815;
		public static final int bjmgf_sdk_bind_current_wish_account = 2131230773;
		public static final int bjmgf_sdk_login_cancle = 2131230828;
		public static final int bjmgf_sdk_restart = 2131230860;
		public static final int bjmgf_sdk_wrong_product_ID = 2131230874;
		public static final int bjmgf_sdk_not_allowed_to_buy = 2131230840;
		public static final int bjmgf_sdk_warn_title = 2131230871;
		public static final int bjmgf_sdk_bind_successful = 2131230774;
		public static final int bjmgf_sdk_wish_account_login = 2131230873;
		public static final int bjmgf_sdk_resend = 2131230859;
		public static final int bjmgf_sdk_account_role_try_name = 2131230770;
		public static final int bjmgf_sdk_update_Google_version_and_login = 2131230866;
		public static final int bjmgf_sdk_stop_update = 2131230862;
		public static final int bjmgf_sdk_update = 2131230865;
		public static final int bjmgf_sdk_find_password_reset = 2131230810;
		public static final int bjmgf_sdk_register_sucess = 2131230857;
		public static final int bjmgf_sdk_welcome_to_game = 2131230872;
		public static final int bjmgf_sdk_facebook_login_str = 2131230803;
		public static final int bjmgf_sdk_Google_login_str = 2131230768;
		public static final int bjmgf_sdk_user_cancle = 2131230868;
		public static final int bjmgf_sdk_dialog_accountManager_bindEmail_hint = 2131230785;
		public static final int bjmgf_sdk_dialog_accountManager_password_hint = 2131230787;
		public static final int bjmgf_sdk_dialog_accountManager_checkCode_hint = 2131230786;
		public static final int bjmgf_sdk_ClickRetryStr = 2131230766;
		public static final int bjmgf_sdk_ClickTryRetryStr = 2131230767;
		public static final int bjmgf_sdk_receiveMessageSuccessedStr = 2131230847;
		public static final int bjmgf_sdk_enter_the_game_first = 2131230800;
		public static final int bjmgf_sdk_change_login_method = 2131230775;
		public static final int bjmgf_sdk_dialog_has_wish_id = 2131230790;
		public static final int bjmgf_sdk_dialog_has_wish_id_login = 2131230791;
		public static final int bjmgf_sdk_already_formal_user = 2131230772;
		public static final int bjmgf_sdk_login_dialog_welcomeAgainTextViewStr = 2131230829;
		public static final int bjmgf_sdk_dialog_account_bind = 2131230788;
		public static final int bjmgf_sdk_dialog_account_unbind = 2131230789;
		public static final int bjmgf_sdk_init_dialog_restart_btnStr = 2131230822;
		public static final int bjmgf_sdk_init_dialog_updateVersionStr = 2131230823;
		public static final int bjmgf_sdk_init_dialog_updateVersion_btnStr = 2131230824;
		public static final int bjmgf_sdk_init_dialog_notUpdateVersion_btnStr = 2131230821;
		public static final int bjmgf_sdk_init_dialog_connect_customer_serverStr = 2131230818;
		public static final int bjmgf_sdk_init_dialog_checknet_btnStr = 2131230817;
		public static final int bjmgf_sdk_init_dialog_autologin = 2131230816;
		public static final int bjmgf_sdk_logging_in = 2131230825;
		public static final int bjmgf_sdk_init_dialog_initStr = 2131230820;
		public static final int bjmgf_sdk_dock_dialog_btn_ok_str = 2131230796;
		public static final int bjmgf_sdk_dock_dialog_btn_cancel_str = 2131230795;
		public static final int bjmgf_sdk_login_out_quitGameBtnStr = 2131230833;

		public static final int check_user_input_str = 2131230876;

		public static final int bjmgf_sdk_register_dialog_confirm_password_tv = 2131230853;
		public static final int bjmgf_sdk_register_dialog_checkCode_tv = 2131230850;
		public static final int ft_sdk_rule_login_dialog_correct_password = 2131231295;
		public static final int ft_sdk_rule_login_dialog_invalid_confirm_password = 2131231356;
		public static final int ft_sdk_rule_login_dialog_correct_mail = 2131231288;
		public static final int ft_sdk_rule_login_dialog_confirm_password_unequal = 2131231268;
		public static final int ft_sdk_rule_login_dialog_invalid_password = 2131231369;
		public static final int ft_sdk_rule_login_dialog_correct_check_code = 2131231275;
		public static final int ft_sdk_rule_login_dialog_correct_six_check_code = 2131231302;
		public static final int ft_sdk_rule_login_dialog_send_mail_to_check = 2131231426;
		public static final int ft_sdk_rule_login_dialog_login = 2131231401;
		public static final int ft_sdk_rule_dialog_wish_account_login = 2131231236;
		public static final int bjmgf_sdk_register_dialog_confirm_btn = 2131230852;
		
		public static final int app_name = 2131230720;
		public static final int bjmgf_sdk_version = 2131230869;
		public static final int bjmgf_sdk_version_detection_failure = 2131230870;

		public static final int bjmgf_sdk_find_password_nextStepBtnStr = 2131230809;
		public static final int bjmgf_sdk_failed_get_data_try_again_later = 2131230804;
		public static final int bjmgf_sdk_register_dialog_email_tv = 2131230854;
		public static final int bjmgf_sdk_request_firstpre_not_found_or_file_error = 2131230858;
		public static final int bjmgf_sdk_register_dialog_password_tv = 2131230856;
		public static final int bjmgf_sdk_purchase_error_relogin = 2131230846;
		public static final int bjmgf_sdk_payment_processing_do_not_try_again = 2131230843;
		public static final int bjmgf_sdk_continue_update = 2131230780;
		public static final int bjmgf_sdk_login_forget_pwd_text = 2131230832;
		public static final int bjmgf_sdk_edittext_digits = 2131230797;
		public static final int bjmgf_sdk_enter_correct_mail = 2131230798;
		public static final int bjmgf_sdk_register_dialog_get_checkCode_btn = 2131230855;
		public static final int bjmgf_sdk_find_password_warntitle = 2131230813;
		public static final int bjmgf_sdk_network_abnormal_try_again_later = 2131230835;
		public static final int bjmgf_sdk_find_password_reset_email_hint = 2131230811;
		public static final int bjmgf_sdk_find_password_reset_warn = 2131230812;
		public static final int bjmgf_sdk_register_dialog_checkVerifyCodeErrorStr = 2131230851;
		public static final int bjmgf_sdk_enter_six_verify_code = 2131230799;
		public static final int bjmgf_sdk_register_dialog_checkCodeReSetBtnStr = 2131230849;
		public static final int bjmgf_sdk_data_verification_error = 2131230783;
		public static final int bjmgf_sdk_customer_service_contact_information = 2131230782;
		public static final int bjmgf_sdk_network_busy_try_again_later = 2131230836;
		public static final int bjmgf_sdk_network_timeout = 2131230837;
		public static final int bjmgf_sdk_Initialization_failed = 2131230769;
		public static final int bjmgf_sdk_init_dialog_connect_customer_serverStr_new = 2131230819;
		public static final int bjmgf_sdk_netWorkErrorStr = 2131230834;
		public static final int bjmgf_sdk_find_password_inputCheckCodeContentEditTextStr = 2131230807;
		public static final int bjmgf_sdk_find_password_inputContentEditTextStr = 2131230808;
		public static final int bjmgf_sdk_unable_to_pay_currently = 2131230864;
	}
}
