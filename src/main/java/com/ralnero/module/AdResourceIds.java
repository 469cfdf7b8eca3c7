/*
 * Holds the view ids that NativeAdHolder looks up in the inflated ad layout; each value must equal
 * the id that layout gives the matching view, or findViewById returns null for it.
 */
package com.ralnero.module;

public final class AdResourceIds {

  public static final int adcancle_btn = 2131558811;

  public static final int countdown_skip = 2131558814;

  public static final int countdown_text = 2131558813;

  public static final int native_ad_call_to_action = 2131558809;

  public static final int native_ad_container = 2131558803;

  public static final int native_ad_content = 2131558807;

  public static final int native_ad_icon = 2131558805;

  public static final int native_ad_mediaview = 2131558804;

  public static final int native_ad_title = 2131558806;

  public static final int rel = 2131558808;

  public static final int skip_ads = 2131558812;

  public static final int yes_btn = 2131558810;
}
