/*
 * Maps drawable names to the int ids passed to Resources lookups. Every field is a static final
 * int set from a constant, so javac copies the value into each class that reads it, and a changed
 * value reaches only classes recompiled afterwards. Each name needs its own value, or two names
 * would load the same drawable.
 */
package com.lantavel.barley.ads;

public final class DrawableRes {

  /**
   * The three ads_app_icon_ entries hold consecutive values.
   */
  public static final int ads_app_icon_clear_master = 0x7f02004d;
  public static final int ads_app_icon_default = 0x7f02004e;
  public static final int ads_app_icon_emoji_guess = 0x7f02004f;
  /**
   * Passed to Resources, not findViewById; ViewIds.cancel is a separate id with another value, and
   * both are plain ints, so the compiler will not catch one used for the other.
   */
  public static final int cancel = 0x7f020112;
  public static final int common_full_open_on_phone = 0x7f020114;
  /**
   * Each common_google_signin_ button name appears in a base form and with _disabled, _focused,
   * _normal and _pressed suffixes, each with its own value: four names times five forms make 20
   * entries.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f020115;
  public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020116;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f020117;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f020118;
  public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020119;
  public static final int common_google_signin_btn_icon_light = 0x7f02011a;
  public static final int common_google_signin_btn_icon_light_disabled = 0x7f02011b;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f02011c;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f02011d;
  public static final int common_google_signin_btn_icon_light_pressed = 0x7f02011e;
  public static final int common_google_signin_btn_text_dark = 0x7f02011f;
  public static final int common_google_signin_btn_text_dark_disabled = 0x7f020120;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f020121;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f020122;
  public static final int common_google_signin_btn_text_dark_pressed = 0x7f020123;
  public static final int common_google_signin_btn_text_light = 0x7f020124;
  public static final int common_google_signin_btn_text_light_disabled = 0x7f020125;
  public static final int common_google_signin_btn_text_light_focused = 0x7f020126;
  public static final int common_google_signin_btn_text_light_normal = 0x7f020127;
  public static final int common_google_signin_btn_text_light_pressed = 0x7f020128;
  public static final int common_ic_googleplayservices = 0x7f020129;
  /**
   * The common_plus_signin_ entries repeat the same five forms for the same four names, giving
   * another 20.
   */
  public static final int common_plus_signin_btn_icon_dark = 0x7f02012a;
  public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f02012b;
  public static final int common_plus_signin_btn_icon_dark_focused = 0x7f02012c;
  public static final int common_plus_signin_btn_icon_dark_normal = 0x7f02012d;
  public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f02012e;
  public static final int common_plus_signin_btn_icon_light = 0x7f02012f;
  public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020130;
  public static final int common_plus_signin_btn_icon_light_focused = 0x7f020131;
  public static final int common_plus_signin_btn_icon_light_normal = 0x7f020132;
  public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020133;
  public static final int common_plus_signin_btn_text_dark = 0x7f020134;
  public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020135;
  public static final int common_plus_signin_btn_text_dark_focused = 0x7f020136;
  public static final int common_plus_signin_btn_text_dark_normal = 0x7f020137;
  public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020138;
  public static final int common_plus_signin_btn_text_light = 0x7f020139;
  public static final int common_plus_signin_btn_text_light_disabled = 0x7f02013a;
  public static final int common_plus_signin_btn_text_light_focused = 0x7f02013b;
  public static final int common_plus_signin_btn_text_light_normal = 0x7f02013c;
  public static final int common_plus_signin_btn_text_light_pressed = 0x7f02013d;
  public static final int countdown_view_background = 0x7f02013e;
  public static final int default_check_box_icon = 0x7f02013f;
  public static final int default_normal_frame_icon = 0x7f020141;
  public static final int default_rate_dialog_btn_background = 0x7f020142;
  public static final int default_rate_dialog_msg_background = 0x7f020143;
  /**
   * SplashFragment.initSplashAnimation casts this drawable to AnimationDrawable, so it must
   * resolve to an animation list or the cast throws ClassCastException.
   */
  public static final int default_splash_picture_list = 0x7f020144;
  public static final int default_suggest_background = 0x7f020145;
  public static final int fb_nativeads_bk = 0x7f0204e3;
  public static final int fb_nativeads_icon = 0x7f0204e4;
  public static final int ic_launcher = 0x7f020525;
  public static final int ic_loading = 0x7f020527;
  public static final int loading_bg = 0x7f0205f2;
  public static final int loading_bg_img = 0x7f0205f3;
  public static final int rate_dialog_header_background = 0x7f02065b;
  public static final int rate_dialog_window_background = 0x7f02065c;
  public static final int remote_dlg_bk = 0x7f020661;
  public static final int skip_bg = 0x7f0206c8;
  public static final int splash_emoji_icon_1 = 0x7f0206cf;
  public static final int splash_emoji_icon_2 = 0x7f0206d0;
  public static final int tb_munion_icon = 0x7f020789;
  public static final int tb_munion_item_selector = 0x7f02078a;
  public static final int umeng_common_gradient_green = 0x7f0207bd;
  public static final int umeng_common_gradient_orange = 0x7f0207be;
  public static final int umeng_common_gradient_red = 0x7f0207bf;
  /**
   * umeng_update_btn_check_ covers on and off, each in plain, focused and pressed forms: six
   * entries.
   */
  public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f0207c0;
  public static final int umeng_update_btn_check_off_holo_light = 0x7f0207c1;
  public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f0207c2;
  public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f0207c3;
  public static final int umeng_update_btn_check_on_holo_light = 0x7f0207c4;
  public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f0207c5;
  /**
   * The cancel and ok button backgrounds each have focused, normal, selector and tap forms. The
   * close background has a selector under button_close_bg, and normal and tap forms under close_bg
   * further down.
   */
  public static final int umeng_update_button_cancel_bg_focused = 0x7f0207c6;
  public static final int umeng_update_button_cancel_bg_normal = 0x7f0207c7;
  public static final int umeng_update_button_cancel_bg_selector = 0x7f0207c8;
  public static final int umeng_update_button_cancel_bg_tap = 0x7f0207c9;
  public static final int umeng_update_button_check_selector = 0x7f0207ca;
  public static final int umeng_update_button_close_bg_selector = 0x7f0207cb;
  public static final int umeng_update_button_ok_bg_focused = 0x7f0207cc;
  public static final int umeng_update_button_ok_bg_normal = 0x7f0207cd;
  public static final int umeng_update_button_ok_bg_selector = 0x7f0207ce;
  public static final int umeng_update_button_ok_bg_tap = 0x7f0207cf;
  public static final int umeng_update_close_bg_normal = 0x7f0207d0;
  public static final int umeng_update_close_bg_tap = 0x7f0207d1;
  public static final int umeng_update_dialog_bg = 0x7f0207d2;
  public static final int umeng_update_title_bg = 0x7f0207d3;
  public static final int umeng_update_wifi_disable = 0x7f0207d4;
  /**
   * The zero_ dialog close button and dlg_btn_bk have base, _normal and _pressed entries, shape_bk
   * has only _normal and _pressed, and dlg_btn_default_bk has a base and _pressed.
   */
  public static final int zero_ads_dlg_btn_close = 0x7f0207e7;
  public static final int zero_ads_dlg_btn_close_normal = 0x7f0207e8;
  public static final int zero_ads_dlg_btn_close_pressed = 0x7f0207e9;
  public static final int zero_click_bk = 0x7f0207ea;
  public static final int zero_dlg_bk = 0x7f0207eb;
  public static final int zero_dlg_btn_bk = 0x7f0207ec;
  public static final int zero_dlg_btn_bk_normal = 0x7f0207ed;
  public static final int zero_dlg_btn_bk_pressed = 0x7f0207ee;
  public static final int zero_dlg_btn_default_bk = 0x7f0207ef;
  public static final int zero_dlg_btn_default_bk_pressed = 0x7f0207f0;
  public static final int zero_shape_bk_normal = 0x7f0207f1;
  public static final int zero_shape_bk_pressed = 0x7f0207f2;
}
