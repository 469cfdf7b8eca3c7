/*
 * Puts an AdMob or Facebook banner into a RelativeLayout host and schedules its loads through a
 * Handler. initialize must run first. It reads the purchase flag, the ad ids and a position from
 * the Intent, and picks the config keys for that position. It also builds the listener and handler
 * and creates the static AdIntervalManager shared by all instances. resumeAds posts a delayed load
 * message for AdManagerMessageHandler, and loadBanner then builds or reuses the AdMob view.
 * destroyAds releases both ad views and nulls the container and handler, so later load and
 * schedule calls return early.
 */
package com.android.common.inbuymodule;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.analytics.stats.AdsStatsHelper;

import java.util.HashMap;

public class BannerAdController {
    private static final String logTag = BannerAdController.class.getSimpleName();
    /**
     * Static, so every controller shares one; it is built with the application context on the
     * first initialize.
     */
    static AdIntervalManager helper = null;
    protected boolean buyStatus = false;
    protected String adsId = null;
    private String allowConfigKey = null;
    private String adsIdConfigKey = null;
    private AdView adMobView = null;
    RelativeLayout adContainer = null;
    private Handler handler = null;
    private AdMobStatsListener adViewListener = null;

    private com.facebook.ads.AdView fbAdView = null;
    private AdListener fbAdListener = null;
    protected String fbAdsId = null;

    private final static int MSG_AD_LOAD = 99999;
    private final static int MSG_AD_LOAD_SEC = 99998;

    public void initialize(Context context, Looper looper, Intent intent, View view) {
        String position;
        // With no Intent, both ids are empty, the position is "first" and buyStatus keeps whatever
        // value it already had.
        if (intent != null) {
            this.buyStatus = intent.getBooleanExtra("buystatus", false);
            this.adsId = intent.getStringExtra("adsid");
            this.fbAdsId = intent.getStringExtra("fbadsid");
            position = intent.getStringExtra("position");
        } else {
            this.adsId = "";
            this.fbAdsId = "";
            position = "first";
        }

        // Any other position, including null, selects the second pair of keys.
        if ("first".equals(position)) {
            this.allowConfigKey = "publish-allow-first";
            this.adsIdConfigKey = "publish-adsid-first";
        } else {
            this.allowConfigKey = "publish-allow-second";
            this.adsIdConfigKey = "publish-adsid-second";
        }
        this.adContainer = (RelativeLayout) view;
        // Built before the container null check; getPlacement returns null here unless a subclass
        // overrides it.
        this.adViewListener = new PlacementAdListener(this, adContainer, getPlacement());
        if (this.adContainer != null)
            this.adContainer.removeAllViews();
        // Messages are handled on the given looper's thread, so loads run there.
        this.handler = new Handler(looper, new AdManagerMessageHandler(this, context));
        // The handler loads only through the interval checks, so they must exist.
        if (helper == null) {
            helper = new AdIntervalManager(context.getApplicationContext());
            helper.initWithSuffix("");
        }
    }

    public void pauseAds() {
        if (adMobView != null) {
            this.adMobView.pause();
        }
    }

    public void resumeAds() {
        // A null or empty AdMob id means no load is scheduled, though an existing view is still
        // resumed.
        if ((this.adsId != null) && (this.adsId.length() > 0)) {
            scheduleLoad();
        }
        if (this.adMobView != null) {
            this.adMobView.resume();
        }
    }

    private void scheduleLoad() {
        if (this.handler != null) {
            // Each resume posts another message 500 ms out; earlier ones are not removed.
            this.handler.sendEmptyMessageDelayed(MSG_AD_LOAD, 500L);
        }
    }

    final void scheduleSecondLoad() {
        if (this.handler != null) {
            this.handler.sendEmptyMessageDelayed(MSG_AD_LOAD_SEC, 500L);
        }
    }

    public void destroyAds() {
        if (this.adContainer != null) {
            this.adContainer.removeAllViews();
        }
        if (this.adMobView != null) {
            this.adMobView.destroy();
            if (this.adContainer != null) {
                this.adContainer.removeAllViews();
            }
            // Detaching the listener stops the destroyed view from calling back into this
            // controller.
            this.adMobView.setAdListener(null);
            this.adMobView = null;
        }
        if (this.fbAdView != null) {
            this.fbAdView.destroy();
            this.fbAdView.setAdListener(null);
            this.fbAdView = null;
        }
        this.adContainer = null;
        this.adViewListener = null;
        this.handler = null;
        this.fbAdListener = null;
    }

