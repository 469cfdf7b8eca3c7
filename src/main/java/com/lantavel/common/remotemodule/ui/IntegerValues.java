/*
 * Holds fixed int identifiers as compile-time constants, so the compiler copies each value into
 * any class that reads it, and a changed value reaches only callers that are recompiled. The class
 * is final and stores no state.
 */
package com.lantavel.common.remotemodule.ui;

public final class IntegerValues {
  public static final int default_circle_indicator_orientation = 2131623981;
  public static final int default_title_indicator_footer_indicator_style = 2131623982;
  public static final int default_title_indicator_line_position = 2131623983;
  public static final int default_underline_indicator_fade_delay = 2131623984;
  public static final int default_underline_indicator_fade_length = 2131623985;
  public static final int remote_item_bk_tag_key = 2131623999;
  public static final int remote_theme_ads_list_col_num = 2131624000;
  public static final int remote_theme_default_comment = 2131624001;
  public static final int remote_theme_default_download = 2131624002;
  public static final int remote_theme_default_like = 2131624003;
  public static final int remote_theme_default_rate = 2131624004;
  /**
   * The field holds 2131624005 itself, not a small column count, so reading it directly as a count
   * would yield that number.
   */
  public static final int remote_theme_grid_col_num = 2131624005;
  public static final int remote_theme_list_col_num = 2131624006;
  public static final int remote_theme_page_item_num = 2131624007;
}
