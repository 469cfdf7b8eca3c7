/*
 * Facebook banner listener for AdActivity. It passes every callback on to FbAdsLoadListener. When
 * the error code matches NO_FILL, it asks the activity to queue message 99998, which loads an
 * AdMob banner 500 ms later.
 */
package com.android.common.inbuymodule;

import android.content.Context;

import com.android.common.facebookads.FbAdsLoadListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class ActivityFbAdListener extends FbAdsLoadListener
{
  final AdActivity activity;
  
  ActivityFbAdListener(AdActivity activity, Context context, String position)
  {
    super(context, position);
    this.activity = activity;
  }
  
  public void onAdClicked(Ad ad)
  {
    super.onAdClicked(ad);
  }
  
  public void onAdLoaded(Ad ad)
  {
    super.onAdLoaded(ad);
  }
  
  public void onError(Ad ad, AdError error)
  {
    super.onError(ad, error);
    if (AdError.NO_FILL.getErrorCode() == error.getErrorCode())
      this.activity.scheduleAdReload();
  }
}
