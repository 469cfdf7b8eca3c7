/*
 * Handles taps in the advanced color grid. The picker it opens edits the color stored under the
 * item's key, and its dismiss listener then refreshes the preview and this grid. setItems and
 * setGridView must both be called first.
 */
package com.android.keyboard.setting;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;

import com.android.common.inbuymodule.AdUpdateHelper;
import com.android.keyboard.resources.IdResources;
import com.android.inputmethod.latin.utils.CustomSelectColor;

import java.util.List;

/**
 * On a theme color tap, ticks alert_select if present, logs the name and opens a CustomSelectColor
 * for the item's key.
 */
class ThemeColorItemClickListener implements AdapterView.OnItemClickListener {
	 final ThemeColorPagesViewer viewer;
	GridView gridView;

	ThemeColorItemClickListener(ThemeColorPagesViewer viewer) {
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

		((ThemeColorItem) items.get(position)).getName();

		// Looked up in the viewer's own layout, not in the tapped cell.
		CheckBox cb = (CheckBox) viewer.findViewById(IdResources.alert_select);

		ThemeColorItem item = ((ThemeColorItem) items.get(position));
		if (cb != null) {
			cb.setChecked(true);
		}
		String type = item.getName();

		if (type.length() > 0) {
			AdUpdateHelper.logThemeColorSelected(view.getContext(),	type);
		}

		Context mContext = view.getContext();

		// The dismiss listener carries this listener's grid and the tapped item, so the grid can
		// be redrawn once the color is picked.
		Dialog mDialog = new CustomSelectColor(mContext, item.getKey()).showDialog();
		mDialog.setOnDismissListener(new ThemeColorDismissListener(this, mContext, item));
	}
}
