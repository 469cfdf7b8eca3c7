/*
 * Selects a tapped font: it highlights the cell, stores the font as a type:name string, logs it,
 * then redraws both font grids and the preview so every cell re-reads which font is current.
 */
package com.android.keyboard.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.common.inbuymodule.AdUpdateHelper;
import com.android.keyboard.scanfonts.FontItem;

import java.util.List;

class FontItemClickListener implements AdapterView.OnItemClickListener {

	final FontsettingPagesViewer fontViewer;
	GridView gridView;

	FontItemClickListener(FontsettingPagesViewer viewer) {
		this.fontViewer = viewer;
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

		((FontItem) items.get(position)).getType();
		FontItem item = ((FontItem) items.get(position));
		String type = item.getType();

		this.fontViewer.setPreviewSelected(view, true);
		// For example type "local" and name "Roboto" give "local:Roboto"; an empty type still
		// yields ":Roboto".
		this.fontViewer.setCurrentFont(view.getContext(),
				type + ":" + item.getName());

		// An empty type skips only the logging.
		if (type.length() > 0) {
			AdUpdateHelper.logFontSelected(view.getContext(),	item.getName());
		}
		
		this.fontViewer.refreshGrid(this.fontViewer.localFontsPage);
		this.fontViewer.refreshGrid(this.fontViewer.sdcardFontsPage);
		this.fontViewer.refreshPreview();
	}
}
