/*
 * Handles native banner events for an FbBannerAds: a no-fill error falls back to the publish
 * banner in the same container, a load shows the main layout, and a click hides it and records the
 * click. Each event is reported through FbAdsLoadListener under eventTag when appContext is set.
 */
package com.android.common.facebookads;

import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class NativeBannerListener implements NativeAdListener {
	final FbBannerAds owner;
	final String eventTag;
	NativeBannerListener(FbBannerAds owner, String tag) {
		this.owner = owner;
		this.eventTag = tag;
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		if (AdError.NO_FILL.getErrorCode() == adError.getErrorCode()) {
			if (owner.containerRef != null) {
				ViewGroup container = (ViewGroup)owner.containerRef.get();
				if (container != null) {
					owner.loadPublishAd(container);
				}
			}
		}
		// Every error code is reported, including a no-fill that was just replaced by a publish
		// banner.
		if (owner.appContext != null) {
			FbAdsLoadListener.onEventError(owner.appContext, eventTag, "" + adError.getErrorCode());
		}
	}
	@Override
	public void onAdLoaded(Ad ad) {
		if (owner.viewCallback != null) {
			owner.viewCallback.onAdReady(null);
		}
		owner.setMainLayoutVisible(true);
		if (owner.appContext != null) {
			// The load event is logged only when a tracker exists, since it carries the tracker's
			// interval.
			if (owner.adTracker != null) {
				FbAdsLoadListener.onEventLoaded(owner.appContext, eventTag,
						 "" + owner.adTracker.getInterval());
			}
		}
	}
	@Override
	public void onAdClicked(Ad ad) {
		owner.setMainLayoutVisible(false);
		if (owner.adTracker != null) {
			owner.adTracker.markClicked();
		}
		if (owner.appContext != null) {
			FbAdsLoadListener.onEventClicked(owner.appContext, eventTag);
		}
	}
}
