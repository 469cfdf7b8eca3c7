/*
 * Base activity that places one banner ad into the layout with id ResourceIds.mainLayout, unless
 * the intent's buystatus extra is true. onCreate reads ids from the intent and remote config, then
 * builds a main-looper Handler whose callback, AdActivityMessageHandler, runs the delayed
 * messages. Message 99999 picks a Facebook or AdMob banner, 99998 reloads AdMob, and 99997 loads
 * the native ad. onResume queues 99999, and no-fill errors queue a retry. onDestroy releases the
 * ad views and drops pending messages.
 */
package com.android.common.inbuymodule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.analytics.stats.AdsStatsHelper;
import com.android.common.base.BaseActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.app.res.ResourceIds;

import java.util.HashMap;

public class AdActivity extends BaseActivity
  implements AdListener
{
  private static final String TAG = AdActivity.class.getSimpleName();
  /**
   * True when the intent says the user has bought; every banner path then hides the host instead
   * of loading.
   */
  protected boolean buyStatus = false;
  protected boolean needNativeAds = false;
  protected String adsId = null;
  protected String fbAdsId = null;
  protected String nativeAdsId = null;
  /**
   * Config keys chosen by the intent's position extra. The allowKey value "false" hides the
   * banner, and a non-empty adsIdKey value replaces the intent's adsid.
   */
  private String allowKey = null;
  private String adsIdKey = null;
  private AdView adView = null;
  private RelativeLayout adsHost = null;
  private AdMobStatsListener adMobListener = null;
  private com.facebook.ads.AdView fbAdView = null;
  /**
   * Left package-visible because AdActivityMessageHandler calls loadAd on it for message 99997.
   */
  NativeAd nativeAd = null;
  private AdListener fbAdListener = null;
  private Handler handler = null;
  
  /**
   * Ads count as enabled unless the config value for key+suffix is "false" in any letter case. A
   * missing or empty value means enabled, so "FALSE" disables ads while "0" does not.
   */
  public static boolean isAdsEnabled(Context context, String key, String suffix)
  {
    String value = AdsStatsHelper.getConfigParam(context, key + suffix);
    return (TextUtils.isEmpty(value)) || (!value.equalsIgnoreCase("false"));
  }

  /**
   * Sends a fb_ads_load_detail event. adsid is always included, as the text "null" when the id is
   * null; type, pos and time are added only when non-empty.
   */
  public static void logAdLoadDetail(Context context, String type, String adsId, String position, String time)
  {
    HashMap params = new HashMap();
    params.put("adsid", "" + adsId);
    if (!TextUtils.isEmpty(type))
      params.put("type", "" + type);
    if (!TextUtils.isEmpty(position))
      params.put("pos", "" + position);
    if (!TextUtils.isEmpty(time))
      params.put("time", "" + time);
    AdsStatsHelper.onEvent(context, "fb_ads_load_detail", params);
  }

  public static void logRefreshResult(Context context, String time, String result)
  {
    HashMap params = new HashMap();
    params.put("result", result);
    params.put("time", time);
    AdsStatsHelper.onEvent(context, "fb_ads_check_refresh", params);
  }

  /**
   * Shows an AdMob banner in the main layout. The host and its stats listener are looked up once
   * and kept. The AdView is built only on the first call, which is also the only time the config
   * unit id is read; later calls log the intent's adsid.
   */
  final void loadBannerAd(String type)
  {
    if (this.adsHost == null)
    {
      this.adsHost = ((RelativeLayout) findViewById(ResourceIds.mainLayout));
      this.adMobListener = new AdMobStatsListener(this.adsHost, getStatsWhere());
    }
    if (this.adsHost == null)
    {
      Log.d(TAG, "don't have ads host layout, we don't load ads !!");
    }
    else if (AdsStatsHelper.getConfigString(this, this.allowKey).equalsIgnoreCase("false"))
    {
      this.adsHost.setVisibility(View.GONE);
      Log.i(TAG, "ads hide");
    }
    else if (!this.buyStatus)
    {
      String unitId = this.adsId;
      if (this.adView == null)
      {
        this.adView = new AdView(getApplicationContext());
        // a published unit id takes precedence over the one passed in the intent
        unitId = AdsStatsHelper.getConfigString(this, this.adsIdKey);
        if ((unitId != null) && (unitId.length() > 0))
        {
          this.adView.setAdUnitId(unitId);
        }
        else
        {
          this.adView.setAdUnitId(this.adsId);
          unitId = this.adsId;
        }
        this.adView.setAdListener(this.adMobListener);
        this.adView.setAdSize(AdSize.BANNER);
      }
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the banner spans the width at its own
      // height.
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
      // The same AdView is re-added on each call, so the host is cleared first to hold a single ad
      // view.
      this.adsHost.removeAllViews();
      if (this.adMobListener != null)
        this.adMobListener.setAdInfo("admob_activityads", unitId);
      this.adsHost.addView(this.adView, layoutParams);
      this.adView.loadAd(new AdRequest.Builder().build());
      logAdLoadDetail(getApplicationContext(), type, unitId, "admob_activityads", "");
      // the listener shows the host once the ad has loaded
      if (this.adsHost != null)
        this.adsHost.setVisibility(View.GONE);
      Log.i(TAG, "ads should show but first hide");
    }
    else
    {
      if (this.adsHost != null)
        this.adsHost.setVisibility(View.GONE);
      Log.i(TAG, "ads hide");
    }
  }

  /**
   * Facebook counterpart with no allow-key check. The view is created and loaded only once. Later
   * calls detach it from any old parent and re-add it without a new load, and they reattach the
   * single listener each time.
   */
  final void loadFbBannerAd()
  {
    if (!this.buyStatus)
    {
      RelativeLayout layout = (RelativeLayout) findViewById(ResourceIds.mainLayout);
      if (layout != null)
      {
        layout.removeAllViews();
        if (this.fbAdView == null)
        {
          this.fbAdView = new com.facebook.ads.AdView(getApplicationContext(), this.fbAdsId, com.facebook.ads.AdSize.BANNER_320_50);
          this.fbAdView.loadAd();
          logAdLoadDetail(getApplicationContext(), "fb", this.fbAdsId, "fb_activityads", "");
        }
        else if (this.fbAdView.getParent() != null)
        {
          ((ViewGroup)this.fbAdView.getParent()).removeAllViews();
        }
        layout.addView(this.fbAdView);
        if (this.fbAdListener == null)
          this.fbAdListener = new ActivityFbAdListener(this, getApplicationContext(), "fb_activtyads");
        this.fbAdView.setAdListener(this.fbAdListener);
      }
    }
  }

  public void onAdClicked(Ad ad)
  {
  }

  public void onAdLoaded(Ad ad)
  {
  }

  /**
   * Only the native ad uses this activity as its listener. On a no-fill error for that ad, the
   * reference is dropped and a banner load (99999) is queued instead.
   */
  public void onError(Ad ad, AdError error)
  {
    if ((ad.equals(this.nativeAd)) && (AdError.NO_FILL.getErrorCode() == error.getErrorCode()))
    {
      this.nativeAd = null;
      scheduleAdLoad();
    }
  }

  public void onLoggingImpression(Ad ad)
  {
  }

  /**
   * initFromIntent must run before setupHandler, because setupHandler queues the native load only
   * if initFromIntent created a native ad.
   */
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    initFromIntent();
    setupHandler();
  }

  /**
   * Clears the three message codes so no delayed load runs after destruction. Nulling the handler
   * turns later schedule calls into no-ops.
   */
  protected void onDestroy()
  {
    super.onDestroy();
    if (this.adView != null)
    {
      this.adView.destroy();
      if (this.adsHost != null)
        this.adsHost.removeAllViews();
      this.adView.setAdListener(null);
      this.adView = null;
    }
    if (this.fbAdView != null)
    {
      this.fbAdView.destroy();
      this.fbAdView.setAdListener(null);
      this.fbAdView = null;
    }
    if (this.nativeAd != null)
    {
      this.nativeAd.unregisterView();
      this.nativeAd.destroy();
      this.nativeAd.setAdListener(null);
    }
    if (this.handler != null)
    {
      this.handler.removeMessages(99999);
      this.handler.removeMessages(99998);
      this.handler.removeMessages(99997);
    }
    this.adsHost = null;
    this.adMobListener = null;
    this.handler = null;
    this.fbAdListener = null;
  }

  protected void onPause()
  {
    if (this.adView != null)
      this.adView.pause();
    super.onPause();
  }

  /**
   * Each resume with no native ad and a non-empty adsid queues a banner load; an existing AdView
   * is resumed afterwards.
   */
  protected void onResume()
  {
    super.onResume();
    if ((this.nativeAd == null) && (!TextUtils.isEmpty(this.adsId)))
      scheduleAdLoad();
    if (this.adView != null)
      this.adView.resume();
  }

  /**
   * Each of the three schedule helpers posts its own code with a 500 ms delay and does nothing
   * while the handler is null, that is, before onCreate or after onDestroy.
   */
  private void scheduleAdLoad()
  {
    if (this.handler != null)
      this.handler.sendEmptyMessageDelayed(99999, 500L);
  }

  private void scheduleNativeLoad()
  {
    if (this.handler != null)
      this.handler.sendEmptyMessageDelayed(99997, 500L);
  }

  final void scheduleAdReload()
  {
    if (this.handler != null)
      this.handler.sendEmptyMessageDelayed(99998, 500L);
  }

  /**
   * Without an intent, the ids are empty and the position is "first". With an intent, any other
   * position, including a missing one, selects the second set of config keys.
   */
  private void initFromIntent()
  {
    String position;
    Intent intent = getIntent();
    if (intent != null)
    {
      this.buyStatus = intent.getBooleanExtra("buystatus", false);
      this.adsId = intent.getStringExtra("adsid");
      this.fbAdsId = intent.getStringExtra("fbadsid");
      this.nativeAdsId = intent.getStringExtra("native_ads_id");
      this.needNativeAds = intent.getBooleanExtra("need_native_ads", false);
      position = intent.getStringExtra("position");
    }
    else
    {
      this.adsId = "";
      this.fbAdsId = "";
      this.nativeAdsId = "";
      this.needNativeAds = false;
      position = "first";
    }
    if ("first".equals(position))
    {
      this.allowKey = "publish-allow-first";
      this.adsIdKey = "publish-adsid-first";
    }
    else
    {
      this.allowKey = "publish-allow-second";
      this.adsIdKey = "publish-adsid-second";
    }
    // Remote config can switch native ads off. A native ad is built only for a non-buyer with a
    // native id, and this activity listens for its errors.
    if (TextUtils.equals("false", AdsStatsHelper.getConfigString(this, "publish-native-allow")))
      this.needNativeAds = false;
    if ((!this.buyStatus) && (this.needNativeAds) && (!TextUtils.isEmpty(this.nativeAdsId)))
    {
      this.nativeAd = new NativeAd(getApplicationContext(), this.nativeAdsId);
      this.nativeAd.setAdListener(this);
    }
  }

  private void setupHandler()
  {
    // The callback runs on the main looper, so every queued ad load runs on the UI thread.
    this.handler = new Handler(getMainLooper(), new AdActivityMessageHandler(this));
    if (this.nativeAd != null)
      scheduleNativeLoad();
  }

  /**
   * Subclasses may return a placement name. A non-null value makes AdMobStatsListener send
   * ads_fetch_stats and hide the banner when the ad is opened.
   */
  protected String getStatsWhere()
  {
    return null;
  }
}
