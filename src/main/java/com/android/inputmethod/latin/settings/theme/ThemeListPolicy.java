/*
 * Reorders and filters theme and poster-ad lists in place. Static scratch lists are filled during
 * each call and emptied before it returns.
 */
package com.android.inputmethod.latin.settings.theme;

import android.content.Context;
import android.util.Log;

import com.android.common.inbuymodule.PackageFilter;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.lantavel.common.remotemodule.core.data.PosterAds;
import com.lantavel.common.remotemodule.core.data.ThemeItem;

import java.util.ArrayList;

public class ThemeListPolicy {
	private static final String TAG = ThemeListPolicy.class.getSimpleName();

	private static ArrayList sBuffer1 = new ArrayList();
	private static ArrayList sBuffer2 = new ArrayList();
	private static ArrayList sBuffer3 = new ArrayList();

	// Moves installed themes behind the rest, keeping the relative order.
	public static void sort(Context context, ArrayList<ThemeItem> themes) {
		if (themes == null) {
			return;
		}

		// Items that are null or have no package count as not installed and stay in front. For
		// example, [A installed, B, C installed] becomes [B, A, C].
		for (ThemeItem theme : themes) {
			if (theme == null || theme.pkg == null) {
				sBuffer1.add(theme);
				continue;
			}

			if (PackageHelper.isInstalled(context, theme.pkg)) {
				sBuffer2.add(theme);
				continue;
			}

			sBuffer1.add(theme);
		}

		themes.clear();
		themes.addAll(sBuffer1);
		themes.addAll(sBuffer2);
		sBuffer1.clear();
		sBuffer2.clear();
	}

	/**
	 * Keeps, in order, each ad with a package name whose parsed package neither equals exclusion
	 * nor is a filtered package while filtering is enabled. Null ads and ads without a package
	 * name are dropped too.
	 */
	public static void excludeSuggestPkg(Context context,
			ArrayList<PosterAds> posterAds, String exclusion) {
		if (posterAds == null) {
			return;
		}
		if (posterAds.isEmpty()) {
			return;
		}
		for (PosterAds ad : posterAds) {
			if (ad != null && ad.packageName != null) {
				boolean skip = false;
				String pkg = PackageHelper.parsePackage(ad.packageName);
				if (pkg.equals(exclusion)) {
					skip = true;
				} else if (PackageFilter.isFilteredPackage(pkg) && !PackageFilter.isFilterDisabled(context)) {
					skip = true;
				}

				if (skip) {
					Log.i(TAG, "pkg: " + ad.packageName + ", has been exclude !!");
					continue;
				}

				sBuffer3.add(ad);
			}
		}
		// Refilling the caller's list rather than returning a new one keeps existing references to
		// it current.
		posterAds.clear();
		posterAds.addAll(sBuffer3);
		sBuffer3.clear();
	}
}
