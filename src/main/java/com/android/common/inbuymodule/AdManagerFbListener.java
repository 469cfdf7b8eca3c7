/*
 * Facebook listener for BannerAdController. A click hides the banner and records the click in the
 * shared interval manager, stretching the show interval. A no-fill error asks the controller for a
 * second load. Other callbacks only reach the base listener.
 */
package com.android.common.inbuymodule;

import android.content.Context;

import com.android.common.facebookads.FbAdsLoadListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class AdManagerFbListener extends FbAdsLoadListener
{
  final BannerAdController manager;
  
  AdManagerFbListener(BannerAdController manager, Context context, String position)
  {
    super(context, position);
    this.manager = manager;
  }
  
  public void onAdClicked(Ad ad)
  {
    super.onAdClicked(ad);
    this.manager.setVisible(false);
    if (BannerAdController.helper != null)
      BannerAdController.helper.recordFbClick();
  }
  
  public void onAdLoaded(Ad ad)
  {
    super.onAdLoaded(ad);
  }
  
  public void onError(Ad ad, AdError error)
  {
    super.onError(ad, error);
    if (AdError.NO_FILL.getErrorCode() == error.getErrorCode())
      this.manager.scheduleSecondLoad();
  }
}
