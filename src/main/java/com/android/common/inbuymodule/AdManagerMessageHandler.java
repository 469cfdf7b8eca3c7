/*
 * Runs BannerAdController's delayed messages. While the controller has no ad container, messages
 * are swallowed and reported as handled. 99999 prefers a Facebook banner; otherwise it tries
 * AdMob, but only once the AdMob interval has passed. 99998 reloads AdMob under that same
 * interval.
 */
package com.android.common.inbuymodule;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class AdManagerMessageHandler implements Handler.Callback
{
  final BannerAdController manager;
  final Context context;
  
  AdManagerMessageHandler(BannerAdController manager, Context context)
  {
    this.manager = manager;
    this.context = context;
  }
  
  public boolean handleMessage(Message message)
  {
    boolean handled = true;
    if (this.manager.adContainer != null)
    {
      switch (message.what)
      {
      case 99998: 
        if ((BannerAdController.helper != null) && (BannerAdController.helper.shouldLoadAdmob()))
          this.manager.loadBanner(this.context.getApplicationContext(), "admob_reload");
        break;
      case 99999: 
        // The Facebook path needs config enabled, an id, the interval manager and a passed
        // interval. Because && stops early, shouldLoadFb records a load time only when it is
        // reached. A false result falls through to the AdMob check.
        if ((BannerAdController.isAdEnabled(this.context, "facebook_ads_enable")) && (!TextUtils.isEmpty(this.manager.fbAdsId)) && (BannerAdController.helper != null) && (BannerAdController.helper.shouldLoadFb()))
        {
          this.manager.loadFacebookBanner(this.context.getApplicationContext());
          break;
        }
        if ((BannerAdController.helper != null) && (BannerAdController.helper.shouldLoadAdmob()))
          this.manager.loadBanner(this.context.getApplicationContext(), "admob");
        break;
      default: 
        handled = false;
        break;
      }
    }
    return handled;
  }
}
