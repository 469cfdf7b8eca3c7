/*
 * Named int constants, arranged in editor folds by prefix. Each value is exactly the literal
 * shown, with nothing computed. As static final compile-time constants they are inlined into
 * callers, so a changed value reaches only the classes that are recompiled. No two constants in
 * this class share a value, so any set of them can be used together as switch labels.
 */
package com.lantavel.common.resourceids;

public final class DimenIds
{
  /**
   * This value and the one below sit outside the numeric range of every fold that follows.
   */
  public static final int red_dot_default_radius = 2131427551;

  public static final int zero_corners_radius = 2131427597;

  // <editor-fold desc="groups">
  public static final int default_circle_indicator_radius = 2131427411;
  /**
   * The fourteen values of this fold run without gaps from 2131427411 to 2131427424, in
   * declaration order.
   */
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
  public static final int default_title_indicator_title_padding = 2131427423;
  public static final int default_title_indicator_top_padding = 2131427424;
  // </editor-fold>

  // <editor-fold desc="yantext">
  public static final int yantext_poster_ratio = 2131427734;
  /**
   * This fold's nine values fill 2131427727 through 2131427735, but they are declared out of
   * numeric order, so a constant's position does not predict its value.
   */
  public static final int yantext_size = 2131427735;
  public static final int yantext_page_padding = 2131427729;
  public static final int yantext_panel_btn_size = 2131427730;
  public static final int yantext__list_item_stroke_width = 2131427727;
  public static final int yantext_list_item_topbottom_distance =2131427728;
  public static final int yantext_panel_title_footer_indicator_h = 2131427731;
  public static final int yantext_panel_title_footer_line_h = 2131427732;
  public static final int yantext_panel_title_h = 2131427733;
  // </editor-fold>

  // <editor-fold desc="zeroads">
  public static final int zero_ads_dlg_btn_h = 2131427736;
  /**
   * These sixteen values fill 2131427736 through 2131427751. Only btn_text_size and btn_padding
   * are swapped relative to numeric order.
   */
  public static final int zero_ads_dlg_btn_text_size = 2131427738;
  public static final int zero_ads_dlg_btn_padding = 2131427737;
  public static final int zero_ads_dlg_btn_w = 2131427739;
  public static final int zero_ads_dlg_h = 2131427740;
  public static final int zero_ads_dlg_hostview_padding_v = 2131427741;
  public static final int zero_ads_dlg_icon_size = 2131427742;
  public static final int zero_ads_dlg_msg_text_size = 2131427743;
  public static final int zero_ads_dlg_padding_bottom = 2131427744;
  public static final int zero_ads_dlg_padding_left = 2131427745;
  public static final int zero_ads_dlg_padding_right = 2131427746;
  public static final int zero_ads_dlg_padding_top = 2131427747;
  public static final int zero_ads_dlg_padding_v = 2131427748;
  public static final int zero_ads_dlg_title_padding = 2131427749;
  public static final int zero_ads_dlg_title_text_size = 2131427750;
  public static final int zero_ads_dlg_w = 2131427751;
  // </editor-fold>

  public static final int ui_round_wrapper_radius_x = 2131427725;
  /**
   * The x and y values are consecutive, with x first.
   */
  public static final int ui_round_wrapper_radius_y = 2131427726;


  public static final int funny_magic_size = 2131427641;

}
