/*
 * Supplies one public static final int identifier per view name, read statically without an
 * instance. Each initializer is a constant, so the compiler inlines the values into callers, and
 * editing a number here affects other classes only after they are recompiled. Fields are ordered
 * by name, not by value, so neighbouring lines can be far apart: bottom is 2131558531 and the next
 * field, guide_icon, is 2131558890. No two fields in this class share a value.
 */
package com.lantavel.common.remotemodule.ui;

public final class ViewIds {
  /**
   * bottom pairs with top, triangle and underline further down, and together they occupy
   * 2131558525, 2131558529, 2131558530 and 2131558531.
   */
  public static final int bottom = 2131558531;
  public static final int guide_icon = 2131558890;
  public static final int input_drag_view = 2131558621;
  /**
   * menu_gift, at 2131559140, is the largest value in the class, and none, at 2131558420, is the
   * smallest.
   */
  public static final int menu_gift = 2131559140;
  public static final int none = 2131558420;
  /**
   * The remote_compat_ads_ group spans 2131558845 (poster_container) to 2131558864 (action), with
   * icon, info, tag_container, title, desc, poster, poster_normal and tag following one another
   * from 2131558856 to 2131558863.
   */
  public static final int remote_compat_ads_action = 2131558864;
  public static final int remote_compat_ads_desc = 2131558860;
  public static final int remote_compat_ads_icon = 2131558856;
  public static final int remote_compat_ads_info = 2131558857;
  public static final int remote_compat_ads_poster = 2131558861;
  public static final int remote_compat_ads_poster_container = 2131558845;
  public static final int remote_compat_ads_poster_normal = 2131558862;
  public static final int remote_compat_ads_tag = 2131558863;
  public static final int remote_compat_ads_tag_container = 2131558858;
  public static final int remote_compat_ads_title = 2131558859;
  /**
   * The double_ads group takes 2131558866 to 2131558874, one value each, with poster_container
   * first and desc last.
   */
  public static final int remote_compat_double_ads_action = 2131558872;
  public static final int remote_compat_double_ads_desc = 2131558874;
  public static final int remote_compat_double_ads_icon = 2131558870;
  public static final int remote_compat_double_ads_info = 2131558871;
  public static final int remote_compat_double_ads_poster = 2131558867;
  public static final int remote_compat_double_ads_poster_container = 2131558866;
  public static final int remote_compat_double_ads_tag = 2131558868;
  public static final int remote_compat_double_ads_tag_container = 2131558869;
  public static final int remote_compat_double_ads_title = 2131558873;
  /**
   * remote_compat_poster_container and the remote_compat_theme_ads_ fields form an unbroken run
   * from 2131558943 to 2131558948.
   */
  public static final int remote_compat_poster_container = 2131558943;
  public static final int remote_compat_theme_ads_poster = 2131558945;
  public static final int remote_compat_theme_ads_poster_container = 2131558944;
  public static final int remote_compat_theme_ads_tag = 2131558946;
  public static final int remote_compat_theme_ads_tag_container = 2131558947;
  public static final int remote_compat_theme_ads_title = 2131558948;
  /**
   * The two theme slots mirror each other: the fields ending in 1 or without a suffix run from
   * 2131558876 to 2131558882, and their second-slot twins run from 2131558883 to 2131558889 in the
   * same order, so img is 2131558877 and img2 is 2131558884, seven apart.
   */
  public static final int remote_compat_theme_container = 2131558875;
  public static final int remote_compat_theme_container1 = 2131558876;
  public static final int remote_compat_theme_container2 = 2131558883;
  public static final int remote_compat_theme_cover = 2131558881;
  public static final int remote_compat_theme_cover2 = 2131558888;
  public static final int remote_compat_theme_list_downloaded = 2131558880;
  public static final int remote_compat_theme_list_downloaded2 = 2131558887;
  public static final int remote_compat_theme_list_img = 2131558877;
  public static final int remote_compat_theme_list_img2 = 2131558884;
  public static final int remote_compat_theme_list_selected = 2131558882;
  public static final int remote_compat_theme_list_selected2 = 2131558889;
  public static final int remote_compat_theme_list_title = 2131558879;
  /**
   * The hint dialog fields are consecutive: title 2131558891, msg 2131558892, btn_cancel
   * 2131558893, btn_ok 2131558894.
   */
  public static final int remote_hint_dlg_btn_cancel = 2131558893;
  public static final int remote_hint_dlg_btn_ok = 2131558894;
  public static final int remote_hint_dlg_msg = 2131558892;
  public static final int remote_hint_dlg_title = 2131558891;
  /**
   * These list, grid and refresh views sit from 2131558949 to 2131558953, with the online refresh
   * layout just before the online list view.
   */
  public static final int remote_local_ads_grid_view = 2131558950;
  public static final int remote_local_ads_list_view = 2131558949;
  public static final int remote_local_list_view = 2131558951;
  public static final int remote_online_list_view = 2131558953;
  public static final int remote_online_refresh_layout = 2131558952;
  public static final int remote_poster_ads_content = 2131558961;
  public static final int remote_poster_container = 2131558960;
  public static final int remote_poster_content = 2131558962;
  public static final int remote_poster_cover = 2131558964;
  public static final int remote_poster_img = 2131558963;
  /**
   * The rate dialog fields run icon 2131558954, title 2131558955, btn_cancel 2131558956, btn_ok
   * 2131558957.
   */
  public static final int remote_rate_dlg_btn_cancel = 2131558956;
  public static final int remote_rate_dlg_btn_ok = 2131558957;
  public static final int remote_rate_dlg_icon = 2131558954;
  public static final int remote_rate_dlg_title = 2131558955;
  /**
   * remote_suggest_poster, at 2131558933, is not adjacent to its pager and indicator, which are
   * 2131558958 and 2131558959.
   */
  public static final int remote_suggest_poster = 2131558933;
  public static final int remote_suggest_poster_indicator = 2131558959;
  public static final int remote_suggest_poster_pager = 2131558958;
  public static final int remote_theme_btn_comment = 2131558934;
  public static final int remote_theme_btn_like = 2131558935;
  public static final int remote_theme_btn_poster_action = 2131558937;
  public static final int remote_theme_btn_rate = 2131558936;
  public static final int remote_theme_grid_img = 2131558965;
  public static final int remote_theme_iv_no_data = 2131558942;
  public static final int remote_theme_list = 2131558941;
  public static final int remote_theme_list_cover = 2131558898;
  public static final int remote_theme_list_downloaded = 2131558966;
  public static final int remote_theme_list_img = 2131558895;
  public static final int remote_theme_list_selected = 2131558899;
  public static final int remote_theme_list_title = 2131558897;
  /**
   * The second slot's title is named remote_theme_list_title2 rather than carrying the
   * remote_compat_ prefix, yet its value 2131558886 places it inside that slot's run.
   */
  public static final int remote_theme_list_title2 = 2131558886;
  public static final int remote_theme_list_title_background1 = 2131558878;
  public static final int remote_theme_list_title_background2 = 2131558885;
  public static final int remote_theme_poster_wrapper = 2131558932;
  public static final int remote_theme_title_bar_container = 2131558939;
  public static final int remote_theme_title_bar_refresh = 2131558940;
  public static final int remote_theme_title_bar_wrapper = 2131558938;
  public static final int remote_theme_title_container = 2131558896;
  public static final int round_image_view = 2131558865;
  public static final int scroll_indicator_icon = 2131558978;
  public static final int scroll_indicator_icon_wrapper = 2131558977;
  public static final int set_default_button = 2131558622;
  /**
   * The sound and vibrate fields take 2131559008 to 2131559013 in this order: settings,
   * switch_container, switch, volume_text, seek_bar, then vibrate_switch.
   */
  public static final int sound_seek_bar = 2131559012;
  public static final int sound_settings = 2131559008;
  public static final int sound_switch = 2131559010;
  public static final int sound_switch_container = 2131559009;
  public static final int sound_volume_text = 2131559011;
  public static final int top = 2131558525;
  public static final int triangle = 2131558529;
  public static final int underline = 2131558530;
  public static final int vibrate_switch = 2131559013;
  /**
   * The zero_ dialog fields fill 2131558815 to 2131558822, with zero_hint_dlg_bottom at 2131558817
   * placed among the zero_ads_dlg_ values.
   */
  public static final int zero_ads_divider = 2131558821;
  public static final int zero_ads_dlg_bottom = 2131558822;
  public static final int zero_ads_dlg_btn_close = 2131558815;
  public static final int zero_ads_dlg_btn_no = 2131558819;
  public static final int zero_ads_dlg_btn_yes = 2131558818;
  public static final int zero_ads_dlg_msg = 2131558816;
  public static final int zero_ads_dlg_title = 2131558820;
  public static final int zero_hint_dlg_bottom = 2131558817;
}
