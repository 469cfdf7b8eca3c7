/*
 * Decides in onCreateView whether to request an ad and, if so, which kind to load, then tracks
 * readiness and outcome through its AdContainer methods. The decision combines isRegionAllowed,
 * two AdLoadPolicy timers built by initAdTimers, and the adsEnabled flag a subclass may set
 * beforehand. Ad ids come from the application's manifest metadata, and the ad type comes from a
 * stored string keyed by the app key, with a metadata default as fallback. A main-looper
 * AdsHandler drives a one-second countdown through startCountdown and tickCountdown, ending in
 * onCountdownFinished, which the base leaves empty. onDestroy stops pending ticks, records the
 * outcome on one timer and releases the ad objects.
 */
package com.lantavel.barley.ads;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.base.AdContainer;
import com.ads.base.AdLoadPolicy;
import com.ralnero.module.NativeAdHolder;
import com.fbfullscreen.module.FbFullscreenAd;
import com.amfullscreen.module.AdmobFullscreenAd;
import com.analytics.stats.AdsStatsHelper;
import com.lantavel.common.util.AppInfo;

import java.util.Locale;

public class FullscreenAdsFragment extends Fragment implements AdContainer {
    /**
     * Must equal the case 100 that AdsHandler matches, or ticks are dropped.
     */
    protected static final int MSG_COUNTDOWN = 100;
    private static final String logTag = FullscreenAdsFragment.class.getSimpleName();
    /**
     * Shared by all instances in the process and filled by the first lookup that returns a value;
     * a null result or an exception leaves it null, so the lookup runs again on the next call.
     */
    private static String cachedAndroidId = null;
 
    protected Activity hostActivity;
    protected Context appContext;
    protected AdsHandler handler;
    protected TextView countdownText;
    protected TextView skipText;
    /**
     * Seconds left. tickCountdown shows this value, then decrements it, and finishes once it
     * reaches 0.
     */
    protected int countdownSeconds;
    protected String amAdsId;
    protected String fbAdsId;
    protected String fbNativeAdsId = null;
    protected NativeAdHolder fbNativeAd = null;
    protected FbFullscreenAd fbFullscreenAd = null;
    protected AdmobFullscreenAd admobFullscreenAd = null;
    protected String adsMode = null;
    protected String defaultAdsConfig = null;
    protected String bdNativeAdsId = null;
    /**
     * True between an attachTo callback and the next clear or show.
     */
    protected boolean adsLoaded = false;
    /**
     * Read once in onCreateView. SplashFragment sets it before calling super, so it takes part in
     * needAds.
     */
    protected boolean adsEnabled = true;
    /**
     * Both policies are created in initAdTimers and nulled in onDestroy; attachTo, clear and show
     * dereference them without a null check.
     */
    private AdLoadPolicy themeTimer = null;
    private AdLoadPolicy errorTimer = null;
    public boolean needAds = true;
    private FullscreenAdsCallback callback = null;

