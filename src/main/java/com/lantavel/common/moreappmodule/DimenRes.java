/*
 * Holds integer constants named after dimensions for the more-apps list and the zero ads dialog,
 * for code that passes them where Android expects a dimension resource id. Each is a static final
 * int with a constant initializer, so Java copies the value into every caller at compile time, and
 * callers must be recompiled after a value changes. The zero_ constants and default_radius have
 * the same names and values as RemoteDimenRes in the remote core package.
 */
package com.lantavel.common.moreappmodule;

public final class DimenRes {

    public static final int default_radius = 2131427416;

    /**
     * Sizes for the more-apps list come first: button and label sizes, then item padding and
     * radius, then list spacing and view sizing.
     */
    public static final int more_app_btn_text_padding = 2131427491;
    public static final int more_app_freetx_size = 2131427492;

    public static final int more_app_item_padding = 2131427493;
    public static final int more_app_item_padding_height = 2131427494;
    public static final int more_app_item_padding_width = 2131427495;
    public static final int more_app_item_radius = 2131427496;

    public static final int more_app_list_divider_height = 2131427497;
    public static final int more_app_list_margin_left_padding = 2131427498;
    public static final int more_app_list_margin_top_padding = 2131427499;

    public static final int more_app_text_btn_view_height = 2131427502;
    public static final int more_app_view_padding = 2131427503;
    public static final int more_app_width_height_ratio = 2131427504;


    /**
     * From here on the zero ads dialog constants repeat RemoteDimenRes entry for entry. A value
     * changed in one class and not in the other leaves the two packages pointing at different
     * resources.
     */
    public static final int zero_corners_radius = 2131427597;
    /**
     * The numbers do not follow line order. Each name keeps its own value, so moving lines around
     * changes nothing.
     */
    public static final int zero_ads_dlg_w = 2131427751;
    public static final int zero_ads_dlg_h = 2131427740;

    public static final int zero_ads_dlg_padding_left = 2131427745;
    public static final int zero_ads_dlg_padding_top = 2131427747;
    public static final int zero_ads_dlg_padding_right = 2131427746;
    public static final int zero_ads_dlg_padding_bottom = 2131427744;
    public static final int zero_ads_dlg_icon_size = 2131427742;

    public static final int zero_ads_dlg_btn_w = 2131427739;
    public static final int zero_ads_dlg_btn_h = 2131427736;
    public static final int zero_ads_dlg_btn_padding = 2131427737;

    public static final int zero_ads_dlg_title_text_size = 2131427750;
    public static final int zero_ads_dlg_title_padding = 2131427749;
    public static final int zero_ads_dlg_btn_text_size = 2131427738;
    public static final int zero_ads_dlg_hostview_padding_v = 2131427741;
    public static final int zero_ads_dlg_msg_text_size = 2131427743;
    public static final int zero_ads_dlg_padding_v = 2131427748;
    /**
     * These two more-apps constants sit after the dialog group but belong with the list sizes
     * above.
     */
    public static final int new_more_app_freetx_size = 2131427519;

    public static final int more_app_material_corners_radius = 2131427501;
}
