/*
 * Name-to-int table of string resource ids grouped by feature, with no logic of its own. Each
 * field is a compile-time constant, so javac copies its value into every class that reads it. A
 * changed value reaches only the classes compiled again against this file.
 */
package com.android.keyboard.resources;

public final class StringResources {
	/**
	 * General application strings.
	 */
	public static final int app_name = 2131165234;
	public static final int hello_world = 2131165365;
	public static final int action_settings = 2131165221;

	// tpd info start
	public static final int tpd_share_title = 2131165796;
	public static final int tpd_share_text = 2131165795;
	public static final int tpd_share_link = 2131165793;
	public static final int tpd_share_link_preview = 2131165794;
	public static final int tpd_share_choose = 2131165791;

	/**
	 * Rating, more-themes and its link, plus a share entry with an external page id, a package
	 * name and a page reference.
	 */
	public static final int tpd_rate = 2131165790;
	public static final int tpd_more_theme = 2131165788;
	public static final int tpd_more_theme_link = 2131165789;
	public static final int tpd_share_facebook = 2131165792;
	public static final int tpd_facebook_id = 2131165786;
	public static final int tpd_facebook_pkg = 2131165787;
	public static final int tpd_facebook_emoji_keyboard_page = 2131165785;
	// tpd info end

	public static final int title_preview = 2131165779;
	public static final int title_choosefont = 2131165777;
	public static final int title_installfont = 2131165778;
	public static final int title_resetfont = 2131165781;
	public static final int title_resetcolor = 2131165780;

	/**
	 * Install and test prompts, and title/message pairs for storing a picture and creating a
	 * calendar entry.
	 */
	public static final int install_emojikeyboard = 2131165370;
	public static final int test_emojikeyboard = 2131165718;
	public static final int more_themes = 2131165453;
	public static final int store_picture_title = 2131165683;
	public static final int store_picture_message = 2131165682;
	public static final int create_calendar_title = 2131165296;
	public static final int create_calendar_message = 2131165295;
	public static final int disable_custom_text_color = 2131165320;

	/**
	 * Short and long titles for font scanning.
	 */
	public static final int title_scanfont_simple = 2131165783;
	public static final int title_scanfont = 2131165782;

	/**
	 * Titles for loading screens and the main activity, plus update and download tip strings.
	 */
	public static final int title_activity_progress_bar_loading = 2131165776;
	public static final int title_activity_loading_animation = 2131165774;
	public static final int title_activity_imgae_loading = 2131165773;
	public static final int tb_munion_tip_download_prefix = 2131165717;
	public static final int update_tip = 2131165813;

	public static final int title_activity_main = 2131165775;

	// Ads related - start
	public static final int zero_ads_no_thank = 2131165867;
	/**
	 * Install and decline labels and default titles for ad slots.
	 */
	public static final int zero_ads_install = 2131165866;
	public static final int ads_default_title = 2131165226;
	public static final int ads_clear_master_title = 2131165225;
	public static final int ads_emoji_guess_title = 2131165227;
	// Ads related - end

	public static final int decline = 2131165300;
	public static final int accept = 2131165219;
	public static final int tpd_try_theme_hint = 2131165797;

	/**
	 * Wallpaper messages for success, failure and work in progress.
	 */
	public static final int wallpaper_apply_success = 2131165854;
	public static final int wallpaper_apply_failure = 2131165853;
	public static final int wallpaper_applying = 2131165855;

	/**
	 * Menu titles for rating and the app entry.
	 */
	public static final int theme_menu_rate_title = 2131165735;
	public static final int theme_menu_app_title  = 2131165734;
	
	/**
	 * Color preference title, the custom-dialog labels for preview, red, green, blue and alpha,
	 * and the default label.
	 */
	public static final int pref_sb_color_title = 2131165466;
	public static final int pref_sb_color_custom_dialog_preview = 2131165463;
	public static final int pref_sb_color_custom_dialog_red = 2131165464;
	public static final int pref_sb_color_custom_dialog_green = 2131165462;
	public static final int pref_sb_color_custom_dialog_blue = 2131165461;
	public static final int pref_sb_color_custom_dialog_alpha = 2131165460;
	public static final int pref_sb_color_default = 2131165465;
	// UMeng Auto Update msgs related - start

