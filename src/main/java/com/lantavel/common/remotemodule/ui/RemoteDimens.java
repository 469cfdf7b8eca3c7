/*
 * Holds a table of named int constants for dimensions, sizes, paddings and ratios, grouped by name
 * prefix. Nothing is computed; callers read a value by name. Five of the values are assigned in
 * the static block, so they are not compile-time constants.
 */
package com.lantavel.common.remotemodule.ui;

/**
 * Final, with only static fields, so it is never instantiated for state and never extended.
 */
public final class RemoteDimens {
    /**
     * zero_corners_radius uses 2131427597, a value outside the ranges of the zero_ads_dlg entries.
     */
    public static final int zero_corners_radius = 2131427597;

    /**
     * The remote_ads sizes span 2131427552 to 2131427555; remote_ads_action_title_text_size, at
     * 2131427554, is declared much further down even though its value falls inside this run.
     */
    public static final int remote_ads_action_text_size = 2131427553;
    public static final int remote_ads_action_desc_text_size = 2131427552;
    public static final int remote_ads_icon_size = 2131427555;
    /**
     * The remote_suggest and remote_theme entries run from 2131427556 to 2131427566, and the two
     * ratios in the static block carry on with 2131427567 and 2131427568.
     */
    public static final int remote_suggest_poster_indicator_padding = 2131427556;
    public static final int remote_theme_compat_padding_h = 2131427557;
    public static final int remote_theme_compat_padding_v = 2131427558;
    public static final int remote_theme_corners_noradius = 2131427559;
    public static final int remote_theme_corners_radius = 2131427560;
    public static final int remote_theme_default_rate = 2131427561;
    public static final int remote_theme_grid_space_h = 2131427562;
    public static final int remote_theme_grid_space_v = 2131427563;
    public static final int remote_theme_list_space_h = 2131427564;
    public static final int remote_theme_list_space_v = 2131427565;
    public static final int remote_theme_list_text_size = 2131427566;

    /**
     * Blank finals with no initializer; the static block must assign each one exactly once, or the
     * class will not compile.
     */
    public static final int remote_theme_poster_ratio;
    public static final int remote_theme_ratio;

    /**
     * These two action sizes take adjacent values, with the title at 2131427626 and the button
     * padding at 2131427625.
     */
    public static final int action_title_text_size = 2131427626;
    public static final int action_button_padding = 2131427625;
    /**
     * red_dot_default_radius, 2131427551, sits just below the remote_ads range.
     */
    public static final int red_dot_default_radius = 2131427551;
    /**
     * The default indicator and radius values form one run from 2131427411 to 2131427424;
     * default_title_indicator_title_padding, at 2131427423, is declared further down, between this
     * block's text size and top padding values.
     */
    public static final int default_circle_indicator_radius = 2131427411;
    public static final int default_circle_indicator_stroke_width = 2131427412;
    public static final int default_line_indicator_gap_width = 2131427413;
    public static final int default_line_indicator_line_width = 2131427414;
    public static final int default_line_indicator_stroke_width = 2131427415;
    public static final int default_radius = 2131427416;
    public static final int default_title_indicator_clip_padding = 2131427417;
    public static final int default_title_indicator_footer_indicator_height = 2131427418;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131427419;
    public static final int default_title_indicator_footer_line_height = 2131427420;
    public static final int default_title_indicator_footer_padding = 2131427421;
    public static final int default_title_indicator_text_size = 2131427422;

    public static final int default_title_indicator_top_padding = 2131427424;
    /**
     * Paired with new_remote_item_title_height, which takes the next value, 2131427521, through
     * the static block.
     */
    public static final int new_remote_item_image_round_radius = 2131427520;
    public static final int new_remote_item_title_height;

    /**
     * The new_dlg values run from 2131427658 to 2131427664 but are declared in mixed order, with
     * the ui_round_wrapper pair, 2131427725 and 2131427726, placed among them.
     */
    public static final int new_dlg_corners_radius = 2131427662;

    public static final int new_dlg_btn_padding = 2131427660;

    public static final int new_dlg_btn_w = 2131427661;
    public static final int new_dlg_btn_h = 2131427659;
    public static final int new_dlg_btn_cancel_text_size = 2131427658;
    public static final int ui_round_wrapper_radius_y = 2131427726;
    public static final int ui_round_wrapper_radius_x = 2131427725;
    public static final int new_dlg_msg_padding_bottom = 2131427663;
    public static final int new_dlg_msg_padding_top = 2131427664;
    public static final int default_title_indicator_title_padding = 2131427423;

    /**
     * The remote_hint_dlg entries span 2131427665 to 2131427681 across many scattered lines; the
     * height, 2131427671, and the width, 2131427681, are the two set in the static block.
     */
    public static final int remote_hint_dlg_btn_h = 2131427666;

    public static final int remote_hint_dlg_btn_w = 2131427670;

    public static final int remote_hint_dlg_w;
    public static final int remote_hint_dlg_padding_bottom = 2131427674;