    /**
     * Starts from true, so a missing country or language keeps ads allowed. Any exception, such as
     * a null device id, stops the checks where it happens and returns the result computed so far.
     * Example: SIM country "us" with language "zh" gives false, and SIM "cn" with language "en"
     * also gives false.
     */
    public static boolean isRegionAllowed(Context context) {
        boolean result = true;
        try {
            // Check for country code first
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String country = telephonyManager.getSimCountryIso();
            // equals is case-sensitive, so a country of "CN" passes this check.
            result = (TextUtils.isEmpty(country) || !country.equals("cn"));
            
            // Check language code too
            String language = Locale.getDefault().getLanguage();
            if (!TextUtils.isEmpty(language) && language.equals("zh")) {
                result = false;
            }

            // A whitelisted device is always allowed
            if (getAndroidId(context).equalsIgnoreCase("399aeca1a3e91deb"))
                result = true;
        } catch (Exception e) {
        }

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstState) {
        hostActivity = super.getActivity();
        appContext = hostActivity.getApplicationContext();
        // Created before any countdown can start, because startCountdown and tickCountdown
        // dereference it.
        handler = new AdsHandler(Looper.getMainLooper(), this);
        boolean isRegionAllowed = isRegionAllowed(appContext);
        // Must run after hostActivity is set, since initAdTimers reads it, and before canShowAds,
        // which reads both timers.
        initAdTimers();
        // Example: adsEnabled true, both policies expired and region allowed gives true; any one
        // of them false skips every ad request below.
        needAds = adsEnabled && canShowAds() && isRegionAllowed;
        Log.d(logTag, "isNeedAds: " + needAds);
        if (needAds) {
            try {
                loadAdsMetadata();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String pkgName = appContext.getPackageName();
            String appKey = AppInfo.getAppKey(pkgName);
            String key = "fullscreen_ads_type_" + appKey;
            String adsType = AdsStatsHelper.getString(appContext, key);
            // A stored type wins; the ADS_CONFIG_DEFAULT metadata is used only when nothing is
            // stored for this app key.
            if (TextUtils.isEmpty(adsType)) {
                if (!TextUtils.isEmpty(defaultAdsConfig))
                    adsType = defaultAdsConfig;
            }
            // Any exception from the ad classes is swallowed, so the view is still created, just
            // without an ad.
            try {
                // An empty type, or "fb_fullscreen_native" in any letter case, loads the native
                // ad. The other types are matched case-sensitively. An unrecognised type falls
                // through to adsMode, where an empty mode loads the default native ad and a mode
                // other than the two named loads nothing.
                if (!TextUtils.isEmpty(adsType)
                        && !adsType.equalsIgnoreCase("fb_fullscreen_native")) {
                    if (adsType.equals("fb_fullscreen")) {
                        fillFbFullscreen(fbAdsId);
                    } else if (adsType.equals("bd_fullscreen_native")) {
                        fillBdNative(bdNativeAdsId);
                    } else if (adsType.equals("admob_fullscreen")) {
                        fillAdmobFullscreen(amAdsId);
                    } else if (TextUtils.isEmpty(adsMode)) {
                        fillDefault();
                    } else if (adsMode.equals("only_native_ad")) {
                        fillFbNative(fbNativeAdsId);
                    } else if (adsMode.equals("only_interstitial_ad")) {
                        fillFbFullscreen(fbAdsId);
                    }
                } else {
                    fillFbNative(fbNativeAdsId);
                }
            } catch (Exception e) {
            }
        }
        // Returns the base Fragment's default view, which is null; SplashFragment returns its own
        // view instead.
        return super.onCreateView(inflater, container, savedInstState);
    }

    protected void loadAdsMetadata() throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(
                appContext.getPackageName(), PackageManager.GET_META_DATA);
        fbAdsId = appInfo.metaData.getString("LOADING_INTERSTITIAL_FB_ADSID");
        amAdsId = appInfo.metaData.getString("LOADING_INTERSTITIAL_AM_ADSID");
        fbNativeAdsId = appInfo.metaData.getString("LOADING_INTERSTITIAL_FBNATIVE_ADSID");
        defaultAdsConfig = appInfo.metaData.getString("ADS_CONFIG_DEFAULT");
        // Read as an int and turned into text, so a missing key becomes "0", Bundle.getInt's
        // default.
        bdNativeAdsId = appInfo.metaData.getInt("BDLOADING_INTERSTITIAL_FBNATIVE_ADSID") + "";
        adsMode = appInfo.metaData.getString("LOAD_ADS_MODE");
    }

    /**
     * Passes this fragment as the listener before loading; onDestroy removes it again.
     */
    protected void fillFbFullscreen(String adsId) {
        fbFullscreenAd = new FbFullscreenAd(appContext, adsId);
        fbFullscreenAd.setListener(this);
        fbFullscreenAd.loadAd();
        Log.d(logTag, "onFillFbFullscreen");
    }

    /**
     * Only hands the id to the callback; with no callback set, this step just logs.
     */
    protected void fillBdNative(String adsId) {
        if (callback != null) {
            callback.onNativeAdReady(adsId);
        }
        Log.d(logTag, "onFillBdNative");
    }

    /**
     * Kept in fbNativeAd so isNoAdReady can poll it and onDestroy can reset it.
     */
    protected void fillFbNative(String adsId) {
        fbNativeAd = new NativeAdHolder(appContext, adsId);
        fbNativeAd.attachAd(this);
        fbNativeAd.detach();
        fbNativeAd.setClickWholeView(true);
        Log.d(logTag, "onFillFbNative");
    }

    protected void fillDefault() {
        fillFbNative(fbNativeAdsId);
        Log.d(logTag, "onFillDefault");
    }

    protected void fillAdmobFullscreen(String adsId) {
        admobFullscreenAd = new AdmobFullscreenAd(appContext, adsId);
        admobFullscreenAd.setListener(this);
        admobFullscreenAd.load();
        Log.d(logTag, "onFillAdmobFullscreen");
    }

    public static String getAndroidId(Context context) {
        try {
            if (cachedAndroidId == null) {
                String result = Settings.System.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                cachedAndroidId = result;
            }
        } catch (Exception e) {
        }
        return cachedAndroidId;
    }

