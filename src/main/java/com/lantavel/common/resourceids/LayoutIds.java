/*
 * Named int constants in separate groups. As static final ints they are inlined into callers at
 * compile time, and all eleven values differ.
 */
package com.lantavel.common.resourceids;

public final class LayoutIds
{

  public static final int scroll_indicator_item_layout = 2130903222;

  // modules (ZeroAds模块)
  public static final int zero_ads_dlg_full_screen     = 2130903288;
  public static final int zero_ads_dlg_host_view    = 2130903289;


  //change size drag view
  public static final int change_size_drag_view  = 2130903080;


  /**
   * In this group 2130903287 is declared before 2130903285 and 2130903286, so declaration order
   * does not follow value order.
   */
  public static final int yantext_panel_layout = 2130903287;
  public static final int yantext_listview_item_layout = 2130903285;
  public static final int yantext_pager_item_layout = 2130903286;


  public static final int umeng_common_download_notification = 2130903275;
  public static final int umeng_update_dialog = 2130903276;

  public static final int tb_munion_adview = 2130903259;
  public static final int tb_munion_aditem = 2130903258;

}
