/*
 * Holds int layout ids as compile-time constants. SplashFragment inflates splash_content for its
 * own splash and splash_ads_countdown for the skip overlay it places over an ad.
 */
package com.lantavel.barley.ads;

public final class LayoutRes {

  public static final int ad_fl = 0x7f03001f;
  public static final int ad_layout = 0x7f030020;
  public static final int ads_banner_layout = 0x7f030022;
  public static final int bottom_banner_ad = 0x7f030027;
  public static final int custom_preference = 0x7f03002f;
  public static final int fb_normal_native_ads = 0x7f030041;
  public static final int fragment_custom_ads = 0x7f030049;
  public static final int inbuy_fb_native_banner = 0x7f030051;
  public static final int native_ads_layout = 0x7f03007e;
  public static final int rate_dialog_layout = 0x7f03009e;
  public static final int scan_ttf = 0x7f0300b5;
  /**
   * Must contain TextViews with ViewIds.countdown_skip and ViewIds.countdown_text, because
   * attachTo casts both and sets a click listener on the skip view.
   */
  public static final int splash_ads_countdown = 0x7f0300ca;
  public static final int splash_content = 0x7f0300cb;
  public static final int tb_munion_aditem = 0x7f0300da;
  public static final int tb_munion_adview = 0x7f0300db;
  public static final int umeng_common_download_notification = 0x7f0300eb;
  public static final int umeng_update_dialog = 0x7f0300ec;
  public static final int update_layout = 0x7f0300ed;
  public static final int zero_ads_dlg_full_screen = 0x7f0300f8;
  public static final int zero_ads_dlg_host_view = 0x7f0300f9;
}
