/*
 * Holds the layout resource id that NativeAdHolder inflates for its ad view.
 */
package com.ralnero.module;

public final class AdResourceLayouts {

  public static final int native_ads_layout = 2130903166;
}