    protected final void setVisible(boolean visible) {
        if (this.adContainer != null) {
            if (visible) {
                this.adContainer.setVisibility(View.VISIBLE);
            } else {
                this.adContainer.setVisibility(View.GONE);
            }
        }
    }

    final void loadBanner(Context context, String position) {
        String positionSuffix = "";
        if (this.adContainer == null) {
            Log.d(logTag, "don't have ads host layout, we don't load ads !!");
            return;
        }

        // Only the config value "false", in any case, hides the banner; "true" or "" go on to
        // load.
        boolean status = AdUpdateHelper.getConfig(context, this.allowConfigKey).equalsIgnoreCase("false");
        if (status) {
            this.adContainer.setVisibility(View.GONE);
            Log.i(logTag, "ads hide");
            return;
        }

        if (!this.buyStatus) {
            // The view is made once. The config ad id overrides the Intent's, and the log suffix
            // tells the first load from reloads: position "top" logs "top:first", then "top:sec".
            if (null == this.adMobView) {
                this.adMobView = new AdView(context);
                String configAdsId = AdUpdateHelper.getConfig(context, this.adsIdConfigKey);
                if ((configAdsId != null) && (configAdsId.length() > 0))
                    this.adMobView.setAdUnitId(configAdsId);
                else {
                    this.adMobView.setAdUnitId(this.adsId);
                }
                this.adMobView.setAdListener(this.adViewListener);
                this.adMobView.setAdSize(AdSize.BANNER);
                positionSuffix = ":first";
            } else {
                positionSuffix = ":sec";
            }

            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
            RelativeLayout.LayoutParams adLP = new RelativeLayout.LayoutParams(-1, -2);
            // A reused view is already this container's child, and adding a view that has a parent
            // throws, so it is removed first.
            adContainer.removeAllViews();
            adContainer.addView(adMobView, adLP);

            this.adMobView.loadAd(new AdRequest.Builder().build());

            // Logs the Intent's id even when the config id was the one set on the view.
            logAdLoad(context, "activityads", this.adsId, position + positionSuffix);
            if (adContainer != null) {
                // The host stays hidden after the request starts; nothing in this method shows it
                // again.
                setVisible(false);
            }
            Log.i(logTag, "ads should show but first hide");
        } else {
            if (this.adContainer != null) {
                setVisible(false);
            }
            Log.i(logTag, "ads hide");
        }
    }

    protected String getPlacement() {
        return null;
    }

    /**
     * Returns false only for "false" in any case; a missing or empty value counts as enabled.
     */
    public static boolean isAdEnabled(Context context, String key) {
        String value = AdsStatsHelper.getConfigValue(context, key);
        if ((TextUtils.isEmpty(value)) || (!value.equalsIgnoreCase("false"))) {
            return true;
        }
        return false;
    }

    /**
     * The Facebook view is created and loaded once; later calls only re-add it to the cleared
     * container and set its listener again.
     */
    void loadFacebookBanner(Context context) {
        if (this.adContainer == null) {
            Log.d(logTag, "don't have ads host layout, we don't load ads !!");
            return;
        }
        if (!this.buyStatus) {
            RelativeLayout container = this.adContainer;
            if (this.adContainer != null)
                this.adContainer.removeAllViews();
            if (this.fbAdView == null) {
                this.fbAdView = new com.facebook.ads.AdView(context,
                        this.fbAdsId, com.facebook.ads.AdSize.BANNER_320_50);
                this.fbAdView.loadAd();
                logAdLoad(context, "activityads", this.fbAdsId, "fb_activity");
            }
            // Safe to re-add because removeAllViews above detached it from this container.
            container.addView(this.fbAdView);
            if (this.fbAdListener == null) {
                this.fbAdListener = new AdManagerFbListener(this, context, "activityads");
            }
            this.fbAdView.setAdListener(this.fbAdListener);
        }
    }

    public static void logAdLoad(Context context, String type,
                                 String adsId, String position) {
        // Prefixing with "" turns a null id into the text "null", so the adsid key is always
        // present.
        HashMap map = new HashMap();
        map.put("adsid", "" + adsId);
        if (!TextUtils.isEmpty(type))
            map.put("type", "" + type);
        if (!TextUtils.isEmpty(position))
            map.put("pos", "" + position);
        AdsStatsHelper.logEvent(context, "fb_ads_load_detail", map);
    }
}
