/*
 * Runs after a color picker closes: if a color is stored for the item's key it refreshes the
 * preview and marks the theme reset, and whenever a context was given it redraws the grid so the
 * swatch shows the saved color.
 */
package com.android.keyboard.setting;

import android.content.Context;
import android.content.DialogInterface;

class ThemeColorDismissListener implements DialogInterface.OnDismissListener {
	
	final ThemeColorItemClickListener outerListener;
	final Context context;
	final ThemeColorItem item;
	 
	ThemeColorDismissListener(
			ThemeColorItemClickListener outerListener,
			Context mContext,
			ThemeColorItem item){
		this.outerListener = outerListener;
		this.context = mContext;
		this.item = item;
	}
	 
	@Override
	public void onDismiss(DialogInterface arg0) {
		if (ThemeColorPagesViewer.getPrefColor(context, item.getKey()) != 0) {
			outerListener.viewer.refreshPreview();
			outerListener.viewer.markThemeReset(context);
		}
		
		if (context != null) {
			ThemeColorAdapter adapter = (ThemeColorAdapter) outerListener.gridView.getAdapter();
			adapter.notifyDataSetChanged();
		}
	}
 }
