/*
 * Manages two kinds of ads for a screen. The first is a banner placed inside a parent view,
 * configured from intent extras. The second is a fullscreen provider chosen from remote string
 * settings. The banner is skipped entirely when ads should be hidden. The fullscreen path picks
 * one of two provider classes by type and id, may override its reload interval, and loads it.
 * pauseAds releases both, and destroyAd shows and then drops the fullscreen provider.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ads.base.AdProvider;
import com.analytics.stats.AdsStatsHelper;
import com.android.common.facebookads.FbBannerAds;
import com.android.common.inbuymodule.AdUpdateHelper;
import com.android.common.inbuymodule.BuyManager;
import com.lantavel.common.util.AppInfo;

public class AdsManager {

    private AdProvider adLoader;

    public AdProvider getAdLoader() {
        return adLoader;
    }

    private FbBannerAds previewAd = null;

    public FbBannerAds getPreviewAd() {
        return previewAd;
    }

    public void showPreviewAd(String fbAdsId, String publishAdsId, int fbAdsType, String prefName, Context targetContext, View parentView) {
        // Returns before touching previewAd when ads should be hidden, so any banner from an
        // earlier call is left as it was.
        if (AdUpdateHelper.shouldHideAds(targetContext.getApplicationContext())) {
            return;
        } else {
            // A new banner is built only when the parent is a ViewGroup; its disabled flag comes
            // from isAdsDisabled.
            if (parentView != null && parentView instanceof ViewGroup) {
                previewAd = new FbBannerAds((ViewGroup) parentView, prefName, AdsManager.isAdsDisabled(targetContext), false);

                // The ad id and type are applied only above JELLY_BEAN, while the publish id is
                // set on every API level.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    previewAd.setFbAdsId(fbAdsId);
                    previewAd.setAdType(fbAdsType);
                }

                previewAd.setPublishAdsId(publishAdsId);
            }

            // The banner is made visible and attached to the parent before loadAds is called.
            if (previewAd != null) {
                previewAd.setMainLayoutVisible(true);
                previewAd.attach(targetContext.getApplicationContext(), (ViewGroup) parentView);
                previewAd.loadAds();
            }
        }
    }

    /**
     * Releases both the fullscreen provider and the banner but leaves both references set.
     */
    public void pauseAds() {
        if (adLoader != null) {
            adLoader.release();
        }

        if (previewAd != null) {
            previewAd.release();
        }
    }

    /**
     * Shows the provider's loaded ad, then drops it, so the next load creates a new one.
     */
    public void destroyAd(Context context) {
        if (null != adLoader) {
            adLoader.show(context);
            adLoader = null;
        }
    }

    /**
     * The non-short-circuit | runs both checks every time; the result is true when either the
     * ad-free flag or a purchase is present.
     */
    public static boolean isAdsDisabled(Context context) {
        boolean isAdsEnable = AdUpdateHelper.isAdFree(context);
        boolean isHasBuy = BuyManager.getInstance(context).hasPurchased();
        return isAdsEnable | isHasBuy;
    }

    /**
     * An empty preferred type makes createAd fall back to the configured default type.
     */
    public AdProvider loadPreviewAd(Context targetContext) {
        return loadAdWithId(targetContext, "");
    }

    /**
     * Overwrites adLoader with createAd's result even when that is null, so getAdLoader reflects
     * the latest attempt.
     */
    public AdProvider loadAdWithId(Context targetContext, String preferredType) {
        adLoader = createAd(targetContext, preferredType);
        if (adLoader != null) {
            adLoader.load(targetContext.getApplicationContext());
        }
        return  adLoader;
    }

    public void loadFromIntent(String prefName, Intent intent, Context targetContext, View parentView) {
        String fbAdsId, adsId;
        int fbAdsType = 0;
        if (intent != null) {
            fbAdsId = intent.getStringExtra("fbadsid");
            adsId = intent.getStringExtra("adsid");
            int paramValue = intent.getIntExtra("fbadstype", 0);
            // A missing or zero fbadstype extra leaves the type at 0; any other value passes
            // through unchanged.
            fbAdsType = paramValue == 0 ? fbAdsType : paramValue;
            showPreviewAd(fbAdsId, adsId, fbAdsType, prefName, targetContext, parentView);
        }
    }

    private AdProvider createAd(Context targetContext, String preferredType) {
        String adtype = AdsStatsHelper.getString(targetContext, "fb_fullscreen_preview_enable");
        String defaultType = AdsStatsHelper.getString(targetContext, "fb_fullscreen_preview_type");
        AdProvider adProvider = null;
        String interval;

        // A remote enable setting of "false" (in any case) disables the fullscreen ad and returns
        // null.
        if (!TextUtils.isEmpty(adtype) && adtype.equalsIgnoreCase("false")) {
            // 预览全屏是否展示
            return adProvider;
        } else {
            if (TextUtils.isEmpty(preferredType)) {
                preferredType = defaultType;
            }

            // Any non-empty type other than "admob" picks FullscreenAdManager, while "admob" or an
            // empty type with no default picks AdmobAdManager. Each returns null when its id from
            // AppInfo is empty.
            if (!TextUtils.isEmpty(preferredType) && !preferredType.equalsIgnoreCase("admob")) {
                // 如果预览全屏展示fb，则获取fb
                String adsid = AppInfo.getString(targetContext, "PREVIEW_FULLNATIVE_ADSID", "");
                if (TextUtils.isEmpty(adsid)) {
                    return adProvider;
                }

                adProvider = new com.ralnero.module.FullscreenAdManager(targetContext, "_preview", adsid, 1800000);
            } else {
                // 如果预览全屏admob，则获取admob
                String adsid = AppInfo.getString(targetContext, "PREVIEW_FULLNATIVE_AM_ADSID", "");
                if (TextUtils.isEmpty(adsid)) {
                    return adProvider;
                }

                adProvider = new com.ads.admob.AdmobAdManager(targetContext, "_preview", adsid, 1800000);
            }

            // Only a non-empty interval setting replaces the constructor's interval. For example,
            // "10" gives 600000 ms, and an unparsable "abc" falls back to 5, giving 300000 ms.
            interval = AdsStatsHelper.getString(targetContext, "fb_fullscreen_preview_interval");
            if (!TextUtils.isEmpty(interval)) {
                // the configured interval is in minutes
                int time = parseIntOrDefault(interval);
                adProvider.getLoadPolicy().setInterval(60000 * time);
            }

            return adProvider;
        }
    }

    /**
     * Returns 5 when s is null, empty or not a decimal int, for example "2.5".
     */
    public static int parseIntOrDefault(String s) {
        int value = 5;
        try {
            value = Integer.parseInt(s);
        } catch (Exception e) {
        }
        return value;
    }


}
