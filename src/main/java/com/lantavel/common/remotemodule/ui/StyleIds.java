/*
 * Names int identifiers for styles as constants, with underscores marking a nested name such as
 * RemoteTheme_ActionBarStyle_TitleStyle under RemoteTheme_ActionBarStyle.
 */
package com.lantavel.common.remotemodule.ui;

public final class StyleIds {
  public static final int RemoteBannerActionStyle = 2131689954;
  public static final int RemoteDlgStyle = 2131689955;
  public static final int RemoteTheme = 2131689956;
  public static final int RemoteTheme_ActionBarStyle = 2131689957;
  public static final int RemoteTheme_ActionBarStyle_TitleStyle = 2131689958;
  public static final int TextAppearance_TabPageIndicator = 2131690097;
  public static final int Theme_PageIndicatorDefaults = 2131690123;
  /**
   * Widget, at 2131690132, is a separate constant from Widget_IconPageIndicator at 2131690203.
   */
  public static final int Widget = 2131690132;
  public static final int Widget_IconPageIndicator = 2131690203;
  public static final int Widget_TabPageIndicator = 2131690204;
  public static final int ZeroDlgStyle = 2131690205;
}
