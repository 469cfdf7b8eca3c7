/*
 * Scans installed applications for theme packages and feeds each match into the host fragment's
 * theme list view. requestLoad queues a load message on workerHandler. handleWorkerMessage runs
 * the scan, which asks the host listener to build a ThemeItem for every package whose name starts
 * with one of the host's prefixes and posts each non-null item to uiHandler. handleUiMessage then
 * adds the item to host.themeListView. The scan checks isStopped after each matched package and
 * after each prefix, so it can end early.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.drawable.InstalledPackageCache;
import com.lantavel.common.handler.BaseMessageHandler;

import java.util.ArrayList;
import java.util.List;

class InstalledThemeHandler extends BaseMessageHandler {

	private static final int MSG_ID_LOAD_THEME = 100;

	private static final int MSG_ID_ADD_THEME = 200;

	final BaseThemeFragment host;

	public InstalledThemeHandler(BaseThemeFragment fragment) {
		this.host = fragment;
	}

	@Override
	protected boolean handleWorkerMessage(Message msg) {
		int what = msg.what;

		boolean ret = true;
		switch (what) {
			case MSG_ID_LOAD_THEME: {
				loadInstalledThemes();
				break;
			}

			default: {
				ret = false;
				break;
			}
		}

		return ret;
	}

	@Override
	protected boolean handleUiMessage(Message msg) {
		try {
			int what = msg.what;
			switch (what) {
				case MSG_ID_ADD_THEME: {
					ThemeItem theme = (ThemeItem) msg.obj;
					notifyThemeAdded(theme);
					return true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Unknown message ids, and any exception while adding an item, end here and report the
		// message as not handled.
		return false;
	}

	private void loadInstalledThemes() {
		PackageManager pm = host.appContext.getPackageManager();
		if (pm != null) {
			List<ApplicationInfo> apps = InstalledPackageCache.getInstance().getInstalledApplications2(host.appContext);
			ArrayList<String> prefixList = ((BaseThemeFragment) host).packagePrefixes;
			// The loop runs prefixes outside and apps inside. A package that matches two prefixes
			// yields two items, but ThemeListView.addTheme merges them by pkg, so the list ends
			// with one entry.
			for (String prefix : prefixList) {
				if (prefix != null) {
					for (ApplicationInfo info : apps) {
						if (info != null && info.packageName != null && host.listener != null) {
							boolean isTheme = info.packageName.startsWith(prefix);
							if (isTheme) {
								ThemeItem item = host.listener.createInstalledThemeItem(info.packageName);
								if (item != null) {
									sendThemeMessage(item);
								}

								if (isStopped()) {
									// This break leaves only the inner loop; the isStopped check
									// after the loop then stops the prefix loop too.
									break;
								}
							}
						}
					}

					if (isStopped()) {
						break;
					}
				}
			}

		}
	}

	private void notifyThemeAdded(ThemeItem theme) {
		if (host.themeListView != null) {
			host.themeListView.addTheme(theme);
		}
	}

	public void requestLoad() {
		if (workerHandler != null) {
			// The earlier pendingMessage is withdrawn before the field is replaced, so a repeated
			// request leaves only the newest load queued.
			removePendingMessage();

			pendingMessage = Message.obtain(workerHandler, MSG_ID_LOAD_THEME, 0, 0, null);

			workerHandler.sendMessage(pendingMessage);
		}
	}

	private void sendThemeMessage(ThemeItem item) {
		if (uiHandler != null) {
			Message msg = Message.obtain(uiHandler, MSG_ID_ADD_THEME, 0, 0, item);
			uiHandler.sendMessage(msg);
		}
	}
}
