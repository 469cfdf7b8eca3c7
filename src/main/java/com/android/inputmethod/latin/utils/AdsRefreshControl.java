/*
 * Decides when ads from two sources, labeled fb and admob, may be loaded again by comparing the
 * time since the last load with an interval for each source. init reads the saved load and click
 * times from default SharedPreferences, under keys tagged with a suffix, and picks each interval.
 * After a recorded click, the longer post-click interval holds until the click is old enough to be
 * cleared. The isNeed methods both answer and, on true, restart the timer and persist it, so each
 * true answer uses up the wait. Online config can override the intervals, in seconds.
 */
package com.android.inputmethod.latin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.android.common.inbuymodule.AdUpdateHelper;
import com.analytics.stats.AdsStatsHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AdsRefreshControl {

    private static final String KEY_ADS_LOADTIME = "pref_key_ads_loadtime";
    private static final String KEY_ADS_CLICKTIME = "pref_key_ads_clicktime";
    private static final String KEY_ADMOB_ADS_LOADTIME = "pref_key_admob_ads_loadtime";
    private static final String KEY_ADMOB_ADS_CLICKTIME = "pref_key_admob_ads_clicktime";

    private int mRefreshAdsInterval = 120 * 1000;
    private int mShowAdsInterval = 10 * 1000;
    /**
     * Default post-click wait: 30 * 60 * 10 * 1000 = 18,000,000 ms, or five hours; the admob value
     * below matches it.
     */
    private int mAfterClickAdsInterval = 30 * 60 * 10 * 1000;
    private int mAdmobShowAdsInterval = 60 * 1000;
    private int mAdmobAfterClickAdsInterval = 30 * 60 * 10 * 1000;

    private long mStartLoad = 0;
    private long mAdmobStartLoad = 0;

    private WeakReference mContext = null;
    /**
     * Multiplies every interval in the checks; it stays 1 in this class.
     */
    private int mGodNum = 1;
    private String mKeySuffix = "";

    public AdsRefreshControl(Context context) {
        mContext = new WeakReference(context);
    }

    /**
     * With suffix "main", "pref_key_ads_loadtime" becomes "pref_key_ads_loadtime_main"; before
     * init the suffix is empty and keys end in a bare underscore.
     */
    private String getKey(String key) {
        return key + "_" + mKeySuffix;
    }

    public void init(String keySuffix) {
        mKeySuffix = keySuffix;
        // Online config is read first, so the post-click intervals used below already hold any
        // server values.
        getOnlineFbConfig();
        if (mContext == null || mContext.get() == null) {
            return;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences((Context) mContext.get());
        mStartLoad = sp.getLong(getKey(KEY_ADS_LOADTIME), mStartLoad);
        long clickLoad = sp.getLong(getKey(KEY_ADS_CLICKTIME), 0);
        // Compares the stored load time with the click time, not with now. For example, a load at
        // 20,000,000 and a click at 1,000,000 differ by 19,000,000, which exceeds 18,000,000, so
        // the click is cleared and the short 10 s interval returns.
        if (clickLoad > 0 && Math.abs(mStartLoad - clickLoad) > mAfterClickAdsInterval) {
            saveAdsClickTime(0, getKey(KEY_ADS_CLICKTIME));
            mShowAdsInterval = 10 * 1000;
            onEventFetchAds((Context) mContext.get(), "fb", "open");
        } else if (clickLoad > 0) {
            //set new interval
            mShowAdsInterval = mAfterClickAdsInterval;
            onEventFetchAds((Context) mContext.get(), "fb", "close");
        } else {
            onEventFetchAds((Context) mContext.get(), "fb", "close");
        }


        mAdmobStartLoad = sp.getLong(getKey(KEY_ADMOB_ADS_LOADTIME), mAdmobStartLoad);
        long admobClickLoad = sp.getLong(getKey(KEY_ADMOB_ADS_CLICKTIME), 0);
        if (admobClickLoad > 0 && Math.abs(mAdmobStartLoad - admobClickLoad) > mAdmobAfterClickAdsInterval) {
            saveAdsClickTime(0, getKey(KEY_ADMOB_ADS_CLICKTIME));
            mAdmobShowAdsInterval = 60 * 1000;
            onEventFetchAds((Context) mContext.get(), "admob", "open");
        } else if (admobClickLoad > 0) {
            //set new interval
            mAdmobShowAdsInterval = mAdmobAfterClickAdsInterval;
            onEventFetchAds((Context) mContext.get(), "admob", "close");
        } else {
            onEventFetchAds((Context) mContext.get(), "admob", "close");
        }
    }

    public boolean isNeedLoadAdmobAds() {
        boolean ret = false;
        // On true the new time is saved, so a second call right after returns false until the
        // interval passes again.
        if (Math.abs(System.currentTimeMillis() - mAdmobStartLoad) > mAdmobShowAdsInterval * mGodNum) {
            ret = true;
            mAdmobStartLoad = System.currentTimeMillis();
            saveAdsLoadTime(mAdmobStartLoad, getKey(KEY_ADMOB_ADS_LOADTIME));
        }
        return ret;
    }

    public boolean isNeedLoadAds() {
        boolean ret = false;
        // mStartLoad is shared with isNeedRefresh, so a true from either one restarts the wait for
        // both.
        if (Math.abs(System.currentTimeMillis() - mStartLoad) > mShowAdsInterval * mGodNum) {
            ret = true;
            mStartLoad = System.currentTimeMillis();
            saveAdsLoadTime(mStartLoad, getKey(KEY_ADS_LOADTIME));
        }
        return ret;
    }

    public boolean isNeedRefresh() {
        boolean ret = false;
        if (Math.abs(System.currentTimeMillis() - mStartLoad) > mRefreshAdsInterval * mGodNum) {
            ret = true;
            mStartLoad = System.currentTimeMillis();
            saveAdsLoadTime(mStartLoad, getKey(KEY_ADS_LOADTIME));
        }
        return ret;
    }

    private void saveAdsLoadTime(long loadTime, String key) {
        // commit writes synchronously, so init can read the time back after a restart.
        PreferenceManager.getDefaultSharedPreferences((Context) mContext.get()).edit().putLong(key, loadTime).commit();
    }

    private void saveAdsClickTime(long clickTime, String key) {
        PreferenceManager.getDefaultSharedPreferences((Context) mContext.get()).edit().putLong(key, clickTime).commit();
    }

    public void getOnlineFbConfig() {
        if (mContext == null || mContext.get() == null) {
            return;
        }
        Context mAppContext = (Context) mContext.get();
        String convlistAdsClickInterval = AdUpdateHelper.getOnlineConfig(mAppContext, "fb_convlist_clickads_interval");
        if (!TextUtils.isEmpty(convlistAdsClickInterval) && convlistAdsClickInterval.length() > 0) {
            // Config values are seconds, so "300" gives 300,000 ms; a value that does not parse
            // gives 0, which lets every check pass.
            mAfterClickAdsInterval = getIntId(convlistAdsClickInterval) * 1000;
        }
        String convlistAdsClickIntervalAdmob = AdUpdateHelper.getOnlineConfig(mAppContext, "fb_convlist_clickads_admob_interval");
        if (!TextUtils.isEmpty(convlistAdsClickIntervalAdmob) && convlistAdsClickIntervalAdmob.length() > 0) {
            mAdmobAfterClickAdsInterval = getIntId(convlistAdsClickIntervalAdmob) * 1000;
        }
        String convlistRefreshAdsInterval = AdUpdateHelper.getOnlineConfig(mAppContext, "fb_convlist_refresh_interval");
        if (!TextUtils.isEmpty(convlistRefreshAdsInterval) && convlistRefreshAdsInterval.length() > 0) {
            mRefreshAdsInterval = getIntId(convlistRefreshAdsInterval) * 1000;
        }
        String convlistShowAdsInterval = AdUpdateHelper.getOnlineConfig(mAppContext, "fb_convlist_showads_interval");
        if (!TextUtils.isEmpty(convlistShowAdsInterval) && convlistShowAdsInterval.length() > 0) {
            mShowAdsInterval = getIntId(convlistShowAdsInterval) * 1000;
        }
        String convlistShowAdsIntervalAdmob = AdUpdateHelper.getOnlineConfig(mAppContext, "fb_convlist_showads_admob_interval");
        if (!TextUtils.isEmpty(convlistShowAdsIntervalAdmob) && convlistShowAdsIntervalAdmob.length() > 0) {
            mAdmobShowAdsInterval = getIntId(convlistShowAdsIntervalAdmob) * 1000;
        }
    }

    private int getIntId(String sid) {
        int ret = 0;
        try {
            // Returns 0 for any text Integer.parseInt rejects.
            ret = Integer.parseInt(sid);
        } catch (Exception ignored) {

        }
        return ret;
    }

    public void setNewLoadtime() {
        // Runs after an ad click: the long wait applies at once, and the saved click time lets
        // init keep it after a restart until it expires.
        mShowAdsInterval = mAfterClickAdsInterval;
        saveAdsClickTime(System.currentTimeMillis(), getKey(KEY_ADS_CLICKTIME));
    }

    public void setAdmobNewLoadtime() {
        mAdmobShowAdsInterval = mAdmobAfterClickAdsInterval;
        saveAdsClickTime(System.currentTimeMillis(), getKey(KEY_ADMOB_ADS_CLICKTIME));
    }

    public static void onEventFetchAds(Context context, String type, String status) {
        HashMap map = new HashMap();
        // Each field is put only when non-empty, so the event may carry one, both or neither.
        if (!TextUtils.isEmpty(status)) {
            map.put("status", "" + status);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", "" + type);
        }
        AdsStatsHelper.onEvent(context, "fb_ads_fetchads_info", map);
    }
}
