/*
 * Chooses and loads one banner into the mainLayout child of a weakly held container: a Facebook
 * native banner or a Facebook AdView when the remote switch is on and a Facebook id is set, and a
 * PublishBannerLoader banner otherwise. attach must run before loadAds, because loadAds reads
 * containerRef and uses the listeners that attach creates. The listener classes call back into
 * this object to toggle visibility, record clicks on the optional AdsIntervalManager and signal
 * viewCallback. release destroys each created ad view, so a later loadAds builds new ones.
 */
package com.android.common.facebookads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.analytics.stats.AdsStatsHelper;
import com.android.common.inbuymodule.PublishBannerLoader;
import com.privirix.theme.whiteblue.R;
import com.app.res.ResourceIds;
import com.app.res.LayoutRes;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FbBannerAds {
	protected String publishAdsId = null;
	protected String fbAdsId = null;

	/**
	 * Visibility that setMainLayoutVisible(false) applies; it is protected, so a subclass can
	 * choose another value such as INVISIBLE.
	 */
	protected int hiddenVisibility = View.GONE;

	private boolean adsDisabled = false;
	private AdView fbAdView = null;
	private AdListener adListener = null;

	private FbNativeBanner nativeBanner = null;
	/**
	 * Weak reference to the container passed to attach, so this object does not keep the container
	 * alive.
	 */
	WeakReference containerRef = null;

	private NativeAdListener nativeBannerListener = null;
	private com.google.android.gms.ads.AdView googleAdView = null;

	private AdMobAdListener bannerAdListener = null;
	AdsIntervalManager adTracker = null;

	private String adsTag = "";
	Context appContext = null;

	ViewReadyCallback viewCallback = null;
	/**
	 * Value readAdsSwitch returns when no config value exists; it starts true, so a missing switch
	 * enables Facebook ads.
	 */
	private boolean fallbackEnabled = true;

	/**
	 * 0 selects the native banner and any other value selects the standard AdView; lastAdType
	 * records the path loadAds took last (0 native, 1 AdView, 2 publish).
	 */
	private int adType = 0;
	private int lastAdType = 0;

	public void setAdType(int adType) {
		this.adType = adType;
	}

	/**
	 * Has an effect only when trackMode was set in the constructor; otherwise adTracker is null.
	 */
	public void setTimeout(int timeoutMs) {
		if (adTracker != null) {
			adTracker.setDefaultInterval(timeoutMs);
		}
	}

	/**
	 * With a null root the context stays null, and it is still passed to AdsIntervalManager when
	 * trackMode is set.
	 */
	public FbBannerAds(ViewGroup root, String tag, boolean disableAds, boolean trackMode) {
		adsDisabled = disableAds;
		adsTag = tag;

		Context context = null;
		if (root != null) {
			context = root.getContext().getApplicationContext();
		}

		if (trackMode) {
			adTracker = new AdsIntervalManager(context);
			adTracker.applySuffix(adsTag);
			adTracker.setLoadCountThreshold(5 * 1000);
		}
		appContext = context;
	}

	public void attach(Context context, ViewGroup rootView) {
		containerRef = new WeakReference(rootView);
		// Listeners are created once and reused across repeated attach calls.
		if (bannerAdListener == null) {
			bannerAdListener = new BannerAdListener(this, null, adsTag);
		}

		String tag = "fb_activtyads_" + adsTag;

		if (nativeBannerListener == null) {
			nativeBannerListener = new NativeBannerListener(this, tag);
		}
		if (adTracker != null) {
			adTracker.applySuffix(adsTag);
		}
	}

	public void release() {
		if (fbAdView != null) {
			fbAdView.setAdListener(null);
			fbAdView.destroy();
			fbAdView = null;
		}
		adListener = null;

		if (nativeBanner != null) {
			nativeBanner.setListenerEx(null);
			nativeBanner.release();
			nativeBanner = null;
		}

		nativeBanner = null;

		if (googleAdView != null) {
			googleAdView.setAdListener(null);
			googleAdView.destroy();
			googleAdView = null;
		}
		bannerAdListener = null;
	}

	public void setPublishAdsId(String adsId) {
		publishAdsId = adsId;
	}

	public void setFbAdsId(String adsId) {
		fbAdsId = adsId;
	}

	/**
	 * Does nothing if the container has been collected or has no mainLayout child.
	 */
	public final void setMainLayoutVisible(boolean show) {
		if (containerRef != null) {
			View root = (View) containerRef.get();
			if (root != null) {
				RelativeLayout mainLayout = (RelativeLayout) root.findViewById(ResourceIds.mainLayout);
				if (mainLayout != null) {
					if (show) {
						mainLayout.setVisibility(View.VISIBLE);
					} else {
						mainLayout.setVisibility(hiddenVisibility);
					}
				}
			}

		}
	}

	private void loadNativeBanner(Context context, ViewGroup rootView) {
		RelativeLayout mainLayout = (RelativeLayout) rootView.findViewById(ResourceIds.mainLayout);
		if (mainLayout != null) {

			mainLayout.removeAllViews();
			// The native banner is inflated once and then reused; its ads id is set only at
			// inflation, so later setFbAdsId calls do not reach it.
			if (nativeBanner == null) {
				nativeBanner = (FbNativeBanner) LayoutInflater.from(context).inflate(LayoutRes.inbuy_fb_native_banner,
						mainLayout, false);
				nativeBanner.setAdsId(fbAdsId);
			} else {
				// A reused view that is still attached must be detached first, because addView
				// throws for a child that already has a parent.
				if (nativeBanner.getParent() != null) {
					((ViewGroup)nativeBanner.getParent()).removeAllViews();
				}
			}
			mainLayout.addView(nativeBanner);
			ViewGroup.LayoutParams lp = mainLayout.getLayoutParams();
			if (lp != null) {
				lp.height = context.getResources().getDimensionPixelSize(R.dimen.fb_nativebanner_ads_h);
                // -1 is MATCH_PARENT.
                lp.width = -1;
				mainLayout.setLayoutParams(lp);
			}
			nativeBanner.loadAd();
			nativeBanner.setListenerEx(nativeBannerListener);
			// Stays hidden until NativeBannerListener.onAdLoaded shows it.
			setMainLayoutVisible(false);

			// logging
			logAdsLoad(context, "fb", fbAdsId, "fb_activityads" + adsTag, "");
		}
	}

	private void loadAdView(Context context, ViewGroup container) {
		RelativeLayout adContainer = (RelativeLayout) container.findViewById(ResourceIds.mainLayout);
		if (adContainer != null) {
			adContainer.removeAllViews();

			// Created once with the 320x50 size and the id current at that moment; later id
			// changes are not applied to an existing view.
			if (fbAdView == null) {
				fbAdView = new AdView(context.getApplicationContext(), fbAdsId, AdSize.BANNER_320_50);
			} else {
				if (fbAdView.getParent() != null) {
					((ViewGroup)fbAdView.getParent()).removeAllViews();
				}
			}
			fbAdView.loadAd();

			logAdsLoad(context, "fb", fbAdsId, "fb_activityads" + adsTag, "");
			adContainer.addView(fbAdView);
			fbAdView.setAdListener(adListener);
		}
	}

	void loadPublishAd(View root) {
		Context context = root.getContext().getApplicationContext();
		// The first call takes a new view from the loader; later calls pass the existing view back
		// so it is reused, and the listener is set again each time.
		if (googleAdView == null) {
			googleAdView = PublishBannerLoader.loadBanner(context,
					null, root, ResourceIds.mainLayout, "publish-allow-first", "publish-adsid-first", publishAdsId);
			googleAdView.setAdListener(bannerAdListener);
		} else {
			PublishBannerLoader.loadBanner(context, googleAdView, root,
					ResourceIds.mainLayout, "publish-allow-first", "publish-adsid-first", publishAdsId);
			googleAdView.setAdListener(bannerAdListener);
		}
	}

	public void loadAds() {

		boolean doLoad = true;
		// Without a tracker every call loads; with a tracker, its shouldLoad decides.
		if (adTracker != null) {
			doLoad = adTracker.shouldLoad();
		}
		if (!doLoad || adsDisabled) {
			setMainLayoutVisible(false);
			return ;
		}
		ViewGroup container = (ViewGroup)containerRef.get();
		if (container != null) {
			// Facebook ads when enabled and configured, otherwise the publish banner
			if (isAdsEnabled(container.getContext().getApplicationContext(), "facebook_ads_enable_" + adsTag) &&
					!TextUtils.isEmpty(fbAdsId)) {
				// Example: adsTag "home" reads the switch key facebook_ads_enable_home; if that
				// switch is on and fbAdsId is non-empty, adType 0 loads the native banner.
				if (adType == 0) {
					loadNativeBanner(container.getContext().getApplicationContext(), container);
					lastAdType = 0;
				} else {
					loadAdView(container.getContext().getApplicationContext(), container);
					lastAdType = 1;
				}
			} else {
				loadPublishAd(container);
				lastAdType = 2;
			}
		}
	}

	public boolean isAdsEnabled(Context context, String keySuffix) {
		return readAdsSwitch(context, keySuffix, "");
	}

	/**
	 * The config key is key with defValue appended, not a default value; isAdsEnabled passes an
	 * empty defValue, so the key is just the suffix. Any value other than "false" (case ignored)
	 * counts as on, so "0" or "no" also enable ads.
	 */
	public boolean readAdsSwitch(Context context, String key, String defValue) {
		String value = AdsStatsHelper.getConfigParam(context,  key + defValue);
		// no configured value: use the fallback
		if (TextUtils.isEmpty(value)) {
			return fallbackEnabled;
		}

		if (!value.equalsIgnoreCase("false")) {
			return true;
		}
		return false;
	}

	public void logAdsLoad(Context context, String type, String adsId, String tag, String more) {
		HashMap<String, String> params = new HashMap<String, String>();
		// adsid is always sent, and a null id becomes the string "null"; type, pos and time are
		// added only when non-empty.
		params.put("adsid", "" + adsId);
		if (!TextUtils.isEmpty(type)) {
			params.put("type", "" + type);
		}
		if (!TextUtils.isEmpty(tag)) {
			params.put("pos", "" + tag);
		}
		if (!TextUtils.isEmpty(more)) {
			params.put("time", "" + more);
		}
		AdsStatsHelper.logEvent(context, "fb_ads_load_detail", params);
	}
}
