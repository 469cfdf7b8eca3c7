/*
 * Holds a table of named int constants for drawables, backgrounds, icons and indicators, grouped
 * by name prefix. Nothing is computed; callers read a value by name. Four values come from the
 * static block and are therefore not compile-time constants.
 */
package com.lantavel.common.remotemodule.ui;

/**
 * Final, with only static fields, so every value is shared and read-only.
 */
public final class RemoteDrawables {

    public static final int remote_lite_item_text_color = 2130839168;
    public static final int remote_item_shadow_bk = 2130839165;
    /**
     * active_me, 2130837580, and emoji_plugin_default, 2130837875, are the only values here below
     * 2130839000.
     */
    public static final int active_me = 2130837580;
    public static final int setup_wizard = 2130839239;
    /**
     * A blank final, assigned 2130839167 in the static block.
     */
    public static final int remote_list_selector;

    /**
     * The close-button set uses 2130839527 for the base entry, 2130839528 for the normal state and
     * 2130839529 for the pressed state; the last two are declared near the end of the class.
     */
    public static final int zero_ads_dlg_btn_close = 2130839527;

    public static final int new_dlg_btn_ok_text_color = 2130839080;
    /**
     * The remote_dlg values run from 2130839137 to 2130839142; remote_dlg_btn_bk_normal,
     * 2130839139, is declared later, away from this group.
     */
    public static final int remote_dlg_btn_default_bk_pressed = 2130839142;

    public static final int remote_dlg_btn_bk_pressed = 2130839140;

    public static final int remote_dlg_btn_default_bk = 2130839141;
    public static final int remote_dlg_bk = 2130839137;
    public static final int remote_dlg_btn_bk = 2130839138;

    /**
     * The zero_dlg values span 2130839531 to 2130839536, with zero_dlg_btn_bk and
     * zero_dlg_btn_bk_normal, 2130839532 and 2130839533, declared at the end.
     */
    public static final int zero_dlg_bk = 2130839531;

    public static final int zero_dlg_btn_bk_pressed = 2130839534;

    public static final int zero_dlg_btn_default_bk = 2130839535;
    public static final int zero_dlg_btn_default_bk_pressed = 2130839536;

    /**
     * The remote_ic_* icons share the range 2130839143 to 2130839163 but appear out of order
     * across the class.
     */
    public static final int remote_ic_no_data = 2130839155;

    public static final int remote_ic_load_error = 2130839152;
    public static final int ui_round_wrapper_shadow_bk = 2130839484;
    public static final int remote_shape_bk_normal = 2130839169;

    public static final int remote_shape_bk_pressed = 2130839170;

    public static final int zero_shape_bk_normal = 2130839537;

    public static final int zero_shape_bk_pressed = 2130839538;

    public static final int remote_img_click_cover = 2130839164;

   /**
    * Together with the two poster indicator entries below, these are blank finals filled in the
    * static block, not inlined by the compiler.
    */
   public static final int emoji_plugin_default;

    public static final int remote_suggest_poster_indicator_selected;

    public static final int remote_suggest_poster_indicator_normal;
    /**
     * Each like and comment icon has a base, checked, pressed and unchecked entry, with values
     * falling from unchecked down to the base.
     */
    public static final int remote_ic_like_unchecked = 2130839151;

    public static final int remote_ic_like_pressed = 2130839150;

    public static final int remote_ic_like_checked = 2130839149;

    public static final int remote_ic_like = 2130839148;

    public static final int remote_ic_comment_unchecked = 2130839147;

    public static final int remote_ic_comment_pressed = 2130839146;

    public static final int remote_ic_comment_checked = 2130839145;

    public static final int remote_ic_comment = 2130839144;
    public static final int remote_click_bk = 2130839136;
    public static final int zero_click_bk = 2130839530;

    public static final int remote_ic_ads = 2130839143;

    public static final int new_remote_list_item_background = 2130839088;
    public static final int new_remote_dlg_bk = 2130839084;
    public static final int remote_theme_action_bar_item_bk = 2130839173;

    /**
     * remote_theme_image_loading_bk, 2130839542, is the highest value in this table.
     */
    public static final int remote_theme_image_loading_bk = 2130839542;
    public static final int remote_ic_rate_checked = 2130839157;

    public static final int remote_ic_rate_pressed = 2130839159;

    public static final int remote_ic_rate_l = 2130839158;
    public static final int remote_ic_rate_unchecked = 2130839160;

    public static final int remote_ic_refresh = 2130839161;

    public static final int remote_ic_theme_selected = 2130839163;

    public static final int remote_ic_theme_downloaded = 2130839162;

    public static final int recent_icon_pressed = 2130839135;

    public static final int recent_icon_default = 2130839134;
    public static final int remote_ic_menu_gift = 2130839154;

    public static final int transparent_drawable = 2130839482;

    public static final int zero_ads_dlg_btn_close_pressed = 2130839529;

    public static final int zero_ads_dlg_btn_close_normal = 2130839528;
    /**
     * The vpi__ tab values span 2130839517 to 2130839523.
     */
    public static final int vpi__tab_selected_pressed_holo = 2130839520;

    public static final int vpi__tab_selected_holo = 2130839519;

    public static final int vpi__tab_selected_focused_holo = 2130839518;

    public static final int vpi__tab_indicator = 2130839517;

    public static final int vpi__tab_unselected_pressed_holo = 2130839523;

    public static final int vpi__tab_unselected_holo = 2130839522;

    public static final int vpi__tab_unselected_focused_holo = 2130839521;
    /**
     * The selected and normal indicators take adjacent values, 2130839199 and 2130839198.
     */
    public static final int rich_simple_indicator_selected = 2130839199;

    public static final int rich_simple_indicator_normal = 2130839198;
    public static final int remote_dlg_btn_bk_normal = 2130839139;
    public static final int remote_ic_loading = 2130839153;
    public static final int remote_ic_rate = 2130839156;
    public static final int zero_dlg_btn_bk = 2130839532;
    public static final int zero_dlg_btn_bk_normal = 2130839533;

    static {
        // Assigns the four blank finals; each has to be set exactly once here for the class to
        // compile.
        emoji_plugin_default = 2130837875;
        remote_list_selector = 2130839167;
        remote_suggest_poster_indicator_normal = 2130839171;
        remote_suggest_poster_indicator_selected = 2130839172;
    }
}
