/*
 * Declares string resource ids as int constants in one final class, so code can refer to a string
 * by a named field. The values all start with 0x7f07 and rise in declaration order with gaps. They
 * begin at 0x7f070001, not 0x7f070000. As static final ints with constant initializers, they are
 * copied by the Java compiler into the classes that read them, so those classes must be recompiled
 * before a changed value applies.
 */
package com.lantavel.barley.common;

/**
 * Has no instance fields or methods; every member is a public static final int.
 */
public final class StringRes {

    /**
     * The first fourteen fields take the unbroken run 0x7f070001 to 0x7f07000e. The field after
     * them jumps to 0x7f070010, skipping 0x7f07000f.
     */
    public static final int UMAppUpdate = 0x7f070001;
    public static final int UMBreak_Network = 0x7f070002;
    public static final int UMDialog_InstallAPK = 0x7f070003;
    public static final int UMGprsCondition = 0x7f070004;
    public static final int UMIgnore = 0x7f070005;
    public static final int UMNewVersion = 0x7f070006;
    public static final int UMNotNow = 0x7f070007;
    public static final int UMTargetSize = 0x7f070008;
    public static final int UMToast_IsUpdating = 0x7f070009;
    public static final int UMUpdateCheck = 0x7f07000a;
    public static final int UMUpdateContent = 0x7f07000b;
    public static final int UMUpdateNow = 0x7f07000c;
    public static final int UMUpdateSize = 0x7f07000d;
    public static final int UMUpdateTitle = 0x7f07000e;
    /**
     * The abc_ entries and the three fields after them run without gaps from 0x7f070010 to
     * 0x7f070025.
     */
    public static final int abc_action_bar_home_description = 0x7f070010;
    public static final int abc_action_bar_home_description_format = 0x7f070011;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f070012;
    public static final int abc_action_bar_up_description = 0x7f070013;
    public static final int abc_action_menu_overflow_description = 0x7f070014;
    public static final int abc_action_mode_done = 0x7f070015;
    public static final int abc_activity_chooser_view_see_all = 0x7f070016;
    public static final int abc_activitychooserview_choose_application = 0x7f070017;
    public static final int abc_capital_off = 0x7f070018;
    public static final int abc_capital_on = 0x7f070019;
    public static final int abc_search_hint = 0x7f07001a;
    public static final int abc_searchview_description_clear = 0x7f07001b;
    public static final int abc_searchview_description_query = 0x7f07001c;
    public static final int abc_searchview_description_search = 0x7f07001d;
    public static final int abc_searchview_description_submit = 0x7f07001e;
    public static final int abc_searchview_description_voice = 0x7f07001f;
    public static final int abc_shareactionprovider_share_with = 0x7f070020;
    public static final int abc_shareactionprovider_share_with_application = 0x7f070021;
    public static final int abc_toolbar_collapse_description = 0x7f070022;
    public static final int accept = 0x7f070023;
    public static final int action_bar_more_app_title = 0x7f070024;
    public static final int action_settings = 0x7f070025;
    /**
     * The ads_ entries start at 0x7f070029, and app_label jumps on to 0x7f070031.
     */
    public static final int ads_clear_master_title = 0x7f070029;
    public static final int ads_default_title = 0x7f07002a;
    public static final int ads_emoji_guess_title = 0x7f07002b;
    public static final int app_label = 0x7f070031;
    public static final int app_name = 0x7f070032;
    /**
     * The common_ entries from here to common_signin_button_text_long fill 0x7f07004c through
     * 0x7f07006a without gaps, thirty-one values in all.
     */
    public static final int common_google_play_services_api_unavailable_text = 0x7f07004c;
    public static final int common_google_play_services_enable_button = 0x7f07004d;
    public static final int common_google_play_services_enable_text = 0x7f07004e;
    public static final int common_google_play_services_enable_title = 0x7f07004f;
    public static final int common_google_play_services_install_button = 0x7f070050;
    public static final int common_google_play_services_install_text_phone = 0x7f070051;
    public static final int common_google_play_services_install_text_tablet = 0x7f070052;
    public static final int common_google_play_services_install_title = 0x7f070053;
    public static final int common_google_play_services_invalid_account_text = 0x7f070054;
    public static final int common_google_play_services_invalid_account_title = 0x7f070055;
    public static final int common_google_play_services_network_error_text = 0x7f070056;
    public static final int common_google_play_services_network_error_title = 0x7f070057;
    public static final int common_google_play_services_notification_ticker = 0x7f070058;
    public static final int common_google_play_services_resolution_required_text = 0x7f070059;
    public static final int common_google_play_services_resolution_required_title = 0x7f07005a;
    public static final int common_google_play_services_restricted_profile_text = 0x7f07005b;
    public static final int common_google_play_services_restricted_profile_title = 0x7f07005c;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f07005d;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f07005e;
    public static final int common_google_play_services_unknown_issue = 0x7f07005f;
    public static final int common_google_play_services_unsupported_text = 0x7f070060;
    public static final int common_google_play_services_unsupported_title = 0x7f070061;
    public static final int common_google_play_services_update_button = 0x7f070062;
    public static final int common_google_play_services_update_text = 0x7f070063;
    public static final int common_google_play_services_update_title = 0x7f070064;
    public static final int common_google_play_services_updating_text = 0x7f070065;
    public static final int common_google_play_services_updating_title = 0x7f070066;
    public static final int common_google_play_services_wear_update_text = 0x7f070067;
    public static final int common_open_on_phone = 0x7f070068;
    public static final int common_signin_button_text = 0x7f070069;
    public static final int common_signin_button_text_long = 0x7f07006a;
    public static final int config_default_keyboard_theme_index = 0x7f07006b;
    public static final int create_calendar_message = 0x7f07006f;
    public static final int create_calendar_title = 0x7f070070;
    public static final int decline = 0x7f070074;
    /**
     * hello_world jumps from 0x7f070074 to 0x7f0700b5, a much larger gap than the ones around it.
     */
    public static final int hello_world = 0x7f0700b5;
    public static final int keyboard_drawer_textview_coloremoji = 0x7f0700c4;
    public static final int keyboard_drawer_textview_feedback = 0x7f0700c5;
    public static final int keyboard_drawer_textview_font = 0x7f0700c6;
    public static final int keyboard_drawer_textview_rate = 0x7f0700c7;
    public static final int keyboard_drawer_textview_set = 0x7f0700c8;
    public static final int keyboard_drawer_textview_sound = 0x7f0700c9;
    public static final int keyboard_drawer_textview_upgrade_pro = 0x7f0700ca;
    /**
     * The nine keyboard_theme_ entries take the unbroken run 0x7f0700d7 to 0x7f0700df, after a gap
     * that follows 0x7f0700ca.
     */
    public static final int keyboard_theme_black_white = 0x7f0700d7;
    public static final int keyboard_theme_blue_ray = 0x7f0700d8;
    public static final int keyboard_theme_christmas = 0x7f0700d9;
    public static final int keyboard_theme_holo_blue = 0x7f0700da;
    public static final int keyboard_theme_holo_white = 0x7f0700db;
    public static final int keyboard_theme_material_dark = 0x7f0700dc;
    public static final int keyboard_theme_material_light = 0x7f0700dd;
    public static final int keyboard_theme_rainbow = 0x7f0700de;
    public static final int keyboard_theme_white = 0x7f0700df;
    public static final int more_themes_link = 0x7f07010e;
    /**
     * The remote_ entries fill 0x7f070186 to 0x7f07018e without gaps.
     */
    public static final int remote_ads_action = 0x7f070186;
    public static final int remote_apply = 0x7f070187;
    public static final int remote_fetch_theme_error = 0x7f070188;
    public static final int remote_menu_gift_title = 0x7f070189;
    public static final int remote_more_theme = 0x7f07018a;
    public static final int remote_no_more_theme = 0x7f07018b;
    public static final int remote_rate_dlg_msg = 0x7f07018c;
    public static final int remote_rate_dlg_no_thank = 0x7f07018d;
    public static final int remote_rate_dlg_yes = 0x7f07018e;
    public static final int setting_emoji = 0x7f0701ad;
    public static final int setting_font = 0x7f0701ae;
    public static final int setting_theme = 0x7f0701af;
    public static final int spellchecker_recommended_threshold_value = 0x7f0701ce;
    public static final int spellchecker_suggestion_threshold_value = 0x7f0701cf;
    public static final int status_bar_notification_info_overflow = 0x7f0701ef;
    public static final int store_picture_message = 0x7f0701f2;
    public static final int store_picture_title = 0x7f0701f3;
    public static final int tab_emoji_sticker = 0x7f070211;
    public static final int tab_keyboard_fonts = 0x7f070212;
    public static final int tab_keyboard_sounds = 0x7f070213;
    public static final int tab_more_app = 0x7f070214;
    public static final int tb_munion_tip_download_prefix = 0x7f070215;
    public static final int theme_tab_coloremoji = 0x7f070247;
    public static final int theme_tab_local = 0x7f070248;
    public static final int theme_tab_online = 0x7f070249;
    public static final int theme_tab_wallpaper = 0x7f07024a;
    public static final int title_activity_loading_animation = 0x7f07024e;
    public static final int title_activity_main = 0x7f07024f;
    public static final int title_activity_progress_bar_loading = 0x7f070250;
    /**
     * The tpd_ entries and the fields that follow them up to update_tip run without gaps from
     * 0x7f070259 to 0x7f070275.
     */
    public static final int tpd_facebook_emoji_keyboard_page = 0x7f070259;
    public static final int tpd_facebook_id = 0x7f07025a;
    public static final int tpd_facebook_pkg = 0x7f07025b;
    public static final int tpd_more_theme = 0x7f07025c;
    public static final int tpd_more_theme_link = 0x7f07025d;
    public static final int tpd_rate = 0x7f07025e;
    public static final int tpd_share_choose = 0x7f07025f;
    public static final int tpd_share_facebook = 0x7f070260;
    public static final int tpd_share_link = 0x7f070261;
    public static final int tpd_share_link_preview = 0x7f070262;
    public static final int tpd_share_text = 0x7f070263;
    public static final int tpd_share_title = 0x7f070264;
    public static final int tpd_try_theme_hint = 0x7f070265;
    public static final int umeng_common_action_cancel = 0x7f070266;
    public static final int umeng_common_action_continue = 0x7f070267;
    public static final int umeng_common_action_info_exist = 0x7f070268;
    public static final int umeng_common_action_pause = 0x7f070269;
    public static final int umeng_common_download_failed = 0x7f07026a;
    public static final int umeng_common_download_finish = 0x7f07026b;
    public static final int umeng_common_download_notification_prefix = 0x7f07026c;
    public static final int umeng_common_icon = 0x7f07026d;
    public static final int umeng_common_info_interrupt = 0x7f07026e;
    public static final int umeng_common_network_break_alert = 0x7f07026f;
    public static final int umeng_common_patch_finish = 0x7f070270;
    public static final int umeng_common_pause_notification_prefix = 0x7f070271;
    public static final int umeng_common_silent_download_finish = 0x7f070272;
    public static final int umeng_common_start_download_notification = 0x7f070273;
    public static final int umeng_common_start_patch_notification = 0x7f070274;
    public static final int update_tip = 0x7f070275;
    /**
     * The last two fields, 0x7f0702aa and 0x7f0702ab, hold the highest values in the class, so a
     * larger id goes after them to keep the ascending order.
     */
    public static final int zero_ads_install = 0x7f0702aa;
    public static final int zero_ads_no_thank = 0x7f0702ab;
}
