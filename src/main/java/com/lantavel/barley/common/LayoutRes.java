/*
 * Declares layout resource ids as int constants in one final class, so code can name a layout by a
 * field. Every value starts with 0x7f03 and the values rise in declaration order, but there are
 * gaps between them. Each field is a static final int with a constant initializer, so the Java
 * compiler copies its value into any class that reads it. A changed value here takes effect in
 * those classes only after they are recompiled.
 */
package com.lantavel.barley.common;

/**
 * Has no instance fields or methods; every member is a public static final int.
 */
public final class LayoutRes {

    /**
     * The abc_ entries come first and are numbered one after another, from 0x7f030000 to
     * 0x7f030018, with no gaps.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
    public static final int abc_alert_dialog_material = 0x7f03000a;
    public static final int abc_dialog_title_material = 0x7f03000b;
    public static final int abc_expanded_menu_layout = 0x7f03000c;
    public static final int abc_list_menu_item_checkbox = 0x7f03000d;
    public static final int abc_list_menu_item_icon = 0x7f03000e;
    public static final int abc_list_menu_item_layout = 0x7f03000f;
    public static final int abc_list_menu_item_radio = 0x7f030010;
    public static final int abc_popup_menu_item_layout = 0x7f030011;
    public static final int abc_screen_content_include = 0x7f030012;
    public static final int abc_screen_simple = 0x7f030013;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
    public static final int abc_screen_toolbar = 0x7f030015;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
    public static final int abc_search_view = 0x7f030017;
    public static final int abc_select_dialog_material = 0x7f030018;
    /**
     * From here on the values skip numbers: action_bar_layout is 0x7f030019 and the next field is
     * 0x7f03001b. An id therefore can't be worked out by adding one to the id of the field before
     * it.
     */
    public static final int action_bar_layout = 0x7f030019;
    public static final int activity_keyboard_common = 0x7f03001b;
    public static final int ad_fl = 0x7f03001f;
    public static final int ad_layout = 0x7f030020;
    public static final int ads_banner_layout = 0x7f030022;
    public static final int bottom_banner_ad = 0x7f030027;
    public static final int change_size_drag_view = 0x7f030028;
    public static final int custom_preference = 0x7f03002f;
    public static final int drawer_item_layout = 0x7f030032;
    public static final int emoji_fragment = 0x7f030034;
    public static final int emoji_sticker_fragment = 0x7f03003a;
    public static final int emoji_sticker_layout = 0x7f03003b;
    public static final int emojiplugin_layout = 0x7f03003f;
    public static final int fb_normal_native_ads = 0x7f030041;
    public static final int font_picker_fragment = 0x7f030043;
    public static final int font_picker_griditem = 0x7f030044;
    public static final int font_picker_layout = 0x7f030045;
    public static final int fonts_fragment = 0x7f030048;
    public static final int fragment_custom_ads = 0x7f030049;
    public static final int fragment_splash = 0x7f03004a;
    public static final int inbuy_fb_native_banner = 0x7f030051;
    public static final int local_theme_fragment = 0x7f03006f;
    public static final int more_app_fragment = 0x7f030078;
    public static final int more_app_list_item = 0x7f030079;
    public static final int native_ads_layout = 0x7f03007e;
    public static final int new_ads_dialog_layout = 0x7f03007f;
    public static final int new_ads_dialog_layout_full_screen = 0x7f030080;
    public static final int new_font_picker_griditem = 0x7f030082;
    public static final int new_keyboard_drawer = 0x7f030083;
    public static final int new_more_app_list_item = 0x7f030084;
    public static final int new_remote_compat_ads_item = 0x7f030085;
    public static final int new_remote_compat_ads_template = 0x7f030086;
    public static final int new_remote_compat_double_ads_item = 0x7f030087;
    public static final int new_remote_compat_double_ads_template = 0x7f030088;
    public static final int new_remote_compat_theme_list_item = 0x7f030089;
    public static final int new_remote_hint_dlg = 0x7f03008a;
    public static final int new_remote_theme_list_item = 0x7f03008b;
    public static final int new_tpd_content = 0x7f03008c;
    /**
     * The notification_ entries and the three online_theme_ entries after them take the unbroken
     * run 0x7f03008d to 0x7f030097.
     */
    public static final int notification_media_action = 0x7f03008d;
    public static final int notification_media_cancel_action = 0x7f03008e;
    public static final int notification_template_big_media = 0x7f03008f;
    public static final int notification_template_big_media_narrow = 0x7f030090;
    public static final int notification_template_lines = 0x7f030091;
    public static final int notification_template_media = 0x7f030092;
    public static final int notification_template_part_chronometer = 0x7f030093;
    public static final int notification_template_part_time = 0x7f030094;
    public static final int online_theme_fragment = 0x7f030095;
    public static final int online_theme_manager_page_item = 0x7f030096;
    public static final int online_theme_tab_view = 0x7f030097;
    /**
     * rate_dialog_layout jumps from 0x7f030097 to 0x7f03009e, and the remote_ entries that follow
     * fill 0x7f03009f to 0x7f0300b1 without gaps.
     */
    public static final int rate_dialog_layout = 0x7f03009e;
    public static final int remote_activity_theme = 0x7f03009f;
    public static final int remote_compat_ads_item = 0x7f0300a0;
    public static final int remote_compat_ads_template = 0x7f0300a1;
    public static final int remote_compat_double_ads_item = 0x7f0300a2;
    public static final int remote_compat_double_ads_template = 0x7f0300a3;
    public static final int remote_compat_poster_list_item = 0x7f0300a4;
    public static final int remote_compat_single_ads_item = 0x7f0300a5;
    public static final int remote_compat_single_ads_template = 0x7f0300a6;
    public static final int remote_compat_theme_list_item = 0x7f0300a7;
    public static final int remote_hint_dlg = 0x7f0300a8;
    public static final int remote_local_theme_ads_fragment = 0x7f0300a9;
    public static final int remote_local_theme_compat_fragment = 0x7f0300aa;
    public static final int remote_local_theme_fragment = 0x7f0300ab;
    public static final int remote_online_theme_fragment = 0x7f0300ac;
    public static final int remote_rate_dlg = 0x7f0300ad;
    public static final int remote_suggest_poster = 0x7f0300ae;
    public static final int remote_suggest_poster_item = 0x7f0300af;
    public static final int remote_theme_grid_item = 0x7f0300b0;
    public static final int remote_theme_list_item = 0x7f0300b1;
    public static final int scan_ttf = 0x7f0300b5;
    public static final int scroll_indicator_item_layout = 0x7f0300b6;
    public static final int select_dialog_item_material = 0x7f0300b9;
    public static final int select_dialog_multichoice_material = 0x7f0300ba;
    public static final int select_dialog_singlechoice_material = 0x7f0300bb;
    public static final int settings_layout = 0x7f0300bc;
    public static final int sound_layout = 0x7f0300c6;
    public static final int sound_theme_fragment = 0x7f0300c7;
    public static final int sound_vibrate_switch_layout = 0x7f0300c8;
    public static final int sounds_fragment = 0x7f0300c9;
    public static final int splash_ads_countdown = 0x7f0300ca;
    public static final int splash_content = 0x7f0300cb;
    public static final int support_simple_spinner_dropdown_item = 0x7f0300d8;
    public static final int tb_munion_aditem = 0x7f0300da;
    public static final int tb_munion_adview = 0x7f0300db;
    public static final int umeng_common_download_notification = 0x7f0300eb;
    public static final int umeng_update_dialog = 0x7f0300ec;
    public static final int update_layout = 0x7f0300ed;
    public static final int wall_paper_fragment = 0x7f0300f2;
    /**
     * The last two fields, 0x7f0300f8 and 0x7f0300f9, hold the highest values in the class, so a
     * larger id goes after them to keep the ascending order.
     */
    public static final int zero_ads_dlg_full_screen = 0x7f0300f8;
    public static final int zero_ads_dlg_host_view = 0x7f0300f9;
}
