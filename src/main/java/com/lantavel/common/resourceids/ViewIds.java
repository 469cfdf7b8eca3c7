/*
 * Named int constants in groups marked by comments. As static final ints they are inlined into
 * callers at compile time, so an edited value needs its callers recompiled. No value repeats
 * within this class or against ClipboardIds, whose two ranges sit directly after the input drag
 * and zeroads groups here.
 */
package com.lantavel.common.resourceids;

public final class ViewIds
{
  public static final int none    = 2131558420;
  public static final int top     = 2131558525;
  public static final int bottom  = 2131558531;
  public static final int triangle  = 2131558529;
  public static final int underline  = 2131558530;
  // modules (艺术表情模块)
  public static final int art_emoji_panel = 2131558617;
  /**
   * These five run consecutively from 2131559034 to 2131559038, far from art_emoji_panel's own
   * value of 2131558617.
   */
  public static final int ad_image    = 2131559034;
  public static final int promoter_frame = 2131559035;
  public static final int progress_frame = 2131559036;
  public static final int status_msg     = 2131559037;
  public static final int loading        = 2131559038;

  // modules (Zeroads模块)
  public static final int zero_ads_dlg_btn_close = 2131558815;
  /**
   * This group fills 2131558815 through 2131558822, eight values declared out of numeric order.
   * The next value, 2131558823, is ClipboardIds.key_clipboard.
   */
  public static final int zero_ads_dlg_btn_yes = 2131558818;
  public static final int zero_ads_dlg_btn_no = 2131558819;
  public static final int zero_ads_dlg_msg = 2131558816;
  public static final int zero_hint_dlg_bottom = 2131558817;
  public static final int zero_ads_divider = 2131558821;
  public static final int zero_ads_dlg_bottom = 2131558822;
  public static final int zero_ads_dlg_title = 2131558820;

  //input drag view
  public static final int input_drag_view = 2131558621;
  /**
   * This pair holds 2131558621 and 2131558622. ClipboardIds.hideClipBar continues the sequence at
   * 2131558623.
   */
  public static final int set_default_button = 2131558622;

  // modules (YanText模块)
  public static final int yantext_contain_layout        = 2131559117;
  /**
   * The twelve values of this group run consecutively from 2131559117 to 2131559128, in
   * declaration order.
   */
  public static final int yantext_view1                 = 2131559118;
  public static final int yantext_view2                 = 2131559119;
  public static final int yantext_view3                 = 2131559120;
  public static final int yantext_view4                 = 2131559121;
  public static final int yantext_listview              = 2131559122;
  public static final int yantext_page_poster_container = 2131559123;
  public static final int yantext_page_poster           = 2131559124;
  public static final int yantext_page_poster_cover     = 2131559125;
  public static final int yantext_close_imageview       = 2131559126;
  public static final int yantext_title_page_indicator  = 2131559127;
  public static final int yantext_pager                 = 2131559128;

  /**
   * The sixteen constants from here to the blank line after umeng_update_id_ignore fill 2131559089
   * through 2131559104, but their declaration order does not follow their values.
   */
  public static final int umeng_update_content = 2131559100;
  public static final int umeng_common_icon_view = 2131559089;
  public static final int umeng_common_notification_controller = 2131559090;
  public static final int umeng_common_notification = 2131559093;
  public static final int umeng_common_rich_notification_continue = 2131559091;
  public static final int umeng_common_rich_notification_cancel = 2131559092;
  public static final int umeng_common_title = 2131559094;
  public static final int umeng_common_progress_text = 2131559095;

  public static final int umeng_common_progress_bar = 2131559096;
  public static final int umeng_update_frame = 2131559097;
  public static final int umeng_update_wifi_indicator = 2131559098;
  public static final int umeng_update_id_close = 2131559099;
  public static final int umeng_update_id_check = 2131559101;
  public static final int umeng_update_id_ok = 2131559102;
  public static final int umeng_update_id_cancel = 2131559103;
  public static final int umeng_update_id_ignore  = 2131559104;

  //indicator widget
  public static final int scroll_indicator_icon_wrapper = 2131558977;
  /**
   * The wrapper and icon values are consecutive, with the wrapper first.
   */
  public static final int scroll_indicator_icon = 2131558978;
}
