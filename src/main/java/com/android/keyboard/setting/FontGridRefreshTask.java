/*
 * Runnable that redraws the previews of both the local and the SD card font pages through the
 * viewer's updateFontPreviews.
 */
package com.android.keyboard.setting;

class FontGridRefreshTask implements Runnable {

	final FontsettingPagesViewer viewer;

	FontGridRefreshTask(FontsettingPagesViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void run() {
		viewer.updateFontPreviews(viewer, viewer.localFonts, viewer.localFontsPage);
		viewer.updateFontPreviews(viewer, viewer.sdcardFonts, viewer.sdcardFontsPage);
	}
}