    public static final int remote_hint_dlg_padding_right = 2131427676;
    public static final int remote_hint_dlg_padding_v = 2131427678;

    public static final int remote_hint_dlg_padding_left = 2131427675;

    public static final int remote_hint_dlg_title_padding = 2131427679;
    public static final int remote_hint_dlg_h;
    public static final int remote_hint_dlg_msg_text_size = 2131427673;
    public static final int remote_hint_dlg_padding_top = 2131427677;
    /**
     * From here on the zero_ads_dlg values, 2131427736 to 2131427751, are interleaved with
     * remote_theme_activity and list item values, 2131427698 to 2131427711, and remote_rate_dlg
     * values, 2131427682 to 2131427696, so grouping follows the names rather than the line order.
     */
    public static final int zero_ads_dlg_btn_h = 2131427736;
    public static final int remote_theme_activity_banner_action_h = 2131427698;
    public static final int zero_ads_dlg_hostview_padding_v = 2131427741;
    public static final int remote_theme_list_item_padding_bottom = 2131427708;
    public static final int remote_theme_activity_theme_title_padding = 2131427706;
    public static final int remote_theme_activity_banner_action_w = 2131427699;
    public static final int remote_theme_list_item_padding_right = 2131427710;
    public static final int remote_theme_activity_banner_h = 2131427700;
    public static final int remote_hint_dlg_icon_size = 2131427672;

    public static final int remote_hint_dlg_btn_padding = 2131427668;

    public static final int remote_hint_dlg_title_text_size = 2131427680;
    public static final int remote_hint_dlg_btn_later_text_size = 2131427667;
    public static final int remote_hint_dlg_btn_active_text_size = 2131427665;
    public static final int remote_theme_activity_banner_text_size = 2131427701;
    /**
     * remote_sound_list_item_padding, 2131427697, sits between the remote_rate_dlg and
     * remote_theme_activity ranges.
     */
    public static final int remote_sound_list_item_padding = 2131427697;

    public static final int remote_hint_dlg_btn_text_size = 2131427669;
    public static final int remote_theme_activity_padding_h = 2131427702;
    public static final int remote_theme_activity_padding_v = 2131427703;
    public static final int zero_ads_dlg_btn_w = 2131427739;
    public static final int remote_theme_activity_theme_title_h = 2131427705;
    public static final int zero_ads_dlg_title_text_size = 2131427750;
    public static final int zero_ads_dlg_icon_size = 2131427742;
    public static final int remote_rate_dlg_w = 2131427696;
    public static final int zero_ads_dlg_h = 2131427740;

    public static final int zero_ads_dlg_padding_left = 2131427745;
    public static final int zero_ads_dlg_btn_text_size = 2131427738;
    public static final int zero_ads_dlg_title_padding = 2131427749;
    public static final int remote_rate_dlg_title_padding = 2131427694;
    public static final int zero_ads_dlg_msg_text_size = 2131427743;
    public static final int remote_rate_dlg_btn_padding = 2131427683;
    public static final int zero_ads_dlg_padding_top = 2131427747;
    public static final int zero_ads_dlg_padding_right = 2131427746;
    public static final int zero_ads_dlg_padding_bottom = 2131427744;
    public static final int zero_ads_dlg_btn_padding = 2131427737;
    public static final int zero_ads_dlg_padding_v = 2131427748;
    public static final int remote_ads_action_title_text_size = 2131427554;
    public static final int remote_theme_activity_theme_title_text_size = 2131427707;
    /**
     * remote_theme_activity_poster_ratio is an ordinary constant, unlike remote_theme_poster_ratio
     * in the static block.
     */
    public static final int remote_theme_activity_poster_ratio = 2131427704;
    public static final int remote_rate_dlg_h = 2131427686;
    public static final int remote_rate_dlg_padding_right = 2131427691;
    public static final int remote_rate_dlg_title_text_size = 2131427695;
    public static final int remote_rate_dlg_padding_bottom = 2131427689;
    public static final int remote_rate_dlg_btn_h = 2131427682;
    public static final int remote_rate_dlg_icon_size = 2131427687;
    public static final int remote_rate_dlg_padding_v = 2131427693;
    public static final int remote_rate_dlg_btn_text_size = 2131427684;
    public static final int remote_rate_dlg_btn_w = 2131427685;
    public static final int remote_rate_dlg_padding_top = 2131427692;
    public static final int remote_rate_dlg_padding_left = 2131427690;
    public static final int remote_rate_dlg_msg_text_size = 2131427688;
    public static final int remote_theme_list_item_padding_left = 2131427709;
    public static final int remote_theme_list_item_padding_top = 2131427711;
    public static final int zero_ads_dlg_w = 2131427751;

    static {
        // Sets all five blank finals; removing any one of these lines makes the class fail to
        // compile.
        new_remote_item_title_height = 2131427521;
        remote_hint_dlg_h = 2131427671;
        remote_hint_dlg_w = 2131427681;
        remote_theme_poster_ratio = 2131427567;
        remote_theme_ratio = 2131427568;
    }
}
