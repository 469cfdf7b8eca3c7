/*
 * Handles one AdMob interstitial for users who have not purchased. loadFullscreenAds builds the
 * interstitial once and requests an ad, and the listener records in mLoadFinish whether that load
 * succeeded. checkAndShowAds shows the ad only when both that flag and the ad report it ready, so
 * loading must come first. checkAndLoadAds puts loading behind a remote config switch. The static
 * helpers read a preference, the locale language and a configured day threshold.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.common.inbuymodule.AdMobListener;
import com.android.common.inbuymodule.AdUpdateHelper;
import com.android.common.inbuymodule.PurchaseUtils;
import com.android.inputmethod.latin.LatinApplication;
import com.analytics.stats.AdsStatsHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lantavel.barley.common.AdIds;

import java.util.HashMap;

public class FullScreenAds {
	static final String TAG = FullScreenAds.class.getSimpleName();
	/**
	 * Set true by onAdLoaded and false by onAdFailedToLoad, and read by checkAndShowAds.
	 */
	boolean mLoadFinish = false;
	private InterstitialAd mInterstitial = null;
	OnAdClosedListener mAdsCloseListener = null;
	/**
	 * Placement tag sent with the ad-opened stats event. When it is null, no event is logged.
	 */
	String mWhere = null;

	public FullScreenAds(String where){
		mWhere = where;
	}
	
	public FullScreenAds(){
		this(null);
	}
	
	public static boolean getSecondPart(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean secondPart = prefs.getBoolean("pref_key_second_part", false);
		return secondPart;
	}

	public void checkAndLoadAds(Context context){
		int count = AdUpdateHelper.getAdCounter(context);
		AdUpdateHelper.setAdCounter(context, "" + count);
		String adTag = "publish-fullscreen-force-v2";
		String value = AdUpdateHelper.getConfig(context, adTag);
		boolean isForceAds = false;
		// Forced loading is on only when the config value is "true", in any letter case. An empty
		// value or any other value leaves it off.
		if (!TextUtils.isEmpty(value) && value.equalsIgnoreCase("true")) {
			isForceAds = true;
		}
	
		if (!PurchaseUtils.isPurchased(context) && isForceAds) {
			loadFullscreenAds(context);
		}
	}
	
	public boolean checkAndShowAds(Context context) {
		boolean forceAds = false;
		if (!PurchaseUtils.isPurchased(context)) {
			// The result is true only when the ad was actually shown. Purchased users and ads that
			// have not finished loading both get false.
			if (mInterstitial != null && this.mLoadFinish && mInterstitial.isLoaded()
					&& true) {
				forceAds = true;
				int count = AdUpdateHelper.getAdCounter(context);
				AdUpdateHelper.logAdEvent(context, "" + count, "exit");
				mInterstitial.show();
			} else {
				forceAds = false;
			}
		}
		return forceAds;
	}
	
	
	public void loadFullscreenAds(Context context) {
		String enableAds = AdUpdateHelper.getConfig(context, "publish-allow-fullscreen_new");
		boolean enable = !enableAds.equalsIgnoreCase("false");
		if (enable) {
			// The interstitial and its listener are built once per instance. Later calls only send
			// a new load request on the same object.
			if (mInterstitial == null) {
				Context appCtx = context.getApplicationContext();
				mInterstitial = new InterstitialAd(appCtx);
				String adsId = AdUpdateHelper.getConfig(context, "publish-adsid-fullscreen_new");
				// A non-empty configured ad unit id is used when present. Otherwise the built-in
				// id from AdIds is used.
				if (adsId != null && adsId.length() >0) {
					mInterstitial.setAdUnitId(adsId);
				} else {
					mInterstitial.setAdUnitId(AdIds.previewFullNativeAmAdId);
				}
				mInterstitial.setAdListener(new AdMobListener(appCtx) {

					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						FullScreenAds.this.mLoadFinish = true;
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
						Log.d(TAG, "onAdFailedToLoad errorCode=" + errorCode);
						FullScreenAds.this.mLoadFinish = false;
					}

					@Override
					public void onAdClosed() {
						// A close event is forwarded only when setOnAdClosedListener has supplied
						// a listener.
						if (mAdsCloseListener != null) {
							mAdsCloseListener.onAdClosed();
						}
					}

					@Override
					public void onAdOpened() {
						super.onAdOpened();
						if (mWhere != null) {
							HashMap<String, String> tags = new HashMap<String, String>();
							tags.put("type", "admob_fullscreen");
							tags.put("where", mWhere);
							AdsStatsHelper.logEvent(LatinApplication.getAppContext(),
									"fetch_stats", tags);
						}
					}
				});
			}
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitial.loadAd(adRequest);
		}
	}
	
    public InterstitialAd getInterstitial() {
    	return mInterstitial;
    }

	public boolean getLoadFinish() {
		return mLoadFinish;
	}

	public void setOnAdClosedListener(OnAdClosedListener adsCloseListener) {
		this.mAdsCloseListener = adsCloseListener;
	}
	
	public static boolean isInNoFullAds(Context context) {
		boolean inNoFullAds = false;
		
		// Language codes cn and zh always count as being in the no-fullscreen-ads period.
		if (getLanguage(context).equalsIgnoreCase("cn")  ||
				getLanguage(context).equalsIgnoreCase("zh")) {
			inNoFullAds = true;
		} else {
			// The threshold defaults to 2. A configured value of 2 or less is raised to 2, and a
			// value that does not parse keeps 2. So "5" gives 5, while "1" or "x" give 2.
			int noFullAdsDays = 2;
			String days = AdUpdateHelper.getConfig(context, "nofullads_days_new");
			if (days.length() > 0) {
				try {
					noFullAdsDays = Integer.parseInt(days);
					if (noFullAdsDays <= 2) {
						noFullAdsDays = 2;
					}
				} catch (Exception e) {
				}
			}
			// The result is true while the day count from AdUpdateHelper is below the threshold.
			// For example, a count of 1 against a threshold of 2 gives true.
			inNoFullAds = AdUpdateHelper.getDaysCount(context) < noFullAdsDays;
		}
		return inNoFullAds;
	}
	
	public static String getLanguage(Context context) {
		Configuration config = context.getResources().getConfiguration();
		Log.e(TAG, config.locale.getLanguage());
		return config.locale.getLanguage();
	}

	public interface OnAdClosedListener {
		public void onAdClosed();
	}
}
