/*
 * Builds and rewrites request URLs for two endpoints, ads and updatetime, under a base host that
 * the content.server system property can replace at any time. The short builders give the bare
 * "?&appid=" form, and normalizeUrl turns a longer URL back into that form. The context-based
 * builders add device and app query parameters through appendCommonParams, then re-escape the
 * whole string in canonicalizeUrl. Device and app values sit in static fields shared by every call
 * and are loaded once, on the first call that has a non-null context. normalizeUrl and classifyUrl
 * match on the current base, so a URL built before the property changed is no longer recognised.
 */
package com.lantavel.common.remotemodule.core.zero.request;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.lantavel.common.remotemodule.core.device.DeviceInfoUtils;
import com.lantavel.common.util.AppInfo;

import java.net.URI;
import java.net.URL;

public class AdsUrlBuilder {

	private static final String TAG = AdsUrlBuilder.class.getSimpleName();

	private static final String API_BASE = "http://apis.remote-service.example";
	private static final String API_ADS_PATH = "/api/zero/ads";
	private static final String API_UPDATETIME_PATH = "/api/zero/updatetime";

	/**
	 * Process-wide cache filled by initDeviceInfo; a null deviceId is what makes it load again, so
	 * all eight values are read together and never refreshed once the id is non-null.
	 */
	private static String deviceId = null;
	private static String deviceModel = null;
	private static String country = null;
	private static String screenDisplay = null;
	private static String osVersion = null;
	private static String appVersion = null;
	private static String appCode = null;
	private static String packageName = null;

	/** The zero ads server: the content.server setting when it is set, else the placeholder host. */
	private static String apiBase() {
		return System.getProperty("content.server", API_BASE);
	}

	// <ads path>?&appid=aaaa&type=bbb
	// 1st is appid, 2nd is type
	public static String buildAdsUrl(final String appid, final String theme) {
		// Values go in as given, without encoding, and a null becomes the text "null"; for
		// example, appid "a1" and theme "dark" give base + "/api/zero/ads?&appid=a1&type=dark".
		String url = String.format("%s?&appid=%s&type=%s", apiBase() + API_ADS_PATH, appid, theme);
		return url;
	}

	// <updatetime path>?&appid=aaaa
	// 1st is appid
	public static String buildUpdateTimeUrl(final String appid) {
		String url = String.format("%s?&appid=%s", apiBase() + API_UPDATETIME_PATH, appid);
		return url;
	}

