/*
 * Groups int identifiers named after text entries as compile-time constants in a final class with
 * no state.
 */
package com.lantavel.common.remotemodule.ui;

public final class StringIds {
  public static final int remote_ads_action = 2131165574;
  public static final int remote_apply = 2131165575;
  public static final int remote_fetch_theme_error = 2131165576;
  public static final int remote_menu_gift_title = 2131165577;
  public static final int remote_more_theme = 2131165578;
  public static final int remote_no_more_theme = 2131165579;
  /**
   * The three rate dialog entries take consecutive values, 2131165580 to 2131165582.
   */
  public static final int remote_rate_dlg_msg = 2131165580;
  public static final int remote_rate_dlg_no_thank = 2131165581;
  public static final int remote_rate_dlg_yes = 2131165582;
  public static final int zero_ads_install = 2131165866;
  public static final int zero_ads_no_thank = 2131165867;
}
