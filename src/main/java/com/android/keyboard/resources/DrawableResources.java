/*
 * Gives each name in a flat table a fixed int value that callers reach as DrawableResources.name,
 * with no methods, no instance state and no logic. Every value lies between 2130837581 and
 * 2130839538, below every value in LayoutResources, IdResources and MenuResources, so a number
 * from this class never equals one from those three. Entries are listed roughly by name rather
 * than by value, so reading down the list gives no reliable numeric order.
 */
package com.android.keyboard.resources;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one; an
 * instance would carry nothing, because every member is static.
 */
public final class DrawableResources {

    /**
     * Each initializer is a literal, which makes the field a compile-time constant: javac copies
     * the number into every class that reads it, so editing a value here only takes effect in
     * callers once they are recompiled too, and the same property lets these names serve as case
     * labels in a switch. The six entries starting here run 2130837585 to 2130837590 without a
     * gap, while the three after them take the lower run 2130837581 to 2130837583.
     */
    public static final int advcolor_key_background = 2130837585;
    public static final int advcolor_key_textcolor = 2130837586;
    public static final int advcolor_keyboard_background = 2130837587;
    public static final int advcolor_outline = 2130837588;
    public static final int advcolor_preview_background = 2130837589;
    public static final int advcolor_suggest_textcolor = 2130837590;
    /**
     * 2130837584 has no name in this class, so a value cannot be found by adding one to a
     * neighbour.
     */
    public static final int ads_app_icon_clear_master = 2130837581;
    public static final int ads_app_icon_default = 2130837582;
    public static final int ads_app_icon_emoji_guess = 2130837583;
    public static final int btn_time_five = 2130837777;
    /**
     * IdResources also declares cancel, with 2131558670; if both classes are brought in by static
     * on-demand imports, a bare cancel is ambiguous and fails to compile, so qualify it with the
     * class name. The value 2130837779, between this entry and the next, is skipped.
     */
    public static final int cancel = 2130837778;
    public static final int common_full_open_on_phone = 2130837780;
    /**
     * From here to the end of the second sign-in block the values climb by one with no gap,
     * 2130837781 through 2130837821, with the single entry between the two blocks taking
     * 2130837801. Each five-entry set keeps the same suffix order, the bare name then disabled,
     * focused, normal and pressed, as in 2130837781, 2130837782, 2130837783, 2130837784 and
     * 2130837785.
     */
    public static final int common_google_signin_btn_icon_dark = 2130837781;
    public static final int common_google_signin_btn_icon_dark_disabled = 2130837782;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837783;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837784;
    public static final int common_google_signin_btn_icon_dark_pressed = 2130837785;
    public static final int common_google_signin_btn_icon_light = 2130837786;
    public static final int common_google_signin_btn_icon_light_disabled = 2130837787;
    public static final int common_google_signin_btn_icon_light_focused = 2130837788;
    public static final int common_google_signin_btn_icon_light_normal = 2130837789;
    public static final int common_google_signin_btn_icon_light_pressed = 2130837790;
    public static final int common_google_signin_btn_text_dark = 2130837791;
    public static final int common_google_signin_btn_text_dark_disabled = 2130837792;
    public static final int common_google_signin_btn_text_dark_focused = 2130837793;
    public static final int common_google_signin_btn_text_dark_normal = 2130837794;
    public static final int common_google_signin_btn_text_dark_pressed = 2130837795;
    public static final int common_google_signin_btn_text_light = 2130837796;
    public static final int common_google_signin_btn_text_light_disabled = 2130837797;
    public static final int common_google_signin_btn_text_light_focused = 2130837798;
    public static final int common_google_signin_btn_text_light_normal = 2130837799;
    public static final int common_google_signin_btn_text_light_pressed = 2130837800;
    public static final int common_ic_googleplayservices = 2130837801;
    /**
     * This block mirrors the earlier one entry for entry, twenty names at 2130837802 to
     * 2130837821, so each name here is exactly 21 above its match there, for example 2130837802
     * against 2130837781.
     */
    public static final int common_plus_signin_btn_icon_dark = 2130837802;
    public static final int common_plus_signin_btn_icon_dark_disabled = 2130837803;
    public static final int common_plus_signin_btn_icon_dark_focused = 2130837804;
    public static final int common_plus_signin_btn_icon_dark_normal = 2130837805;
    public static final int common_plus_signin_btn_icon_dark_pressed = 2130837806;
    public static final int common_plus_signin_btn_icon_light = 2130837807;
    public static final int common_plus_signin_btn_icon_light_disabled = 2130837808;
    public static final int common_plus_signin_btn_icon_light_focused = 2130837809;
    public static final int common_plus_signin_btn_icon_light_normal = 2130837810;
    public static final int common_plus_signin_btn_icon_light_pressed = 2130837811;
    public static final int common_plus_signin_btn_text_dark = 2130837812;
    public static final int common_plus_signin_btn_text_dark_disabled = 2130837813;
    public static final int common_plus_signin_btn_text_dark_focused = 2130837814;
    public static final int common_plus_signin_btn_text_dark_normal = 2130837815;
    public static final int common_plus_signin_btn_text_dark_pressed = 2130837816;
    public static final int common_plus_signin_btn_text_light = 2130837817;
    public static final int common_plus_signin_btn_text_light_disabled = 2130837818;
    public static final int common_plus_signin_btn_text_light_focused = 2130837819;
    public static final int common_plus_signin_btn_text_light_normal = 2130837820;
    public static final int common_plus_signin_btn_text_light_pressed = 2130837821;
    /**
     * The next values skip 2130837824 and 2130837828, so default_check_box_icon and
     * default_normal_frame_icon are two apart.
     */
    public static final int default_check_box_icon = 2130837823;
    public static final int default_normal_frame_icon = 2130837825;
    public static final int default_rate_dialog_btn_background = 2130837826;
    public static final int default_rate_dialog_msg_background = 2130837827;
    public static final int default_suggest_background = 2130837829;
    public static final int downloaded = 2130837833;
    /**
     * A large jump comes first: 2130837833 is followed directly by 2130838755, a step of 922, so
     * the table is sparse here.
     */
    public static final int fb_nativeads_bk = 2130838755;
    public static final int fb_nativeads_icon = 2130838756;
    public static final int flip_image = 2130838758;
    public static final int flip_image_in = 2130838759;
    public static final int flip_image_out = 2130838760;
    public static final int font_setting_outline_selected = 2130838766;
    public static final int font_setting_outline_unselected = 2130838767;
    public static final int fontlist_setting_outline_selected = 2130838769;
    public static final int fontlist_setting_outline_unselected = 2130838770;
    public static final int ic_cancel_small_dark = 2130838784;
    public static final int ic_dialog = 2130838785;
    public static final int ic_launcher = 2130838821;
    public static final int ic_loading = 2130838823;
    public static final int ic_menu_app = 2130838827;
    public static final int ic_menu_rate = 2130838829;
    public static final int ic_remove_shape = 2130838835;
    public static final int keyboard_land_white_round = 2130838998;
    public static final int keyboard_white_round = 2130839013;
    /**
     * This entry breaks value order: 2130838858 sits below keyboard_white_round's 2130839013 and
     * even below keyboard_land_white_round's 2130838998, so sorting the fields by name and by
     * number gives different sequences.
     */
    public static final int kbd_preview_cloudthemes = 2130838858;
    /**
     * The five animation frames take consecutive values 2130839021 to 2130839025, and
     * loading_bg_img skips 2130839026 to land at 2130839027.
     */
    public static final int loading_animation_01 = 2130839021;
    public static final int loading_animation_02 = 2130839022;
    public static final int loading_animation_03 = 2130839023;
    public static final int loading_animation_04 = 2130839024;
    public static final int loading_animation_05 = 2130839025;
    public static final int loading_bg_img = 2130839027;
    public static final int loading_bg_img_old = 2130839028;
    public static final int more = 2130839058;
    /**
     * morebtn is listed before more_press although its value, 2130839078, is two higher than
     * 2130839076; searchfont and search_press below are likewise listed against value order,
     * 2130839205 before 2130839204.
     */
    public static final int morebtn = 2130839078;
    public static final int more_press = 2130839076;
    public static final int pick_circle_pressed = 2130839091;
    public static final int pink_circle = 2130839092;
    public static final int progressbar_color = 2130839129;
    public static final int rate_dialog_header_background = 2130839131;
    public static final int rate_dialog_window_background = 2130839132;
    public static final int remote_dlg_bk = 2130839137;
    public static final int search = 2130839203;
    public static final int searchfont = 2130839205;
    public static final int search_press = 2130839204;
    public static final int settingentry = 2130839235;
    public static final int settingentry_outline_normal = 2130839236;
    public static final int settingentry_outline_pressed = 2130839237;
    public static final int skip_bg = 2130839240;
    public static final int tb_munion_icon = 2130839433;
    public static final int tb_munion_item_selector = 2130839434;
    public static final int theme = 2130839437;
    /**
     * theme_new_unread and the four theme_setting names take the unbroken run 2130839453 to
     * 2130839457, while theme itself is sixteen lower at 2130839437.
     */
    public static final int theme_new_unread = 2130839453;
    public static final int theme_setting_outline_selected = 2130839454;
    public static final int theme_setting_outline_unselected = 2130839455;
    public static final int theme_setting_selected = 2130839456;
    public static final int theme_setting_unselected = 2130839457;
    /**
     * Seven consecutive values, 2130839474 to 2130839480, cover this group, followed by a gap of
     * four before the next run starts at 2130839485.
     */
    public static final int tpd_btn_rate_bk = 2130839474;
    public static final int tpd_btn_share_bk = 2130839475;
    public static final int tpd_btn_share_bk_normal = 2130839476;
    public static final int tpd_btn_share_bk_pressed = 2130839477;
    public static final int tpd_ic_rate_checked = 2130839478;
    public static final int tpd_new_emoji_coming = 2130839479;
    public static final int tpd_try_theme_edit_bk = 2130839480;
    /**
     * The twenty-four entries from here through the wifi_disable name hold 2130839485 to
     * 2130839508 with no gap; each button background set runs focused, normal, selector, tap, as
     * in 2130839494 to 2130839497.
     */
    public static final int umeng_common_gradient_green = 2130839485;
    public static final int umeng_common_gradient_orange = 2130839486;
    public static final int umeng_common_gradient_red = 2130839487;
    public static final int umeng_update_btn_check_off_focused_holo_light = 2130839488;
    public static final int umeng_update_btn_check_off_holo_light = 2130839489;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 2130839490;
    public static final int umeng_update_btn_check_on_focused_holo_light = 2130839491;
    public static final int umeng_update_btn_check_on_holo_light = 2130839492;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 2130839493;
    public static final int umeng_update_button_cancel_bg_focused = 2130839494;
    public static final int umeng_update_button_cancel_bg_normal = 2130839495;
    public static final int umeng_update_button_cancel_bg_selector = 2130839496;
    public static final int umeng_update_button_cancel_bg_tap = 2130839497;
    public static final int umeng_update_button_check_selector = 2130839498;
    public static final int umeng_update_button_close_bg_selector = 2130839499;
    public static final int umeng_update_button_ok_bg_focused = 2130839500;
    public static final int umeng_update_button_ok_bg_normal = 2130839501;
    public static final int umeng_update_button_ok_bg_selector = 2130839502;
    public static final int umeng_update_button_ok_bg_tap = 2130839503;
    public static final int umeng_update_close_bg_normal = 2130839504;
    public static final int umeng_update_close_bg_tap = 2130839505;
    public static final int umeng_update_dialog_bg = 2130839506;
    public static final int umeng_update_title_bg = 2130839507;
    public static final int umeng_update_wifi_disable = 2130839508;
    public static final int wallpaper_checkbox = 2130839524;
    /**
     * The twelve closing entries occupy 2130839527 to 2130839538 without a gap, and
     * zero_ads_dlg_btn_close is also a field in IdResources, where it holds 2131558815, so the
     * class name is needed to tell them apart.
     */
    public static final int zero_ads_dlg_btn_close = 2130839527;
    public static final int zero_ads_dlg_btn_close_normal = 2130839528;
    public static final int zero_ads_dlg_btn_close_pressed = 2130839529;
    public static final int zero_click_bk = 2130839530;
    public static final int zero_dlg_bk = 2130839531;
    public static final int zero_dlg_btn_bk = 2130839532;
    public static final int zero_dlg_btn_bk_normal = 2130839533;
    public static final int zero_dlg_btn_bk_pressed = 2130839534;
    public static final int zero_dlg_btn_default_bk = 2130839535;
    public static final int zero_dlg_btn_default_bk_pressed = 2130839536;
    public static final int zero_shape_bk_normal = 2130839537;
    public static final int zero_shape_bk_pressed = 2130839538;

}
