/*
 * Runs AdActivity's delayed ad messages. 99999 loads the Facebook banner when config enables it
 * and a Facebook id is set, otherwise an AdMob banner. 99997 loads the native ad if one is held,
 * and 99998 reloads AdMob. Unknown codes return false so other handling can run.
 */
package com.android.common.inbuymodule;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class AdActivityMessageHandler implements Handler.Callback
{
  final AdActivity activity;
  
  AdActivityMessageHandler(AdActivity activity)
  {
    this.activity = activity;
  }
  
  public boolean handleMessage(Message message)
  {
    switch (message.what)
    {
    default: 
      return false;
    case 99999: 
      if (AdActivity.isAdsEnabled(this.activity, "facebook_ads_enable", "_activity"))
      {
        if (!TextUtils.isEmpty(this.activity.fbAdsId))
        {
          this.activity.loadFbBannerAd();
          return true;
        }
      }
      this.activity.loadBannerAd("admob");
      return true;
    case 99997: 
      if (this.activity.nativeAd != null)
        this.activity.nativeAd.loadAd();
      return true;
    case 99998: 
      this.activity.loadBannerAd("admob_activity_reload");
      return true;
    }
  }
}
