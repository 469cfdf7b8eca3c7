/*
 * Throttles ad loading by time. shouldLoad allows a Facebook load only when more than
 * currentInterval times multiplier milliseconds have passed since the last allowed load, and it
 * stores that time in the default SharedPreferences. Intervals come from remote config values in
 * seconds, read by loadConfig. A recorded click or count-over switches currentInterval to a longer
 * penalty window. applySuffix selects a per-placement key namespace and should run before the
 * other calls for that placement, because it reloads config and restores the saved load, click and
 * count-over times under the suffixed keys.
 */
package com.android.common.facebookads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.analytics.stats.AdsStatsHelper;

import java.lang.ref.WeakReference;

public class AdsIntervalManager
{
    /**
     * All intervals are in milliseconds; loadConfig multiplies config values given in seconds by
     * 1000.
     */
    private int defaultInterval = DEFAULT_AD_INTERVAL;
    private int refreshInterval = DEFAULT_AD_REFRESHINTERVAL;
    private int displayInterval = DEFAULT_AD_DISPLAYINTERVAL;
    /**
     * The interval shouldLoad compares against. It starts at the 12 s default and is replaced by
     * config, by a click (fbClickInterval) or by a count-over (a fifth of fbClickInterval).
     */
    private int currentInterval = defaultInterval;
    private int fbClickInterval = DEFAULT_AD_CLICKINTERVAL;
    /**
     * Minimum AdMob display gap. It is 60 s unless config or a recent AdMob click (which sets
     * admobClickInterval) changes it.
     */
    private int admobShowInterval = 60 * 1000;
    private int admobClickInterval = DEFAULT_AD_CLICKINTERVAL;
    /**
     * Epoch ms of the last allowed Facebook load; 0 means none yet, so the first shouldLoad passes
     * at once.
     */
    private long fbLoadTime = 0;
    private long admobLoadTime = 0;
    /**
     * Held weakly so the manager does not keep the Context alive; every preference access goes
     * through it.
     */
    private WeakReference contextRef = null;
    private int multiplier = 1;
    private String suffix = "";

    public AdsIntervalManager ( Context context )
    {
        contextRef = new WeakReference( context );
    }

    /**
     * Appends "_" and the suffix, e.g. pref_key_ads_loadtime with suffix "home" gives
     * pref_key_ads_loadtime_home; with an empty or null suffix the key is returned unchanged.
     */
    private String suffixKey ( final String key )
    {
        if ( !TextUtils.isEmpty( suffix ) )
        {
            return key + "_" + suffix;
        }
        return key;
    }

    public void applySuffix ( String suffix )
    {
        this.suffix = suffix;

        {
            // Resets to the default before loadConfig so that a penalty interval from the previous
            // placement does not carry over; loadConfig may then replace it with the configured
            // show interval.
            currentInterval = defaultInterval;
            /** load config for new suffix */
            loadConfig();

            if ( ( contextRef != null ) && ( contextRef.get() != null ) )
            {
                final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences( (Context) contextRef.get() );
                final String loadKey = suffixKey( PREF_KEY_ADS_LOADTIME );
                // Falls back to the in-memory load time when nothing is stored under this suffix.
                fbLoadTime = sp.getLong( loadKey, fbLoadTime );

                final long clickTime = sp.getLong( suffixKey( PREF_KEY_ADS_CLICKTIME ), 0 );
                if ( clickTime > 0 )
                {
                    // The click is measured against the last load time, not against now. With the
                    // 5 h click interval, a click 6 h before the last load is cleared and the
                    // default interval is restored, while a click 1 h before keeps the 5 h
                    // interval.
                    if ( Math.abs( fbLoadTime - clickTime ) > ( fbClickInterval ) )
                    {
                        // reset clickTime
                        resetTime( 0, suffixKey( PREF_KEY_ADS_CLICKTIME ) );
                        currentInterval = defaultInterval;

                        logEvent( (Context) contextRef.get(), "fb", "open" );
                    }
                    else
                    {
                        // already clicked,reset with clickinterval
                        currentInterval = fbClickInterval;
                        logEvent( (Context) contextRef.get(), "fb", "close" );
                    }
                }
                else
                {
                    // Count-over state matters only when no click is recorded. Its window is a
                    // fifth of the click interval, e.g. 1 h for the 5 h default.
                    if ( countOverEnabled )
                    {
                        final long showTime = sp.getLong( suffixKey( PREF_KEY_ADS_COUNTOVER_TIME ), 0 );
                        if ( showTime > 0 )
                        {
                            if ( Math.abs( fbLoadTime - showTime ) > ( fbClickInterval / 5 ) )
                            {
                                // reset count-over time
                                resetTime( 0, suffixKey( PREF_KEY_ADS_COUNTOVER_TIME ) );
                                currentInterval = defaultInterval;
                            }
                            else
                            {
                                // already count over, use a fifth of the click interval
                                currentInterval = fbClickInterval / 5;
                            }
                        }
                        logEvent( (Context) contextRef.get(), "fb", "close" );
                    }
                }

                // admob
                admobLoadTime = sp.getLong( suffixKey( PREF_KEY_ADMOB_ADS_LOADTIME ), admobLoadTime );
                final long admobClickTime = sp.getLong( suffixKey( PREF_KEY_ADMOB_ADS_CLICKTIME ), 0 );
                if ( admobClickTime > 0 )
                {
                    if ( Math.abs( admobLoadTime - admobClickTime ) > ( admobClickInterval ) )
                    {
                        // reset clickTime
                        resetTime( 0, suffixKey( PREF_KEY_ADMOB_ADS_CLICKTIME ) );
                        admobShowInterval = 60 * 1000;

                        logEvent( (Context) contextRef.get(), "admob", "open" );
                    }
                    else
                    {
                        // already clicked,reset with clickinterval
                        admobShowInterval = admobClickInterval;
                        logEvent( (Context) contextRef.get(), "admob", "close" );
                    }
                }
                else
                {
                    logEvent( (Context) contextRef.get(), "admob", "close" );
                }
            }
        }
    }

