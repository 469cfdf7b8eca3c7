/*
 * Draws the advanced color grid. Each cell shows a ThemeColorItem's name and a swatch of the color
 * saved under its preference key. Once the grid width is known, it also shows a flag image sized
 * to a third of that width.
 */
package com.android.keyboard.setting;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.keyboard.resources.IdResources;
import com.android.keyboard.resources.LayoutResources;

import java.util.List;

public class ThemeColorAdapter extends BaseAdapter {
	
	final ThemeColorPagesViewer viewer;
	
	/**
	 * Raw list whose elements must be ThemeColorItem.
	 */
	List items;

	public ThemeColorAdapter(ThemeColorPagesViewer viewer, List objects) {
		this.viewer = viewer;
		this.items = objects;
	}
	
	public Object getItem(int position){
		return getThemeItem(position);
	}
	
	public int getCount() {
		return this.items.size();
	}

	public ThemeColorItem getThemeItem(int position) {
		return (ThemeColorItem) this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ThemeColorItem item = getThemeItem(position);

		if (convertView == null) {
			convertView = this.viewer.getLayoutInflater().inflate(LayoutResources.advcolorthemegriditem,
					parent, false);
		}

		ImageView img = (ImageView) convertView
				.findViewById(IdResources.theme_preview_color);
		TextView txt = (TextView) convertView
				.findViewById(IdResources.theme_preview_name);
		ImageView im = (ImageView) convertView
				.findViewById(IdResources.theme_preview_color_flag);
		 
		Context context = viewer.getBaseContext();

		if (item != null) {
			String themeKey = item.getName();
			txt.setTextColor(Color.GRAY);
			txt.setText(item.getName());
			if (img != null) {
				String themeColor = item.getSavedColor(context);
				// The default "#00000000" parses to 0, which the branch below treats as no color.
				int color = Color.parseColor(themeColor);
				// gridWidth stays 0 until GridLayoutChangeListener records it; for example a width
				// of 330 gives a flag 100 pixels wide.
				if (this.viewer.gridWidth > 0) {
					ViewGroup.LayoutParams params = im.getLayoutParams();
					params.width = this.viewer.gridWidth / 3 - 10;

					im.setLayoutParams(params);
					im.setImageResource(item.getResId());
				}
				// A color of exactly 0 removes the background instead of drawing an empty swatch;
				// "#000000" is opaque black and is still drawn.
				if ((img != null) && (color != 0)) {
					img.setBackgroundDrawable(this.viewer.createColorDrawable(color));
				} else {
					img.setBackgroundDrawable(null);
				}
			}

		}

		return convertView;
	}
}
