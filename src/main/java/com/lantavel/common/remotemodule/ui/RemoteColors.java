/*
 * Holds a table of named int constants for colors, grouped by name prefix: zero, remote, new,
 * round, default indicator and vpi__. Nothing is computed; callers read a value by name. Most
 * values are constant initializers, but four are assigned in the static block, which changes how
 * the compiler treats them.
 */
package com.lantavel.common.remotemodule.ui;

/**
 * Final and made up only of static fields, so it is never extended and has no per-instance state.
 */
public final class RemoteColors {

    /**
     * The normal and pressed pair take adjacent values, 2131362177 and 2131362178.
     */
    public static final int zero_color_normal = 2131362177;

    public static final int zero_color_pressed = 2131362178;
    /**
     * The remote_ads values span 2131362073 to 2131362079 but are declared out of numeric order,
     * so neighbouring lines do not have neighbouring values.
     */
    public static final int remote_action_bar_line_color = 2131362073;
    public static final int remote_ads_bk = 2131362076;
    public static final int remote_ads_text_color = 2131362078;
    public static final int remote_ads_desc_text_color = 2131362077;
    public static final int remote_ads_action_text_color = 2131362075;
    public static final int remote_ads_action_btn_bkcolor = 2131362074;
    public static final int remote_img_click_color = 2131362079;

    /**
     * The remote_theme values span 2131362087 to 2131362103, with list-selector and refresh values
     * in the gap between them.
     */
    public static final int remote_theme_text_color_dark = 2131362102;

    public static final int remote_theme_color_primary_dark = 2131362091;

    public static final int remote_theme_text_color_primary = 2131362103;

    public static final int remote_theme_color_primary = 2131362090;

    public static final int remote_theme_color_normal = 2131362088;

    public static final int remote_theme_color_pressed = 2131362089;

    public static final int remote_theme_color_accent = 2131362087;

    public static final int remote_theme_list_text_color = 2131362100;

    public static final int remote_theme_list_text_bk = 2131362099;
    /**
     * Blank finals assigned in the static block are not compile-time constants: callers read them
     * at run time instead of inlining them, they cannot be used as switch case labels, and reading
     * one starts class initialization.
     */
    public static final int remote_refresh_color1;
    public static final int remote_refresh_color2;
    public static final int remote_refresh_color3;
    public static final int remote_refresh_color4;
    public static final int remote_list_selector_normal = 2131362081;
    public static final int remote_list_selector_pressed = 2131362082;
    public static final int remote_theme_list_item_text_color_normal = 2131362097;

    public static final int remote_theme_list_item_text_color_pressed = 2131362098;

    public static final int remote_theme_frament_background_color = 2131362092;

    /**
     * Eight zero_dlg names, declared with values that fall one by one from 2131362240 to
     * 2131362233.
     */
    public static final int zero_dlg_title_text_color = 2131362240;

    public static final int zero_dlg_msg_text_color = 2131362239;
    public static final int zero_dlg_divider_color = 2131362238;
    public static final int zero_dlg_btn_text_color = 2131362237;
    public static final int zero_dlg_btn_default_color_pressed = 2131362236;
    public static final int zero_dlg_btn_color_pressed = 2131362235;
    public static final int zero_dlg_btn_color_normal = 2131362234;
    public static final int zero_dlg_bk_color = 2131362233;

    /**
     * The remote_dlg set runs the same way, from 2131362208 down to 2131362201;
     * remote_theme_activity_band_bk takes the next value, 2131362209.
     */
    public static final int remote_dlg_title_text_color = 2131362208;

    public static final int remote_dlg_msg_text_color = 2131362207;
    public static final int remote_dlg_divider_color = 2131362206;
    public static final int remote_dlg_btn_text_color = 2131362205;
    public static final int remote_dlg_btn_default_color_pressed = 2131362204;
    public static final int remote_dlg_btn_color_pressed = 2131362203;
    public static final int remote_dlg_btn_color_normal = 2131362202;
    public static final int remote_dlg_bk_color = 2131362201;
    public static final int remote_theme_activity_band_bk = 2131362209;
    /**
     * The new_* names use two separate ranges: 2131362052 and 2131362053 for the remote entries,
     * and 2131362194 to 2131362200 for the dialog entries.
     */
    public static final int new_remote_divider_color = 2131362052;
    public static final int new_dlg_title_text_color = 2131362199;
    public static final int new_dlg_msg_text_color = 2131362196;
    public static final int new_dlg_background_color = 2131362194;
    public static final int new_dlg_cancel_btn_text_color = 2131362195;
    public static final int new_dlg_ok_btn_text_color_normal = 2131362197;
    public static final int new_dlg_ok_btn_text_color_pressed = 2131362198;
    public static final int new_remote_list_item_background_color = 2131362053;
    public static final int new_dlg_window_color = 2131362200;
    public static final int round_color = 2131362106;
    /**
     * The default indicator values sit in 2131361852 to 2131361861, below every other value in
     * this table.
     */
    public static final int default_line_indicator_selected_color = 2131361856;

    public static final int default_line_indicator_unselected_color = 2131361857;
    public static final int default_circle_indicator_page_color = 2131361853;
    public static final int default_circle_indicator_fill_color = 2131361852;
    public static final int default_circle_indicator_stroke_color = 2131361854;
    public static final int default_title_indicator_text_color = 2131361860;
    public static final int default_title_indicator_footer_color = 2131361858;
    public static final int default_title_indicator_selected_color = 2131361859;
    public static final int default_underline_indicator_selected_color = 2131361861;
    /**
     * The vpi__ color values run from 2131362163 to 2131362170, and the two vpi__ theme values,
     * 2131362289 and 2131362290, stand apart from them.
     */
    public static final int vpi__background_holo_dark = 2131362163;
    public static final int vpi__background_holo_light = 2131362164;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131362165;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131362166;
    public static final int vpi__bright_foreground_holo_dark = 2131362167;
    public static final int vpi__bright_foreground_holo_light = 2131362168;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131362169;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131362170;
    public static final int vpi__dark_theme = 2131362289;
    public static final int vpi__light_theme = 2131362290;

    static {
        // Assigns the four refresh values, 2131362083 to 2131362086, which fill the range between
        // remote_list_selector_pressed and remote_theme_color_accent.
        remote_refresh_color1 = 2131362083;
        remote_refresh_color2 = 2131362084;
        remote_refresh_color3 = 2131362085;
        remote_refresh_color4 = 2131362086;
    }
}