	// Rebuilds an ads or updatetime url in the "?&appid=..." form,
	// keeping only appid (and type for ads); other urls give null.
	public static String normalizeUrl(final String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		String newUrl = null;
		try {
		// For an ads URL such as base/api/zero/ads?appid=a&type=t&id=x&buy=true, only appid and
		// type survive the rebuild, giving base/api/zero/ads?&appid=a&type=t; a missing parameter
		// comes back as "null". Other URLs leave newUrl null.
		if (url.startsWith(apiBase() + API_ADS_PATH)) {
			Uri uri = Uri.parse(url);
			newUrl = buildAdsUrl(uri.getQueryParameter("appid"), uri.getQueryParameter("type"));
		} else if (url.startsWith(apiBase() + API_UPDATETIME_PATH)) {
			Uri uri = Uri.parse(url);
			newUrl = buildUpdateTimeUrl(uri.getQueryParameter("appid"));
		}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return newUrl;
	}

	public static String getUrlType(final String url) {
		String urlType = null;
		try {
			Uri uri = Uri.parse(url);
			// getQueryParameter gives the decoded value of the first "type" parameter, or null
			// when there is none; any exception also ends in null.
			urlType = uri.getQueryParameter("type");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return urlType;
	}

	public static String joinWithUnderscore(String x, String y) {
		// "ads" and "en" give "ads_en"; a null argument becomes the text "null".
		return x + "_" + y;
	}

	/**
	 * Uses the same prefix tests as normalizeUrl and returns "ads", "updatetime" or "unknown",
	 * including "unknown" for an empty or null URL.
	 */
	public static String classifyUrl(String url) {
		String classify = "unknown";
		if (TextUtils.isEmpty(url)) {
			return classify;
		}
		if (url.startsWith(apiBase() + API_ADS_PATH)) {
			classify = "ads";
		} else if (url.startsWith(apiBase() + API_UPDATETIME_PATH)) {
			classify = "updatetime";
		}
		return classify;
	}
	
	public static String buildAdsUrlForContext(final Context context, final int userDate, final String apiKey, final String itemName, final String title, boolean isPurchased, String theme, int theme_num) {
    	// Passing a null deviceid makes appendCommonParams use the cached device id.
    	return buildAdsUrlWithParams(context, null, userDate, apiKey, itemName, title, isPurchased, theme, theme_num);
	}
	
	public static String buildAdsUrlWithParams(final Context context, final String deviceid, final int userDate, final String apiKey, final String itemName, final String title, boolean isPurchased, String theme, int theme_num) {
		// This form starts the query with "?appid=", not "?&appid=", and appends every value
		// unescaped; escaping is left to canonicalizeUrl at the end of appendCommonParams.
		String url = apiBase() + API_ADS_PATH + "?appid=" + apiKey + "&type=" + itemName;
		String url2 = url + "&id=" + title + "&buy=" + Boolean.toString(isPurchased)+ "&theme=" + theme+ "&theme_num=" + theme_num;
		return appendCommonParams(url2, context, deviceid, userDate);
	}
	
	public static String buildUpdateTimeUrlForContext(Context context, final String deviceid, final int userDate, final String apiKey) {
		String url = apiBase() + API_UPDATETIME_PATH + "?appid=" + apiKey;
		return appendCommonParams(url, context, deviceid, userDate);
	}

	private static void initDeviceInfo(Context context) {
		if (deviceId == null && context != null) {
			deviceId = DeviceInfoUtils.getDeviceId(context);
			country = DeviceInfoUtils.getCountry(context);
			screenDisplay = DeviceInfoUtils.getDisplay(context);
			deviceModel = Build.MODEL;
			osVersion = Build.VERSION.RELEASE;
			packageName = context.getPackageName();
			appVersion = AppInfo.getVersionName(context, packageName);
			appCode = "" + AppInfo.getVersionCode(context, packageName);
		}
	}

	private static String appendCommonParams(String url, Context context, String deviceid, int userDate) {
		// Must run before the cached fields are read; with a null context and nothing cached,
		// every device field is written as "null".
		initDeviceInfo(context);
		if (TextUtils.isEmpty(deviceid)) {
			// An empty or null caller id falls back to the cached one.
			deviceid = deviceId;
		}
		int date = userDate;
		// A negative userDate means the value is looked up through AppInfo; this path calls
		// context.getPackageName(), so context must be non-null whenever userDate is below zero.
		if (date < 0) {
			date = AppInfo.getUserDate(context, context.getPackageName());
		}
		final String url2 = url + "&device_id=" 
				+ deviceid 
				+ "&device_name=" 
				+ deviceModel 
				+ "&os_ver=" 
				+ osVersion
				+ "&display=" 
				+ screenDisplay 
				+ "&app_pkg=" 
				+ packageName
				+ "&app_ver=" 
				+ appVersion 
				+ "&app_code=" 
				+ appCode 
				+ "&country=" 
				+ country
				+ "&userdate=" + date;
		// The assembled URL is escaped only here, after every parameter has been appended.
		return canonicalizeUrl(url2);
	}

	// Re-encodes the url through URI so that unsafe characters are escaped.
	private static String canonicalizeUrl(String urlString) {
		try {
			// Splitting with URL and rebuilding with the multi-argument URI constructor quotes
			// characters that are illegal in each part, so device_name=Pixel 7 becomes
			// device_name=Pixel%207; characters legal in a query, such as & and =, stay as they
			// are.
			URL url = new URL(urlString);
			URI uri = new URI(
					url.getProtocol(), 
					url.getUserInfo(), 
					url.getHost(), 
					url.getPort(),
					url.getPath(), 
					url.getQuery(), 
					url.getRef());
			return uri.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// If URL or URI parsing fails, the string is returned unchanged and unescaped.
		return urlString;
	}

}
