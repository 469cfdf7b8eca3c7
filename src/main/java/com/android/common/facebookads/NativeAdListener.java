/*
 * Callback contract for native ad loads: error, successful load and click, each carrying the SDK's
 * Ad.
 */
package com.android.common.facebookads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

public interface NativeAdListener {
	void onError(Ad ad, AdError adError);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);
}
