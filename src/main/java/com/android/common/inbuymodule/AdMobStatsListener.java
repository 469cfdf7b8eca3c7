/*
 * AdMob listener that shows or hides an optional banner view as loads succeed or fail, and logs
 * each outcome to AdsStatsHelper. Events are sent only when a view was given, because its context
 * is used for logging. setAdInfo adds the unit id and type to every later event. A non-null where
 * value also produces an ads_fetch_stats event when the ad is opened.
 */
package com.android.common.inbuymodule;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.analytics.stats.AdsStatsHelper;
import com.google.android.gms.ads.AdListener;

import java.util.HashMap;

public class AdMobStatsListener extends AdListener
{
  private static final String TAG = AdMobStatsListener.class.getSimpleName();
  private String adsType;
  private String adsId;
  private View adView = null;
  private String where = null;
  
  public AdMobStatsListener()
  {
    this(null);
  }
  
  public AdMobStatsListener(View view)
  {
    this(view, null);
  }
  
  public AdMobStatsListener(View view, String where)
  {
    this.adView = view;
    this.where = where;
  }
  
  /**
   * Closing is logged under the same admob_ads_click event as opening, told apart by action
   * "close" versus "open".
   */
  public void onAdClosed()
  {
    Log.d(TAG, "onAdClosed");
    HashMap params = new HashMap();
    params.put("action", "close");
    logEvent(params, "admob_ads_click");
  }
  
  /**
   * Codes 0 to 3 hide the view and log admob_ads_load_error; any other code is only written to the
   * system log.
   */
  public void onAdFailedToLoad(int errorCode)
  {
    Log.d(TAG, "onAdFailed: errorCode=" + errorCode);
    switch (errorCode)
    {
    case 0: 
    case 1: 
    case 2: 
    case 3: 
      if (this.adView != null)
        this.adView.setVisibility(View.GONE);
      HashMap params = new HashMap();
      params.put("error", "" + errorCode);
      logEvent(params, "admob_ads_load_error");
      break;
    default: 
      break;
    }
  }
  
  public void onAdLeftApplication()
  {
    Log.d(TAG, "onAdLeftApplication");
  }
  
  public void onAdLoaded()
  {
    Log.d(TAG, "onAdLoaded");
    if (this.adView != null)
      this.adView.setVisibility(View.VISIBLE);
    HashMap params = new HashMap();
    params.put("success", "true");
    logEvent(params, "admob_ads_load_ok");
  }
  
  /**
   * With a placement set, opening the ad also hides the banner view; the click event is logged
   * either way.
   */
  public void onAdOpened()
  {
    Log.d(TAG, "onAdOpened");
    if ((this.where != null) && (this.adView != null))
    {
      HashMap stats = new HashMap();
      stats.put("type", "admob_banner");
      stats.put("where", this.where);
      if (this.adView != null)
        this.adView.setVisibility(View.GONE);
      AdsStatsHelper.onEvent(this.adView.getContext(), "ads_fetch_stats", stats);
    }
    HashMap params = new HashMap();
    params.put("action", "open");
    logEvent(params, "admob_ads_click");
  }
  
  /**
   * Nothing is logged without a view. An empty id or type is left out of the parameters.
   */
  private void logEvent(HashMap params, String event)
  {
    if (this.adView != null)
    {
      if (!TextUtils.isEmpty(this.adsId))
        params.put("adsid", this.adsId);
      if (!TextUtils.isEmpty(this.adsType))
        params.put("type", this.adsType);
      AdsStatsHelper.onEvent(this.adView.getContext(), event, params);
    }
  }
  
  public void setAdInfo(String type, String id)
  {
    this.adsType = type;
    this.adsId = id;
  }
}
