package com.lantavel.common.remotemodule.core.zero.request;

import android.util.Log;

import org.json.JSONObject;

/**
 * Reads and writes the zero-ads server answers:
 * the update time {"updatetime": ms} and the ad {"ads": {"id", "title", "message", "button",
 * "link_url", "app_url", "show"}}. toJson and parseAds round-trip.
 */
public class AdsParser {

	private static final String TAG = AdsParser.class.getSimpleName();

	private static final String KEY_UPDATE_TIME = "updatetime";
	private static final String KEY_ADS = "ads";
	private static final String KEY_ID = "id";
	private static final String KEY_TITLE = "title";
	private static final String KEY_MESSAGE = "message";
	private static final String KEY_BUTTON = "button";
	private static final String KEY_LINK_URL = "link_url";
	private static final String KEY_APP_URL = "app_url";
	private static final String KEY_SHOW = "show";

	/** The update interval in ms; -1 when the answer is null or has none. */
	public static long parseUpdateTime(JSONObject json) {
		if (json == null || !json.has(KEY_UPDATE_TIME)) {
			return -1L;
		}
		return json.optLong(KEY_UPDATE_TIME, -1L);
	}

	/** The ad of an answer; null when the answer is null or holds no ad. */
	public static AdsInfo parseAds(JSONObject json) {
		JSONObject ads = json == null ? null : json.optJSONObject(KEY_ADS);
		if (ads == null) {
			return null;
		}
		AdsInfo info = new AdsInfo();
		info.adsId = ads.optString(KEY_ID, null);
		info.title = ads.optString(KEY_TITLE, null);
		info.message = ads.optString(KEY_MESSAGE, null);
		info.buttonText = ads.optString(KEY_BUTTON, null);
		info.linkUrl = ads.optString(KEY_LINK_URL, null);
		info.appUrl = ads.optString(KEY_APP_URL, null);
		info.needShow = ads.optBoolean(KEY_SHOW, false);
		return info;
	}

	/** The answer that parseAds reads back as the same ad. */
	public static JSONObject toJson(AdsInfo info) {
		JSONObject json = new JSONObject();
		try {
			JSONObject ads = new JSONObject();
			ads.put(KEY_ID, info.adsId);
			ads.put(KEY_TITLE, info.title);
			ads.put(KEY_MESSAGE, info.message);
			ads.put(KEY_BUTTON, info.buttonText);
			ads.put(KEY_LINK_URL, info.linkUrl);
			ads.put(KEY_APP_URL, info.appUrl);
			ads.put(KEY_SHOW, info.needShow);
			json.put(KEY_ADS, ads);
		} catch (Exception e) {
			Log.w(TAG, "toJson: " + e);
		}
		return json;
	}

	/** Clears the ad's show flag inside the answer (which is then cached). */
	public static void markAdsShown(JSONObject json) {
		JSONObject ads = json == null ? null : json.optJSONObject(KEY_ADS);
		if (ads != null) {
			try {
				ads.put(KEY_SHOW, false);
			} catch (Exception e) {
				Log.w(TAG, "markAdsShown: " + e);
			}
		}
	}
}
