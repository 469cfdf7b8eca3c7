/*
 * Throttles Facebook and AdMob ad loads for one placement by wall-clock intervals. Intervals start
 * from defaults and are replaced by remote config values given in seconds. Load and click times
 * kept in default SharedPreferences carry over between runs. initWithSuffix should be called
 * first, since it sets the key suffix, reads config and restores those times. Each should* method
 * both tests and, when true, records the load time, so every true answer starts a new interval. A
 * click stretches the show interval to the longer click interval.
 */
package com.android.common.inbuymodule;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.analytics.stats.AdsStatsHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AdIntervalManager
{
  /**
   * Defaults in ms: refresh 2 min, Facebook show 20 s, Facebook click pause 12 h, AdMob show 1
   * min, AdMob click pause 10 h.
   */
  private int refreshIntervalMs = 120000;
  private int showAdsIntervalMs = 20000;
  private int fbClickIntervalMs = 43200000;
  private int admobShowIntervalMs = 60000;
  private int admobClickIntervalMs = 36000000;
  private long fbLoadTime = 0L;
  private long admobLoadTime = 0L;
  /**
   * Held weakly, so the context may be gone; initWithSuffix and loadIntervals then do nothing.
   */
  private WeakReference contextRef = null;
  /**
   * Multiplies every interval in the should* checks; nothing here changes it from 1.
   */
  private int intervalScale = 1;
  private String adsIdSuffix = "";
  
  public AdIntervalManager(Context context)
  {
    this.contextRef = new WeakReference(context);
  }
  
  public static void logFetchInfo(Context context, String type, String status)
  {
    HashMap params = new HashMap();
    if (!TextUtils.isEmpty(status))
      params.put("status", "" + status);
    if (!TextUtils.isEmpty(type))
      params.put("type", "" + type);
    AdsStatsHelper.onEvent(context, "fb_ads_fetchads_info", params);
  }
  
  /**
   * Non-numeric text gives 0, making that interval 0 ms so its check passes almost every time. For
   * example, "30" becomes 30000 ms.
   */
  private int parseSeconds(String value)
  {
    int seconds = 0;
    try
    {
      seconds = Integer.parseInt(value);
    }
    catch (Exception e)
    {
      // values that are not numbers count as zero
    }
    return seconds;
  }

  private void saveClickTime(long time, String key)
  {
    PreferenceManager.getDefaultSharedPreferences((Context) this.contextRef.get()).edit().putLong(key, time).commit();
  }

  private void saveLoadTime(long time, String key)
  {
    PreferenceManager.getDefaultSharedPreferences((Context) this.contextRef.get()).edit().putLong(key, time).commit();
  }

  /**
   * Intervals are loaded before the click checks so those checks use the configured click pauses,
   * which may then replace the show intervals.
   */
  public void initWithSuffix(String suffix)
  {
    this.adsIdSuffix = suffix;
    loadIntervals();
    if ((this.contextRef != null) && (this.contextRef.get() != null))
    {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences((Context) this.contextRef.get());
      this.fbLoadTime = prefs.getLong(keyWithSuffix("pref_key_ads_loadtime"), this.fbLoadTime);
      // The pause is measured from the saved click to the saved last load, not to now. With a 12 h
      // pause, a click at t and a last load at t+13 h clears the click and resets the show
      // interval. A last load at t+1 h keeps the show interval at 12 h.
      long fbClickTime = prefs.getLong(keyWithSuffix("pref_key_ads_clicktime"), 0L);
      // once the click pause has passed, the normal show interval applies again
      if ((fbClickTime > 0L) && (Math.abs(this.fbLoadTime - fbClickTime) > this.fbClickIntervalMs))
      {
        saveClickTime(0L, keyWithSuffix("pref_key_ads_clicktime"));
        String showInterval = AdsStatsHelper.getConfigString((Context) this.contextRef.get(), keyWithSuffix("fb_convlist_showads_interval"));
        if ((!TextUtils.isEmpty(showInterval)) && (showInterval.length() > 0))
          this.showAdsIntervalMs = (parseSeconds(showInterval) * 1000);
        else
          this.showAdsIntervalMs = 20000;
        logFetchInfo((Context) this.contextRef.get(), "fb", "open");
      }
      else if (fbClickTime > 0L)
      {
        this.showAdsIntervalMs = this.fbClickIntervalMs;
        logFetchInfo((Context) this.contextRef.get(), "fb", "close");
      }
      else
      {
        logFetchInfo((Context) this.contextRef.get(), "fb", "close");
      }
      // Same rule for AdMob, except that the reset always restores the 60 s default, even over a
      // configured AdMob show interval.
      this.admobLoadTime = prefs.getLong(keyWithSuffix("pref_key_admob_ads_loadtime"), this.admobLoadTime);
      long admobClickTime = prefs.getLong(keyWithSuffix("pref_key_admob_ads_clicktime"), 0L);
      if ((admobClickTime > 0L) && (Math.abs(this.admobLoadTime - admobClickTime) > this.admobClickIntervalMs))
      {
        saveClickTime(0L, keyWithSuffix("pref_key_admob_ads_clicktime"));
        this.admobShowIntervalMs = 60000;
        logFetchInfo((Context) this.contextRef.get(), "admob", "open");
      }
      else if (admobClickTime > 0L)
      {
        this.admobShowIntervalMs = this.admobClickIntervalMs;
        logFetchInfo((Context) this.contextRef.get(), "admob", "close");
      }
      else
      {
        logFetchInfo((Context) this.contextRef.get(), "admob", "close");
      }
    }
  }

  /**
   * True once more than the AdMob show interval has passed since the last AdMob load; it then
   * saves now as the new load time, so a second call right after returns false. Math.abs lets a
   * load time lying in the future pass once the gap is large enough.
   */
  public boolean shouldLoadAdmob()
  {
    boolean shouldLoad = false;
    if (Math.abs(System.currentTimeMillis() - this.admobLoadTime) > this.admobShowIntervalMs * this.intervalScale)
    {
      this.admobLoadTime = System.currentTimeMillis();
      saveLoadTime(this.admobLoadTime, keyWithSuffix("pref_key_admob_ads_loadtime"));
      shouldLoad = true;
    }
    return shouldLoad;
  }

  /**
   * Same test with the Facebook show interval. It shares fbLoadTime with shouldRefreshFb, so a
   * true answer from either one restarts both waits.
   */
  public boolean shouldLoadFb()
  {
    boolean shouldLoad = false;
    if (Math.abs(System.currentTimeMillis() - this.fbLoadTime) > this.showAdsIntervalMs * this.intervalScale)
    {
      this.fbLoadTime = System.currentTimeMillis();
      saveLoadTime(this.fbLoadTime, keyWithSuffix("pref_key_ads_loadtime"));
      shouldLoad = true;
    }
    return shouldLoad;
  }

  /**
   * Uses the refresh interval (2 min by default) against the same Facebook load time.
   */
  public boolean shouldRefreshFb()
  {
    boolean shouldRefresh = false;
    if (Math.abs(System.currentTimeMillis() - this.fbLoadTime) > this.refreshIntervalMs * this.intervalScale)
    {
      this.fbLoadTime = System.currentTimeMillis();
      saveLoadTime(this.fbLoadTime, keyWithSuffix("pref_key_ads_loadtime"));
      shouldRefresh = true;
    }
    return shouldRefresh;
  }

  /**
   * Each config value replaces its interval only when present. Absent keys keep the current value,
   * which may be a click pause set earlier.
   */
  public void loadIntervals()
  {
    if ((this.contextRef != null) && (this.contextRef.get() != null))
    {
      Context context = (Context) this.contextRef.get();
      // configured intervals are given in seconds
      String fbClickInterval = AdsStatsHelper.getConfigString(context, keyWithSuffix("fb_convlist_clickads_interval"));
      if ((!TextUtils.isEmpty(fbClickInterval)) && (fbClickInterval.length() > 0))
        this.fbClickIntervalMs = (parseSeconds(fbClickInterval) * 1000);
      String admobClickInterval = AdsStatsHelper.getConfigString(context, keyWithSuffix("fb_convlist_clickads_admob_interval"));
      if ((!TextUtils.isEmpty(admobClickInterval)) && (admobClickInterval.length() > 0))
        this.admobClickIntervalMs = (parseSeconds(admobClickInterval) * 1000);
      String refreshInterval = AdsStatsHelper.getConfigString(context, keyWithSuffix("fb_convlist_refresh_interval"));
      if ((!TextUtils.isEmpty(refreshInterval)) && (refreshInterval.length() > 0))
        this.refreshIntervalMs = (parseSeconds(refreshInterval) * 1000);
      String showInterval = AdsStatsHelper.getConfigString(context, keyWithSuffix("fb_convlist_showads_interval"));
      if ((!TextUtils.isEmpty(showInterval)) && (showInterval.length() > 0))
        this.showAdsIntervalMs = (parseSeconds(showInterval) * 1000);
      String admobShowInterval = AdsStatsHelper.getConfigString(context, keyWithSuffix("fb_convlist_showads_admob_interval"));
      if ((!TextUtils.isEmpty(admobShowInterval)) && (admobShowInterval.length() > 0))
        this.admobShowIntervalMs = (parseSeconds(admobShowInterval) * 1000);
    }
  }

  /**
   * With suffix "list", "pref_key_ads_loadtime" becomes "pref_key_ads_loadtime_list"; an empty
   * suffix leaves keys as they are.
   */
  private String keyWithSuffix(String key)
  {
    if (!TextUtils.isEmpty(this.adsIdSuffix))
      key = key + "_" + this.adsIdSuffix;
    return key;
  }

  /**
   * A click switches the AdMob show interval to the click pause at once and saves the click time,
   * which initWithSuffix checks on a later start.
   */
  public void recordAdmobClick()
  {
    this.admobShowIntervalMs = this.admobClickIntervalMs;
    saveClickTime(System.currentTimeMillis(), keyWithSuffix("pref_key_admob_ads_clicktime"));
  }

  public void recordFbClick()
  {
    this.showAdsIntervalMs = this.fbClickIntervalMs;
    saveClickTime(System.currentTimeMillis(), keyWithSuffix("pref_key_ads_clicktime"));
  }
}
