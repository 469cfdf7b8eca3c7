/*
 * Scan callback that, on status "-1", rebuilds the viewer's pages and then refreshes the grid
 * adapter of the SD card fonts page. Other statuses are ignored.
 */
package com.android.keyboard.setting;

import com.android.keyboard.scanfonts.FontScanListener;

import java.util.List;

class FontListReadyListener implements FontScanListener {

	final FontsettingPagesViewer viewer;

	FontListReadyListener(FontsettingPagesViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void onScanFinished(List fileNames, String status) {
		if (status.equalsIgnoreCase("-1")) {
			viewer.refreshPages();
			viewer.refreshGridAdapter(viewer.sdcardFontsPage);
		}
	}
}
