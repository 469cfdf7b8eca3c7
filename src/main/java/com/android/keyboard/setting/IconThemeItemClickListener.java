/*
 * Applies a tapped icon theme's key through the viewer, then redraws the color theme grid and this
 * grid so outlines and previews follow the new choice.
 */
package com.android.keyboard.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.keyboard.theme.ThemeItem;

import java.util.List;

class IconThemeItemClickListener implements AdapterView.OnItemClickListener {
	 
	final ThemeColorPagesViewer viewer;
	GridView gridView;

	IconThemeItemClickListener(ThemeColorPagesViewer viewer) {
		this.viewer = viewer;
	}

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
		String typeName = ((ThemeItem) items.get(position)).getKey();

		ThemeItem item = ((ThemeItem) items.get(position));
		this.viewer.applyThemeColor(view.getContext(), typeName);
		if (this.viewer.colorThemesPage != null) {
			this.viewer.refreshGrid(this.viewer.colorThemesPage);
		}

		// setGridView must have been called with a grid holding an IconThemeAdapter; without a
		// grid only the color page is refreshed.
		if (gridView != null) {
			IconThemeAdapter adapter = (IconThemeAdapter) gridView.getAdapter();
			adapter.notifyDataSetChanged();
		}
	}
}
