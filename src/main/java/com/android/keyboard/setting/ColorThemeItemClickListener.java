/*
 * Applies a tapped color theme. It marks the cell and saves the choice with its position. At
 * position 0, the custom entry, it opens a color picker; for any other entry it applies the
 * theme's colors at once. Both color grids are then refreshed, and for non-custom entries a full
 * page refresh is posted to the viewer's handler. The custom entry's color is saved later, through
 * KeyboardBgDismissListener.
 */
package com.android.keyboard.setting;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.common.inbuymodule.AdUpdateHelper;
import com.android.keyboard.colorpicker.ColorPickerDialog;
import com.android.keyboard.theme.ThemeColorConfig;

import java.util.List;

class ColorThemeItemClickListener implements AdapterView.OnItemClickListener {
	final ThemeColorPagesViewer viewer;
	GridView gridView;

	ColorThemeItemClickListener(ThemeColorPagesViewer viewer) {
		this.viewer = viewer;
	}

	/**
	 * Must be set through setItems before any click, with ThemeColorConfig elements.
	 */
	List items;

	public void setItems(List items) {
		this.items = items;
	}

	public void setGridView(GridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ThemeColorConfig item = (ThemeColorConfig) items.get(position);
		 
		String typeName = item.getThemeId();
		viewer.setItemSelected(view, true);
		viewer.saveColorTheme(view.getContext(), typeName, position);

		// The first entry lets the user pick a custom keyboard background
		if (position == 0) {
			Dialog dialog = new ColorPickerDialog(view.getContext(),"pref_theme_keyboard_bg").showDialog();
			if (dialog != null) {
				dialog.setOnDismissListener(
						new KeyboardBgDismissListener(this));
			}
		} else {
 			item.applyColors(view.getContext());
 			viewer.refreshPreview();
 		}

		// typeName must be non-null; an empty id skips only the logging.
		if (typeName.length() > 0) {
			AdUpdateHelper.logColorThemeSelected(view.getContext(), item.getThemeId());
		}

		viewer.refreshGrid(viewer.colorThemesPage);
		viewer.refreshGrid(viewer.advancedColorPage);
		if ((position != 0) && (this.viewer.handler != null)) {
			this.viewer.handler.post(new ColorThemeRefreshTask(this));
		}
		this.viewer.markThemeReset(view.getContext());
	}
}
