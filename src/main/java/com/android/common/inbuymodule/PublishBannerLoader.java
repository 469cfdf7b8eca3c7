package com.android.common.inbuymodule;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.analytics.stats.AdsStatsHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Loads the AdMob "publish" banner into the RelativeLayout containerId of root, as
 * AdActivity.loadBannerAd does: config allowKey "false" hides the container; the unit id is the
 * config adsIdKey value, else adsId; the container stays hidden until the ad loads. The view is
 * created on the first call and reused after.
 */
public class PublishBannerLoader {
    public static AdView loadBanner(Context context, AdView adView, View root, int containerId,
            String allowKey, String adsIdKey, String adsId) {
        if (adView == null) {
            adView = new AdView(context);
            String unitId = AdsStatsHelper.getConfigString(context, adsIdKey);
            adView.setAdUnitId(TextUtils.isEmpty(unitId) ? adsId : unitId);
            adView.setAdSize(AdSize.BANNER);
        }
        RelativeLayout container = (RelativeLayout) root.findViewById(containerId);
        if (container == null) {
            return adView;
        }
        if (AdsStatsHelper.getConfigString(context, allowKey).equalsIgnoreCase("false")) {
            container.setVisibility(View.GONE);
            return adView;
        }
        container.removeAllViews();
        if (adView.getParent() != null) {
            ((android.view.ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView, new RelativeLayout.LayoutParams(-1, -2));
        adView.loadAd(new AdRequest.Builder().build());
        // Hidden until the caller's listener shows it once the ad has loaded.
        container.setVisibility(View.GONE);
        return adView;
    }
}