    /**
     * Removes any pending tick first, so a repeated call restarts the countdown instead of running
     * two at once. Example: startCountdown(4) shows 4, 3, 2 and 1 at one-second steps, then calls
     * onCountdownFinished about four seconds after the call; 0 is never shown.
     */
    public void startCountdown(int seconds) {
        countdownSeconds = seconds;
        if (handler.hasMessages(MSG_COUNTDOWN))
            handler.removeMessages(MSG_COUNTDOWN);
        handler.sendEmptyMessage(MSG_COUNTDOWN);
    }

    // True when any of the requested ads is ready
    private boolean isNoAdReady() {
        // Checks the sources in a fixed order and stops at the first ready one; sources never
        // created are skipped.
        if (fbNativeAd != null && fbNativeAd.isAdReady())
            return true;
        if (fbFullscreenAd != null && fbFullscreenAd.isAdReady())
            return true;
        if (admobFullscreenAd != null && admobFullscreenAd.isAdReady())
            return true;
        if (callback != null && callback.isNativeAdReady())
            return true;
        return false;
    }

    @Override
    public void attachTo(ViewGroup view) {
        // The theme timer is marked only when some source reports ready, but adsLoaded is set
        // either way.
        if (isNoAdReady()) {
            themeTimer.markLoaded();
        }
        adsLoaded = true;
        Log.d(logTag, "adsLoad");
    }

    protected void onCountdownFinished() {
    }

    @Override
    public void clear() {
        adsLoaded = false;
        Log.d(logTag, "adsError");
        // Records the failure on the error timer, which canShowAds also checks before the next ad
        // request.
        errorTimer.markLoaded();
    }

    @Override
    public void show() {
        // Records on the theme timer if any ad was ready, and on the error timer otherwise.
        if (isNoAdReady()) {
            themeTimer.markLoaded();
        } else {
            errorTimer.markLoaded();
        }
        adsLoaded = false;
        Log.d(logTag, "adsClose");
    }

    private void initAdTimers() {
        AdsStatsHelper.init(appContext);

        // Each timer is created once per instance, so a repeated onCreateView keeps the existing
        // policies but applies the stored interval again.
        if (themeTimer == null) {
            themeTimer = new AdLoadPolicy(appContext, "_theme", 1200000); // 20 mins
        }

        if (errorTimer == null) {
            errorTimer = new AdLoadPolicy(appContext, "_error_start", 300000); // 5mins
        }

        String themeAdInterval = AdsStatsHelper.getString(hostActivity,
                "fb_fullscreen_theme_interval");
        if (!TextUtils.isEmpty(themeAdInterval)) {
            int interval = parseIntSafe(themeAdInterval);
            // Minutes to milliseconds: "30" gives 1800000. An unparsable value falls back to 5
            // minutes, 300000.
            themeTimer.setInterval(interval * 60 * 1000);
        }
    }

    protected boolean canShowAds() {
        // Uses the non-short-circuit &, so both policies are queried even when the first is not
        // expired.
        return themeTimer.isExpired() & errorTimer.isExpired();
    }

    public int parseIntSafe(String input) {
        // Returns 5 when the input is null or not a decimal int: "7" gives 7, while "7.5" gives 5.
        int value = 5;
        try {
            value = Integer.parseInt(input);
        } catch (Exception e) {
        }
        return value;
    }

    void tickCountdown() {
        // A count of 0 on entry ends the countdown without scheduling another tick.
        if (countdownSeconds == 0) {
            onCountdownFinished();
        } else {
            if (countdownText != null) {
                countdownText.setText("" + countdownSeconds);
            }
            --countdownSeconds;
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so that none is delivered after the fragment is destroyed.
        if (handler != null && handler.hasMessages(MSG_COUNTDOWN)) {
            handler.removeMessages(MSG_COUNTDOWN);
            handler = null;
        }

        // Done before the timers are released below, since both are dereferenced here.
        if (isNoAdReady()) {
            themeTimer.markLoaded();
        } else {
            errorTimer.markLoaded();
        }
        themeTimer = null;
        errorTimer = null;

        if (fbNativeAd != null) {
            fbNativeAd.reset();
            fbNativeAd = null;
        }

        if (fbFullscreenAd != null) {
            fbFullscreenAd.setListener(null);
            fbFullscreenAd = null;
        }

        if (admobFullscreenAd != null) {
            admobFullscreenAd.setListener(null);
            admobFullscreenAd = null;
        }
    }
}