    /**
     * Also resets currentInterval, which discards any click or count-over penalty until the next
     * applySuffix or mark call.
     */
    public void setDefaultInterval ( int defaultInterval )
    {
        this.defaultInterval = defaultInterval;
        currentInterval = this.defaultInterval;
    }

    public int getInterval ()
    {
        return currentInterval;
    }

    /**
     * Returns true at most once per interval and records the load time both in memory and in
     * preferences, so the gate holds across restarts. With currentInterval at 12000, a last load
     * 10 s ago gives false and one 13 s ago gives true and stamps now. Because of Math.abs, a
     * stored time more than one interval in the future also lets a load through.
     */
    public boolean shouldLoad ()
    {
        boolean result = false;
        if ( Math.abs( System.currentTimeMillis() - fbLoadTime ) > ( currentInterval * multiplier ) )
        {
            fbLoadTime = System.currentTimeMillis();
            final String loadkey = suffixKey( PREF_KEY_ADS_LOADTIME );
            saveTime( fbLoadTime, loadkey );
            result = true;
            // The post-increment compares the old count. With a threshold of 2, the third allowed
            // load calls markCountOver and resets the count.
            if ( countOverEnabled )
            {
                if ( loadCount++ >= loadCountThreshold )
                {
                    markCountOver();
                    loadCount = 0;
                }
                loadFlag = true;
            }
        }
        else
        {
            // loadFlag is cleared only on a refused load while no loads have been counted.
            if ( countOverEnabled && loadCount == 0 )
            {
                loadFlag = false;
            }
        }
        return result;
    }

    /**
     * Writes one long with commit, which blocks until the write finishes; resetTime below does the
     * same.
     */
    private void saveTime ( long time ,
                            String prefname )
    {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences( (Context) contextRef.get() );
        sp.edit().putLong( prefname, time ).commit();
    }

    private void resetTime ( long time ,
                             String key )
    {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences( (Context) contextRef.get() );
        sp.edit().putLong( key, time ).commit();
    }

    /**
     * Each config value is read as whole seconds and stored as ms; a missing or empty value keeps
     * the current field. Text that fails to parse becomes 0, which sets that interval to 0 ms.
     */
    public void loadConfig ()
    {
        if ( ( contextRef != null ) && ( contextRef.get() != null ) )
        {
            final Context context = (Context) contextRef.get();
            AdsStatsHelper.initConfig( context );

            final String interval = getConfigValue( context, suffixKey( KEY_CLICKADSINTERVAL ) );
            if ( !TextUtils.isEmpty( interval ) && ( interval.length() > 0 ) )
            {
                int value = parseIntValue( interval );
                fbClickInterval = value * 1000;
            }

            // admob
            final String admobClickInterval = getConfigValue( context, suffixKey( KEY_CLICKADSINTERVAL_ADMOB ) );
            if ( !TextUtils.isEmpty( admobClickInterval ) && ( admobClickInterval.length() > 0 ) )
            {
                int value = parseIntValue( admobClickInterval );
                this.admobClickInterval = value * 1000;
            }

            final String refreshInterval = getConfigValue( context, suffixKey( KEY_REFRESHINTERVAL ) );
            if ( !TextUtils.isEmpty( refreshInterval ) && ( refreshInterval.length() > 0 ) )
            {
                int value = parseIntValue( refreshInterval );
                this.refreshInterval = value * 1000;
            }

            // The show-interval key is read without the suffix, so all placements share it, and it
            // writes currentInterval directly.
            final String showInterval = getConfigValue( context, KEY_SHOWADSINTERVAL );
            if ( !TextUtils.isEmpty( showInterval ) && ( showInterval.length() > 0 ) )
            {
                int value = parseIntValue( showInterval );
                currentInterval = value * 1000;
            }

            final String disInterval = getConfigValue( context, suffixKey( KEY_DISPLAYADSINTERVAL ) );
            if ( !TextUtils.isEmpty( disInterval ) && ( disInterval.length() > 0 ) )
            {
                int value = parseIntValue( disInterval );
                this.displayInterval = value * 1000;
            }

            // admob
            final String admobShowInterval = getConfigValue( context, suffixKey( KEY_SHOWADSINTERVAL_ADMOB ) );
            if ( !TextUtils.isEmpty( admobShowInterval ) && ( admobShowInterval.length() > 0 ) )
            {
                int value = parseIntValue( admobShowInterval );
                this.admobShowInterval = value * 1000;
            }

            final String loadCount = getConfigValue( context, suffixKey( KEY_LOADADSCOUNT ) );
            if ( !TextUtils.isEmpty( loadCount ) && ( loadCount.length() > 0 ) )
            {
                // The threshold is a plain count, not seconds, so it is not multiplied.
                loadCountThreshold = parseIntValue( loadCount );
            }
        }
    }

