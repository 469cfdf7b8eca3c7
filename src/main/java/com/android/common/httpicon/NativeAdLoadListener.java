/*
 * Load listener for one FbNormalAdsView's NativeAd, built on FbAdsLoadListener for reporting. A
 * load of the current ad fills the view's text, icon and AdChoices badge, registers the view for
 * ad clicks and attaches it to its container. An error with code 1001 can trigger the view's
 * no-fill listener, and a click removes the ad and counts the click in the shared tracker.
 */
package com.android.common.httpicon;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.common.facebookads.FbAdsLoadListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;

class NativeAdLoadListener extends FbAdsLoadListener {
	final FbNormalAdsView owner;

	NativeAdLoadListener(FbNormalAdsView owner, Context context, String positionSuffix) {
		super(context, positionSuffix);
		this.owner = owner;
	}

	@Override
	public void onError(Ad ad, AdError error) {
		Log.e("LOADADS", "error:" + error);
		// Only error code 1001 triggers the no-fill path, and only when the shared tracker allows
		// it; the superclass still reports every error.
		if (error.getErrorCode() == 1001 &&
				FbNormalAdsView.sharedTracker.shouldLoadAdmob()) {
			owner.notifyNoFill();
		}
		super.onError(ad, error);
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Ignores stale callbacks from an ad that a later loadAd replaced.
		if (ad == owner.nativeAd) {
			super.onAdLoaded(ad);
			if (owner.titleView != null) {
				owner.titleView.setText(owner.nativeAd.getAdTitle());
			}
			if (owner.summaryView != null) {
				owner.summaryView.setText(owner.nativeAd.getAdBody());
			}
			if (owner.actionView != null) {
				owner.actionView.setText(owner.nativeAd.getAdCallToAction());
			}

			if (owner.avatarView != null) {
				// Load the ad icon
				NativeAd.Image iconImage = owner.nativeAd.getAdIcon();
				// One icon listener is created per view and reused for each later load.
				if (owner.iconLoadListener == null) {
					owner.iconLoadListener = new IconLoadListener(this);
				}
				ImageLoaderWrapper.displayImageWithListeners(iconImage.getUrl(), owner.avatarView,
						owner.iconLoadListener, null);
			}
			Log.e("TITLE", String.valueOf(owner.nativeAd.getAdTitle()));
			Log.e("BODY", String.valueOf(owner.nativeAd.getAdBody()));
			Log.e("SocialContent", String.valueOf(owner.nativeAd.getAdSocialContext()));

			if (owner.flagIconContainer != null) {
				// A new AdChoicesView replaces any earlier one at the front of the container.
				owner.adChoicesView = new AdChoicesView(owner.getContext().getApplicationContext(), owner.nativeAd, true);
				owner.flagIconContainer.removeAllViews();
				owner.flagIconContainer.addView(owner.adChoicesView, 0);
			}

			owner.setVisibility(View.VISIBLE);
			owner.nativeAd.registerViewForInteraction(owner);
			owner.showAd();
			Log.e("LOADADS", "ok:" );
		}
	}

	@Override
	public void onAdClicked(Ad ad) {
		super.onAdClicked(ad);
		Log.e("LOADADS", "click:" );
		owner.hideAd();
		if (FbNormalAdsView.sharedTracker != null) {
			FbNormalAdsView.sharedTracker.recordFbClick();
		}
	}
}
