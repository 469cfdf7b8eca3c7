/*
 * Feeds a grid of ThemeColorConfig entries, drawing each cell as a color swatch filled with the
 * entry's keyboard background and labelled with its theme id. The viewer decides which cell is
 * selected. A selected cell then takes its swatch image from the viewer's icon theme previews
 * through updatePreview. Entry 0 is special: its swatch shows the custom keyboard background
 * stored in preferences, or a resource color when none is stored.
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

import com.android.keyboard.resources.ColorResources;
import com.android.keyboard.resources.IdResources;
import com.android.keyboard.resources.LayoutResources;
import com.android.keyboard.theme.ThemeColorConfig;
import com.android.keyboard.theme.ThemeItem;

import java.util.List;

public class ColorThemeAdapter extends BaseAdapter {
	
	/**
	 * Owning screen; supplies the inflater, resources, selection state, drawable factory and icon
	 * theme previews.
	 */
	final ThemeColorPagesViewer viewer;
	
 /**
  * Raw list whose elements must be ThemeColorConfig, or getColorTheme throws ClassCastException.
  */
 List items;

	public ColorThemeAdapter(ThemeColorPagesViewer viewer, List mList) {
		this.viewer = viewer;
		this.items = mList;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return getColorTheme(position);
	}

	public ThemeColorConfig getColorTheme(int position) {
		return (ThemeColorConfig) this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * When selected, shows the image of the icon theme whose key matches the stored themeNameKey
	 * (default "0", as in IconThemeAdapter and ThemeManager); otherwise shows the first icon theme's image. If no key matches, the image
	 * is left unchanged.
	 */
	private void updatePreview(View convertView, boolean select) {
		if (this.viewer.keyboardThemePreviews != null) {
			ImageView iv = (ImageView) convertView
					.findViewById(IdResources.theme_preview_color);
			SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(convertView.getContext());
			String themeKey = mPref.getString(ThemeColorPagesViewer.themeNameKey, "0");
			if (select) {
				// Every match is applied in turn, so with duplicate keys the last match's image
				// wins.
				for (int k = 0; k < this.viewer.keyboardThemePreviews.size(); k++) {
					if (themeKey.equalsIgnoreCase(((ThemeItem) this.viewer.keyboardThemePreviews.get(k)).getKey())) {
						iv.setImageResource(((ThemeItem) this.viewer.keyboardThemePreviews
								.get(k)).getOrder());
					}
				}
			} else {
				// keyboardThemePreviews must not be empty here, or get(0) throws IndexOutOfBoundsException.
				iv.setImageResource(((ThemeItem) this.viewer.keyboardThemePreviews
						.get(0)).getOrder());
			}
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ThemeColorConfig item = getColorTheme(position);

		// Rows are inflated only when the grid has no recycled view to reuse; a reused view keeps
		// its old outline and image until the calls below overwrite them.
		if (convertView == null) {
			convertView = this.viewer.getLayoutInflater().inflate(
					LayoutResources.colorthemegriditem, parent, false);
		}

		ImageView img = (ImageView) convertView
				.findViewById(IdResources.theme_preview_color);
		TextView txt = (TextView) convertView
				.findViewById(IdResources.theme_preview_name);
		img.setTag(Integer.valueOf(position));
		Context context = this.viewer.getBaseContext();

		if (item != null) {
			String themeKey = item.getThemeId();
			// Both branches call setItemSelected, so a recycled cell never keeps the selection
			// state of the entry it showed before.
			boolean enable = this.viewer.isThemeSelected(context, themeKey);
			if (enable) {
				this.viewer.setItemSelected(convertView, true);
			} else {
				this.viewer.setItemSelected(convertView, false);
			}

			txt.setTextColor(Color.GRAY);
			txt.setText(item.getThemeId());
			if (img != null) {
				// The keyboard background string must be one Color.parseColor accepts, even at
				// position 0 where the parsed value is then replaced; otherwise
				// IllegalArgumentException is thrown.
				int color = Color.parseColor(item.getKeyboardBg());

				// The first entry shows the user's custom keyboard background
				if (position == 0) {
					String pref = "pref_theme_custom_keyboard_bg";
					int themeColor = ThemeColorPagesViewer.getPrefColor(convertView.getContext(), pref);
					// A zero from getPrefColor is treated as no custom color stored and is swapped
					// for the resource color.
					if (themeColor == 0) {
						themeColor = this.viewer.getResources().getColor(ColorResources.main_old_barckgound);
					}
					color = themeColor;
				}

				img.setBackgroundDrawable(this.viewer.createColorDrawable(color));
				updatePreview(convertView, enable);
			}
		}

		return convertView;
	}
}