	public static final int UMUpdateCheck = 2131165194;

	public static final int UMAppUpdate = 2131165185;
	public static final int UMNewVersion = 2131165190;
	public static final int UMTargetSize = 2131165192;
	public static final int UMGprsCondition = 2131165188;
	public static final int UMBreak_Network = 2131165186;
	public static final int UMDialog_InstallAPK = 2131165187;
	public static final int UMIgnore = 2131165189;
	public static final int UMUpdateSize = 2131165197;
	public static final int UMUpdateTitle = 2131165198;
	public static final int UMUpdateContent = 2131165195;
	public static final int UMUpdateNow = 2131165196;
	public static final int UMNotNow = 2131165191;
	public static final int UMToast_IsUpdating = 2131165193;
	// UMeng Auto Update msgs related - end

	public static final int umeng_common_action_cancel = 2131165798;
	public static final int umeng_common_action_continue = 2131165799;
	public static final int umeng_common_action_info_exist = 2131165800;
	public static final int umeng_common_action_pause = 2131165801;
	public static final int umeng_common_download_failed = 2131165802;
	public static final int umeng_common_download_finish = 2131165803;
	public static final int umeng_common_download_notification_prefix = 2131165804;
	public static final int umeng_common_icon = 2131165805;
	public static final int umeng_common_info_interrupt = 2131165806;
	public static final int umeng_common_network_break_alert = 2131165807;
	public static final int umeng_common_patch_finish = 2131165808;
	public static final int umeng_common_pause_notification_prefix = 2131165809;
	public static final int umeng_common_silent_download_finish = 2131165810;
	public static final int umeng_common_start_download_notification = 2131165811;
	public static final int umeng_common_start_patch_notification = 2131165812;

	/**
	 * Availability prompts for an external services library, in title, text and button sets:
	 * install, enable, update, unsupported, network error, sign-in and restricted profile.
	 */
	public static final int common_google_play_services_notification_ticker = 2131165272;

	public static final int common_google_play_services_unknown_issue = 2131165279;

	public static final int common_google_play_services_unsupported_text = 2131165280;

	public static final int common_google_play_services_update_text = 2131165283;

	public static final int common_google_play_services_update_button = 2131165282;

	public static final int common_google_play_services_enable_text = 2131165262;

	public static final int common_google_play_services_enable_button = 2131165261;

	public static final int common_google_play_services_enable_title = 2131165263;

	public static final int common_google_play_services_invalid_account_text = 2131165268;

	public static final int common_google_play_services_network_error_text = 2131165270;

	public static final int common_google_play_services_unsupported_title = 2131165281;

	public static final int common_google_play_services_update_title = 2131165284;

	public static final int common_google_play_services_updating_title = 2131165286;

	public static final int common_google_play_services_updating_text = 2131165285;

	public static final int common_google_play_services_wear_update_text = 2131165287;

	public static final int common_open_on_phone = 2131165288;

	public static final int common_google_play_services_network_error_title = 2131165271;

	public static final int common_google_play_services_invalid_account_title = 2131165269;

	public static final int common_google_play_services_install_text_tablet = 2131165266;

	public static final int common_google_play_services_install_text_phone = 2131165265;

	public static final int common_google_play_services_install_button = 2131165264;

	public static final int common_google_play_services_install_title = 2131165267;

	public static final int common_signin_button_text = 2131165289;

	public static final int common_signin_button_text_long = 2131165290;

	public static final int common_google_play_services_api_unavailable_text = 2131165260;

	public static final int common_google_play_services_restricted_profile_text = 2131165275;

	public static final int common_google_play_services_resolution_required_text = 2131165273;

	public static final int common_google_play_services_sign_in_failed_text = 2131165277;

	public static final int common_google_play_services_sign_in_failed_title = 2131165278;

	public static final int common_google_play_services_restricted_profile_title = 2131165276;

	public static final int common_google_play_services_resolution_required_title = 2131165274;
}
