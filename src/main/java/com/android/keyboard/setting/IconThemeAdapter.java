/*
 * Draws each icon theme as a grid cell with its preview image, a gray name and an outline that
 * marks the stored theme. getView re-reads the selection from default shared preferences for every
 * cell, so a notifyDataSetChanged after that preference changes is enough to move the outline.
 */
package com.android.keyboard.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.keyboard.resources.DrawableResources;
import com.android.keyboard.resources.IdResources;
import com.android.keyboard.resources.LayoutResources;
import com.android.keyboard.theme.ThemeItem;

import java.util.List;

/**
 * Grid adapter over ThemeItem icon themes. The cell whose key matches the stored themeNameKey gets
 * the selected outline.
 */
public class IconThemeAdapter extends BaseAdapter {

	final ThemeColorPagesViewer viewer;
	/**
	 * Raw list whose elements must be ThemeItem, or getIconTheme throws ClassCastException.
	 */
	List items;

	public IconThemeAdapter(ThemeColorPagesViewer viewer, List items) {
		this.viewer = viewer;
		this.items = items;
	}

	public Object getItem(int position){
		return getIconTheme(position);
	}
	
	public int getCount() {
		return this.items.size();
	}

	public ThemeItem getIconTheme(int position) {
		return (ThemeItem) this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Sets a background in both cases, so a recycled cell drops the outline of the theme it showed
	 * before; a layout without the icon view is left alone.
	 */
	private void setSelectedOutline(View v, boolean selected) {
		View view = v.findViewById(IdResources.theme_preview_icon);
		if (view != null) {
			if (!(selected)) {
				view.setBackgroundResource(DrawableResources.font_setting_outline_unselected);
			} else {
				view.setBackgroundResource(DrawableResources.font_setting_outline_selected);
			}

		}
	}

	private boolean isSelectedTheme(Context context, String key){
		SharedPreferences mPref = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Defaults to "0", as ColorThemeAdapter does. With no stored preference, only key
		// "0" counts as selected. Comparison ignores case, and a null key never matches.
		String themeKey = mPref.getString(ThemeColorPagesViewer.themeNameKey, "0");
		return (themeKey.equalsIgnoreCase(key));
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ThemeItem item = getIconTheme(position);

		// A fresh cell is inflated only when the grid offers no view to recycle.
		if (convertView == null) {
			convertView = this.viewer.getLayoutInflater().inflate(LayoutResources.mygriditem,
					parent, false);
		}

		ImageView img = (ImageView) convertView
				.findViewById(IdResources.theme_preview_icon);
		TextView txt = (TextView) convertView
				.findViewById(IdResources.theme_preview_name);

		if (item != null) {
			String themeKey = item.getKey();

			Context context = convertView.getContext();
			boolean selected = isSelectedTheme(context, themeKey);
			setSelectedOutline(convertView, selected);
			
			// getOrder is used as a drawable resource id here, as it is in ColorThemeAdapter's
			// preview.
			img.setImageResource(item.getOrder());
			txt.setTextColor(Color.GRAY);
			txt.setText(item.getName());
		}

		return convertView;
	}
}
