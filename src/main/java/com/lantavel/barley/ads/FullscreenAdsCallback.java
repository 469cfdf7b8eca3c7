/*
 * AdContainer plus two hooks the fragment uses to request a native ad and poll its readiness.
 */
package com.lantavel.barley.ads;

import com.ads.base.AdContainer;

public abstract interface FullscreenAdsCallback extends AdContainer {
	public abstract void onNativeAdReady(String placementId);
	public abstract boolean isNativeAdReady();
}
