/*
 * Shows a splash view while FullscreenAdsFragment requests an ad, then swaps the ad into the
 * parent container with a skip countdown overlay on top. A SplashContainer, if set before
 * onCreateView, supplies the splash view. It is also asked to remove the splash when the countdown
 * ends, when the cancel button is clicked or when the ad reports clear. Without one, the fragment
 * inflates and animates its own splash layout.
 */
package com.lantavel.barley.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.stats.AdsStatsHelper;
import com.android.common.inbuymodule.AdUpdateHelper;

import java.util.Timer;

public class SplashFragment extends FullscreenAdsFragment {
    private View splashView;
    /**
     * Set through setSplashListener and cleared in onDestroy; once it is null, onCountdownFinished
     * does nothing.
     */
    SplashContainer splashContainer;
    private ViewGroup container;
    /**
     * Set at the start of onCreateView because isThemeAdsEnabled runs before super.onCreateView
     * assigns the base class's hostActivity.
     */
    private Activity hostActivity2;
    private Timer skipTimer;
    private int skipSeconds;

    public static final String AD_FULLSCREEN_THEME_ENABLE = "fullscreen_themeads_enable";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        hostActivity2 = super.getActivity();
        // Set before super.onCreateView because the base reads adsEnabled when it computes
        // needAds.
        adsEnabled = isThemeAdsEnabled();
        // The view the base returns is ignored; this method returns the splash view below.
        super.onCreateView(inflater, container, savedInstanceState);
        this.container = container;
        if (splashContainer != null) {
            splashView = splashContainer.getSplashContainerView();
        }
        if (splashView == null) {
            splashView = inflater.inflate(LayoutRes.splash_content, container, false);
            initSplashAnimation();
        }
        return splashView;
    }

    public void setSplashListener(SplashContainer splashContainer) {
        this.splashContainer = splashContainer;
    }

    private boolean isThemeAdsEnabled() {
        Context mContext = hostActivity2.getApplicationContext();
        String adsEnable = AdUpdateHelper.getConfigString(mContext, AD_FULLSCREEN_THEME_ENABLE);
        int lanchTimes = AdUpdateHelper.getLaunchCount(mContext);

        // Example: a launch count of 3 enables ads whatever the config says, while a count of 4
        // with a config of "false" disables them.
        if ((!TextUtils.isEmpty(adsEnable) && adsEnable.equals("true")) || lanchTimes < 4)
            return true;

        return false;
    }

    private void initSplashAnimation() {
        ImageView imageView = (ImageView) splashView.findViewById(ViewIds.splash_picture);
        // The cast requires the drawable to be an animation list.
        AnimationDrawable animation = (AnimationDrawable) getResources().getDrawable(
                DrawableRes.default_splash_picture_list);
        imageView.setImageDrawable(animation);
        animation.start();
    }

    public boolean isAdsLoaded() {
        return adsLoaded;
    }

    private void bindCancelButton(View view) {
        view.findViewById(ViewIds.adcancle_btn).setOnClickListener(
                new CancelClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (splashContainer != null) {
            if (splashView != null) {
                // Queued on the view so the starter runs on the UI thread after this callback
                // returns.
                splashView.post(new SplashAnimationStarter(this));
            }
        }
    }

    @Override
    public void attachTo(ViewGroup view) {
        // Super runs first, so the timers and adsLoaded are updated even when the view cannot be
        // shown.
        super.attachTo(view);
        if (container == null || view == null) {
            return;
        }
        // Replaces the splash with the ad view; the overlay is added after it, so it is drawn on
        // top.
        container.removeAllViews();
        container.addView(view);
        adsLoaded = true;
        bindCancelButton(view);
        // Inflated with no parent, so the layout_ attributes on the layout's root are not applied
        // when it is added.
        View adLayout = LayoutInflater.from(appContext).inflate(
                LayoutRes.splash_ads_countdown, null);
        skipText = (TextView) adLayout
                .findViewById(ViewIds.countdown_skip);
        countdownText = (TextView) adLayout
                .findViewById(ViewIds.countdown_text);
        container.addView(adLayout);
        skipText.setOnClickListener(new SplashClickListener(this));

        String countdownCount = AdsStatsHelper.getString(
                hostActivity2.getApplicationContext(),
                "fb_fullscreen_theme_skipcount");
        if (!TextUtils.isEmpty(countdownCount))
            skipSeconds = parseIntSafe(countdownCount);

        // A zero, negative or missing stored value falls back to 4 seconds, while an unparsable
        // one becomes 5 through parseIntSafe.
        if (skipSeconds <= 0)
            skipSeconds = 4;

        startCountdown(skipSeconds);
    }

    @Override
    protected void onCountdownFinished() {
        if (splashContainer != null)
            splashContainer.removeSplashFragment();
    }

    @Override
    public void clear() {
        adsLoaded = false;
        onCountdownFinished();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }

        if (splashView != null) {
            // Drops the background drawable so the destroyed view no longer holds it.
            splashView.setBackgroundDrawable(null);
        }
        splashContainer = null;
    }
}
