/*
 * Banner ad listener that reports ad events back to an FbBannerAds: an opened ad hides the owner's
 * main layout and records a click, and a loaded ad signals viewCallback and then shows the layout.
 */
package com.android.common.facebookads;

import android.view.View;

class BannerAdListener extends AdMobAdListener {
	final FbBannerAds owner;
	BannerAdListener(FbBannerAds owner, View view, String locTag) {
		super(view, locTag);
		this.owner = owner;
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();

		owner.setMainLayoutVisible(false);
		if (owner.adTracker != null) {
			owner.adTracker.markClicked();
		}
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		if (owner.viewCallback != null) {
			owner.viewCallback.onAdReady(null);
		}
		owner.setMainLayoutVisible(true);
	}
}
