/*
 * Caches the package manager's lists of installed packages and of installed applications with
 * metadata, in one eagerly created shared instance. Each getter fetches its list on the first call
 * and returns that same list afterwards. clearCache empties and drops both lists, so the next call
 * fetches again. All three methods are synchronized on the instance, so a fetch and a clear cannot
 * interleave.
 */
package com.lantavel.common.remotemodule.core.drawable;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class InstalledPackageCache {

	private static final InstalledPackageCache instance = new InstalledPackageCache();
	private List installedApplications;
	private List installedPackages;

	public static InstalledPackageCache getInstance() {
		return instance;
	}

	public synchronized List getInstalledPackages2(Context context) {
		if (installedPackages == null) {
			installedPackages = new ArrayList();
			// The context is read only on the first call; later calls return the cached list even
			// when given a different context.
			installedPackages = context.getPackageManager()
					.getInstalledPackages(0);
		}

		return installedPackages;
	}

	public synchronized List getInstalledApplications2(Context context) {
		if (installedApplications == null) {
			installedApplications = new ArrayList();
			installedApplications = context.getPackageManager()
					.getInstalledApplications(PackageManager.GET_META_DATA);
		}

		return installedApplications;
	}

	public synchronized void clearCache() {
		if (installedApplications != null) 
			installedApplications.clear();
		if (installedPackages != null) 
			installedPackages.clear();
		installedApplications = null;
		installedPackages = null;
	}

}
