/*
 * Builds paged list request addresses for themes and ads. Each list address is a server root plus
 * a fixed path. The root comes from the system property content.server when set, and from baseUrl
 * otherwise. buildPageUrl then appends the appid, num and page query parameters.
 */
package com.lantavel.common.remotemodule.core.url;

public class ListUrls {

	private static final String TAG = ListUrls.class.getSimpleName();
	private static String baseUrl = "http://api.themes.example";
	private static String spareString1 = null;
	private static String spareString2 = null;
	private static String spareString3 = null;
	private static String spareString4 = null;
	private static String spareString5 = null;
	private static String spareString6 = null;

	// -------V2--------
	private static String themesListUrl() {
		// The property is read on every call, so setting it at runtime redirects all later
		// requests.
		return System.getProperty("content.server", baseUrl) + "/v2/themes/list";
	}

	private static String adsListUrl() {
		return System.getProperty("content.server", baseUrl) + "/v2/ads/list";
	}

	public static String themesPageUrl(String appId, int pageIndex, int pageNum) {
		return buildPageUrl(themesListUrl(), appId, pageIndex, pageNum);
	}

	public static String adsPageUrl(String appId, int pageIndex, int pageNum) {
		return buildPageUrl(adsListUrl(), appId, pageIndex, pageNum);
	}

	public static String adsUrlForApp(String appId) {
		// Requests page 1 with 30 entries per page.
		return adsPageUrl(appId, 1, 30);
	}

	private static String buildPageUrl(String listUrl, String appId,
			int pageIndex, int pageNum) {
		// Example: appId "a1", pageIndex 2 and pageNum 10 give the list address followed by
		// ?appid=a1&num=10&page=2. Values are appended as given, without encoding.
		StringBuilder sb = new StringBuilder();
		sb.append(listUrl);
		sb.append("?");
		sb.append("appid");
		sb.append("=");
		sb.append(appId);

		sb.append("&");
		sb.append("num");
		sb.append("=");
		sb.append(pageNum);

		sb.append("&");
		sb.append("page");
		sb.append("=");
		sb.append(pageIndex);
		return sb.toString();
	}

}
