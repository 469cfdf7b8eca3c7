/*
 * Maps view names to the int ids passed to findViewById. Every field is a static final int set
 * from a constant, so javac copies the value into each reading class, and a changed value reaches
 * only classes recompiled afterwards. findViewById returns null when an id is absent from the
 * hierarchy it searches, so each id SplashFragment uses must exist in the layout or view it looks
 * in.
 */
package com.lantavel.barley.ads;

public final class ViewIds {
  /**
   * Looked up on the ad view handed to SplashFragment.attachTo, not on the splash layout. An ad
   * view without it makes the setOnClickListener call throw NullPointerException.
   */
  public static final int adcancle_btn = 0x7f0d019b;
  public static final int adjust_height = 0x7f0d006c;
  public static final int adjust_width = 0x7f0d006d;
  public static final int adlayout_fl = 0x7f0d00cb;
  public static final int ad_image = 0x7f0d027a;
  public static final int ads_image_container = 0x7f0d014e;
  public static final int ads_image_view = 0x7f0d014f;
  public static final int app_icon = 0x7f0d0151;
  public static final int app_name_text = 0x7f0d0152;
  public static final int auto = 0x7f0d0079;
  public static final int avatar = 0x7f0d013c;
  public static final int bottom_view_container = 0x7f0d0150;
  public static final int cancel = 0x7f0d010e;
  public static final int container = 0x7f0d013d;
  /**
   * Found in the splash_ads_countdown overlay and cast to TextView; its click goes to
   * SplashClickListener.
   */
  public static final int countdown_skip = 0x7f0d019e;
  /**
   * Also cast to TextView; tickCountdown writes the remaining seconds into it on each tick.
   */
  public static final int countdown_text = 0x7f0d019d;
  public static final int dark = 0x7f0d007a;
  public static final int emoji_image = 0x7f0d0155;
  public static final int exit_btn = 0x7f0d00cc;
  public static final int icon_only = 0x7f0d0076;
  public static final int inbuy_fb_native_banner = 0x7f0d0169;
  public static final int inbuy_fbnb_action = 0x7f0d016c;
  public static final int inbuy_fbnb_choice_container = 0x7f0d016f;
  public static final int inbuy_fbnb_icon = 0x7f0d016a;
  public static final int inbuy_fbnb_info_container = 0x7f0d016b;
  public static final int inbuy_fbnb_msg = 0x7f0d016e;
  public static final int inbuy_fbnb_title = 0x7f0d016d;
  public static final int light = 0x7f0d007b;
  public static final int loading = 0x7f0d027e;
  public static final int loading_text = 0x7f0d0153;
  public static final int mainLayout = 0x7f0d00c0;
  /**
   * native_ad_ and native_ads_ are separate ids with different values, so a lookup using one
   * prefix does not match a view declared with the other.
   */
  public static final int native_ad_call_to_action = 0x7f0d0199;
  public static final int native_ad_container = 0x7f0d0193;
  public static final int native_ad_content = 0x7f0d0197;
  public static final int native_ad_icon = 0x7f0d0195;
  public static final int native_ad_mediaview = 0x7f0d0194;
  public static final int native_ad_title = 0x7f0d0196;
  public static final int native_ads_action = 0x7f0d013f;
  public static final int native_ads_flag = 0x7f0d0141;
  public static final int native_ads_flag_icon = 0x7f0d0142;
  public static final int native_ads_summary = 0x7f0d0140;
  public static final int native_ads_title = 0x7f0d013e;
  public static final int none = 0x7f0d0014;
  public static final int progress_frame = 0x7f0d027c;
  public static final int promoter_frame = 0x7f0d027b;
  public static final int rel = 0x7f0d0198;
  public static final int remote_hint_dlg_btn_cancel = 0x7f0d01ed;
  public static final int remote_hint_dlg_btn_ok = 0x7f0d01ee;
  public static final int remote_hint_dlg_msg = 0x7f0d01ec;
  public static final int remote_hint_dlg_title = 0x7f0d01eb;
  public static final int row = 0x7f0d013b;
  public static final int scanresult = 0x7f0d0240;
  public static final int skip_ads = 0x7f0d019c;
  /**
   * Must be an ImageView inside splash_content, because initSplashAnimation casts it and sets the
   * splash animation on it.
   */
  public static final int splash_picture = 0x7f0d0267;
  public static final int standard = 0x7f0d0077;
  public static final int status_msg = 0x7f0d027d;
  public static final int title_container = 0x7f0d01b7;
  public static final int ttffile = 0x7f0d023f;
  public static final int umeng_common_icon_view = 0x7f0d02b1;
  public static final int umeng_common_notification = 0x7f0d02b5;
  public static final int umeng_common_notification_controller = 0x7f0d02b2;
  public static final int umeng_common_progress_bar = 0x7f0d02b8;
  public static final int umeng_common_progress_text = 0x7f0d02b7;
  public static final int umeng_common_rich_notification_cancel = 0x7f0d02b4;
  public static final int umeng_common_rich_notification_continue = 0x7f0d02b3;
  public static final int umeng_common_title = 0x7f0d02b6;
  public static final int umeng_update_content = 0x7f0d02bc;
  public static final int umeng_update_frame = 0x7f0d02b9;
  public static final int umeng_update_id_cancel = 0x7f0d02bf;
  public static final int umeng_update_id_check = 0x7f0d02bd;
  public static final int umeng_update_id_close = 0x7f0d02bb;
  public static final int umeng_update_id_ignore = 0x7f0d02c0;
  public static final int umeng_update_id_ok = 0x7f0d02be;
  public static final int umeng_update_wifi_indicator = 0x7f0d02ba;
  public static final int update_ignore = 0x7f0d02c2;
  public static final int update_tip_info = 0x7f0d02c1;
  public static final int wide = 0x7f0d0078;
  public static final int yes_btn = 0x7f0d019a;
  public static final int zero_ads_divider = 0x7f0d01a5;
  public static final int zero_ads_dlg_bottom = 0x7f0d01a6;
  /**
   * Shares its name with DrawableRes.zero_ads_dlg_btn_close but not its value: this one names a
   * view, the other a drawable.
   */
  public static final int zero_ads_dlg_btn_close = 0x7f0d019f;
  public static final int zero_ads_dlg_btn_no = 0x7f0d01a3;
  public static final int zero_ads_dlg_btn_yes = 0x7f0d01a2;
  public static final int zero_ads_dlg_msg = 0x7f0d01a0;
  public static final int zero_ads_dlg_title = 0x7f0d01a4;
  public static final int zero_hint_dlg_bottom = 0x7f0d01a1;
}