    /**
     * Returns 0 for null or non-numeric text, e.g. "30s" gives 0 and "30" gives 30.
     */
    private int parseIntValue ( String str )
    {
        int value = 0;
        try
        {
            value = Integer.parseInt( str );
        }
        catch ( Exception e )
        {
        }

        return value;
    }

    /**
     * Applies the count-over penalty of a fifth of the click interval and stamps the time under
     * the suffixed key, so applySuffix can restore the penalty later.
     */
    public void markCountOver ()
    {
        currentInterval = fbClickInterval / 5;
        resetTime( System.currentTimeMillis(), suffixKey( PREF_KEY_ADS_COUNTOVER_TIME ) );
    }

    /**
     * Applies the full click penalty and stamps the click time; applySuffix compares this time
     * with the last load to decide whether the penalty still holds.
     */
    public void markClicked ()
    {
        currentInterval = fbClickInterval;
        resetTime( System.currentTimeMillis(), suffixKey( PREF_KEY_ADS_CLICKTIME ) );
    }

    /**
     * Defaults in ms: a 12 s load interval, 120 s for refresh and display, and a 5 h click penalty
     * (18,000,000 ms).
     */
    private static final int DEFAULT_AD_INTERVAL = 12 * 1000;
    private static final int DEFAULT_AD_REFRESHINTERVAL = 120 * 1000;
    private static final int DEFAULT_AD_DISPLAYINTERVAL = 120 * 1000;
    private static final int DEFAULT_AD_CLICKINTERVAL = 5 * 3600 * 1000;
    /**
     * PREF_KEY_* names are local preference keys and KEY_* names are remote config ids; suffixKey
     * suffixes all of them except KEY_SHOWADSINTERVAL.
     */
    private static final String PREF_KEY_ADS_LOADTIME = "pref_key_ads_loadtime";
    private static final String PREF_KEY_ADS_CLICKTIME = "pref_key_ads_clicktime";
    private static final String PREF_KEY_ADMOB_ADS_LOADTIME = "pref_key_admob_ads_loadtime";
    private static final String PREF_KEY_ADMOB_ADS_CLICKTIME = "pref_key_admob_ads_clicktime";
    private static final String KEY_CLICKADSINTERVAL = "fb_convlist_clickads_interval";
    private static final String KEY_CLICKADSINTERVAL_ADMOB = "fb_convlist_clickads_admob_interval";
    private static final String KEY_SHOWADSINTERVAL = "fb_convlist_showads_interval_new";

    private static final String KEY_SHOWADSINTERVAL_ADMOB = "fb_convlist_showads_admob_interval";
    private static final String KEY_DISPLAYADSINTERVAL = "fb_convlist_displayads_interval";
    private static final String KEY_REFRESHINTERVAL = "fb_convlist_refresh_interval";

    private static final String PREF_KEY_ADS_COUNTOVER_TIME = "pref_key_ads_countover_time";

    private static final String KEY_LOADADSCOUNT = "fb_convlist_loadads_count";
    /**
     * Number of loads before a count-over; config or setLoadCountThreshold can replace it.
     */
    private int loadCountThreshold = 2;
    private boolean countOverEnabled = false;

    private boolean loadFlag = false;

    private int loadCount = 0;

    public static void logEvent ( Context context ,
                                  String type ,
                                  String info )
    {
    }

    /**
     * Reads a remote config string through AdsStatsHelper; callers keep their defaults when the
     * result is empty.
     */
    public static String getConfigValue ( Context context ,
                                          String configId )
    {
        return AdsStatsHelper.getConfigValue( context, configId );
    }

    public void setLoadCountThreshold ( int count )
    {
        loadCountThreshold = count;
    }
}
