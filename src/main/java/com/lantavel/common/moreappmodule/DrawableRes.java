/*
 * Integer constants named after drawables for the more-apps list rows and the zero dialog, which
 * callers hand to Android wherever it expects a drawable resource id. The shown adapter uses none
 * of them. It takes its drawables from fields of MoreAppListView instead, so a change here only
 * affects code that refers to these names.
 */
package com.lantavel.common.moreappmodule;

public final class DrawableRes {

    public static final int emoji_poster_default = 2130837877;
    public static final int more_app_action_bar__bk = 2130839059;
    public static final int more_app_action_bar_preview = 2130839060;
    public static final int more_app_background = 2130839061;

    /**
     * Selector drawables for the download button come in two colour variants. The names do not tie
     * any one of them to a row state.
     */
    public static final int more_app_dldbtn_blue_selector = 2130839062;


    public static final int more_app_dldbtn_purple_selector = 2130839063;

    public static final int more_app_ic_download_normal = 2130839064;


    public static final int more_app_ic_downloaded = 2130839065;
    public static final int more_app_ic_load_error = 2130839066;
    public static final int more_app_ic_loading = 2130839067;

    public static final int more_app_ic_selected = 2130839068;
    public static final int more_app_item_background = 2130839069;

    public static final int more_app_item_bk = 2130839070;
    public static final int more_app_item_selected = 2130839071;
    public static final int more_app_title_background = 2130839072;
    public static final int more_app_view_selected = 2130839073;
    public static final int new_more_app_view_selected = 2130839083;
    /**
     * The close button of the zero dialog has a combined entry plus separate normal and pressed
     * entries.
     */
    public static final int zero_ads_dlg_btn_close = 2130839527;
    public static final int zero_ads_dlg_btn_close_normal = 2130839528;
    public static final int zero_ads_dlg_btn_close_pressed = 2130839529;


    /**
     * Dialog and button backgrounds follow, mostly as normal and pressed pairs.
     */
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
