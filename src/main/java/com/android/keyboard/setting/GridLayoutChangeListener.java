/*
 * Runs after each layout pass of the color grid: it pads a tall grid to center its cells and
 * records the grid width in the viewer, which ThemeColorAdapter needs to size its flag images.
 */
package com.android.keyboard.setting;

import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.android.keyboard.resources.DimenResources;
import com.android.keyboard.resources.IdResources;

class GridLayoutChangeListener implements View.OnLayoutChangeListener {
	final ThemeColorPagesViewer viewer;
	final View layoutView;

	GridLayoutChangeListener(ThemeColorPagesViewer viewer, View layout) {
		this.viewer = viewer;
		this.layoutView = layout;
	}

	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight,
			int oldBottom) {
		GridView mGridView = (GridView) this.layoutView.findViewById(IdResources.gridview);
		// Despite its name, this variable holds the grid's width.
		int mGridViewHeight = mGridView.getWidth();

		Log.e("GRID", "w=" + mGridViewHeight);
		int h = mGridView.getHeight();

		// Center the grid vertically when it is taller than wide
		if (h > mGridViewHeight) {
			int rest = h - mGridViewHeight
					- (int) this.viewer.getResources().getDimension(DimenResources.grid_space) * 2;
			int spPadding = rest / 2;
			mGridView.setPadding(0, spPadding / 2, 0, spPadding / 2);
		}

		// Notifies only on the first layout with a positive width, so cells drawn while the width
		// was unknown get their flag images; the grid must hold a ThemeColorAdapter.
		if ((mGridView != null) && (this.viewer.gridWidth <= 0) && (mGridViewHeight > 0)) {
			ThemeColorAdapter mGridAdapter = (ThemeColorAdapter) mGridView.getAdapter();
			mGridAdapter.notifyDataSetChanged();
		}

		this.viewer.gridWidth = mGridViewHeight;
		Log.e("onLayout", "chnage.....");
	}
}
