/*
 * Lists one public static final int identifier per layout name, which callers read without
 * creating an instance. Fields are declared in alphabetical order, and here the values also rise
 * in that order, from 2130903080 to 2130903289.
 */
package com.lantavel.common.remotemodule.ui;

public final class LayoutIds {
  public static final int change_size_drag_view = 2130903080;
  /**
   * The new_remote_ entries are separate constants from their remote_ counterparts, for example
   * 2130903173 here against 2130903200 for remote_compat_ads_item, so a caller picks one set by
   * which name it reads.
   */
  public static final int new_remote_compat_ads_item = 2130903173;
  public static final int new_remote_compat_ads_template = 2130903174;
  public static final int new_remote_compat_double_ads_item = 2130903175;
  public static final int new_remote_compat_double_ads_template = 2130903176;
  public static final int new_remote_compat_theme_list_item = 2130903177;
  public static final int new_remote_hint_dlg = 2130903178;
  public static final int new_remote_theme_list_item = 2130903179;
  /**
   * From here to remote_theme_list_item the values run without gaps, from 2130903199 up to
   * 2130903217, one per line.
   */
  public static final int remote_activity_theme = 2130903199;
  public static final int remote_compat_ads_item = 2130903200;
  public static final int remote_compat_ads_template = 2130903201;
  public static final int remote_compat_double_ads_item = 2130903202;
  public static final int remote_compat_double_ads_template = 2130903203;
  public static final int remote_compat_poster_list_item = 2130903204;
  public static final int remote_compat_single_ads_item = 2130903205;
  public static final int remote_compat_single_ads_template = 2130903206;
  public static final int remote_compat_theme_list_item = 2130903207;
  public static final int remote_hint_dlg = 2130903208;
  public static final int remote_local_theme_ads_fragment = 2130903209;
  public static final int remote_local_theme_compat_fragment = 2130903210;
  public static final int remote_local_theme_fragment = 2130903211;
  public static final int remote_online_theme_fragment = 2130903212;
  public static final int remote_rate_dlg = 2130903213;
  public static final int remote_suggest_poster = 2130903214;
  public static final int remote_suggest_poster_item = 2130903215;
  public static final int remote_theme_grid_item = 2130903216;
  public static final int remote_theme_list_item = 2130903217;
  public static final int scroll_indicator_item_layout = 2130903222;
  public static final int sound_theme_fragment = 2130903239;
  public static final int sound_vibrate_switch_layout = 2130903240;
  /**
   * The two zero_ads entries take adjacent values, 2130903288 and 2130903289.
   */
  public static final int zero_ads_dlg_full_screen = 2130903288;
  public static final int zero_ads_dlg_host_view = 2130903289;
}
