/*
 * Logs two analytics events through AdsStatsHelper: a click on an emoji item or poster, and a
 * click on a panel button. Each method builds a string map and adds the new-use day count for the
 * running package and the country before logging.
 */
package com.lantavel.common.artemojimodule.util;

import android.content.Context;
import android.text.TextUtils;

import com.analytics.stats.AdsStatsHelper;
import com.lantavel.common.util.AppInfo;

import java.util.HashMap;

public class EmojiClickTracker {

	/***
	 * 点击emoji item或poster的tracker
	 */
	public static void trackEmojiClick(Context context, String pkg, String dstpkg) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		// pkg and dst_pkg are left out of the map when null or empty, so the event may carry
		// neither of them.
		if (pkg != null && !TextUtils.isEmpty(pkg)) {
			parameters.put("pkg", pkg);
		}
		if (dstpkg != null && !TextUtils.isEmpty(dstpkg)) {
			parameters.put("dst_pkg", dstpkg);
		}
		parameters.put("newusedays", "" + AppInfo.getNewUseDays(context, context.getPackageName()));
		parameters.put("country", AppInfo.getCountry(context));
		AdsStatsHelper.logEvent(context, "art_emoji_click", parameters);
	}

	/***
	 * button点击事件tracker
	 */
	public static void trackButtonClick(Context context, String label) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("label", label);
		parameters.put("newusedays", "" + AppInfo.getNewUseDays(context, context.getPackageName()));
		parameters.put("country", AppInfo.getCountry(context));
		AdsStatsHelper.logEvent(context, "art_emoji_btn_click", parameters);
	}
	
}
