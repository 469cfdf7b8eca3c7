/*
 * Describes one advanced color slot: a display name, the preference key its color is saved under
 * and a preview drawable id.
 */
package com.android.keyboard.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class ThemeColorItem {
    
	final ThemeColorPagesViewer viewer;
	String name;
	String key;
	int resId;
	
	public ThemeColorItem(ThemeColorPagesViewer viewer, String name, String key, int preview) {
		this.viewer = viewer;
		this.name = name;
		this.key = key;
		this.resId = preview;
	}

	public int getResId() {
		return this.resId;
	}

	public String getName() {
		return this.name;
	}

	public String getKey() {
		return this.key;
	}

 	public String getSavedColor(Context paramContext) {
 		SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(paramContext);
		// Unset keys yield "#00000000", which parses to 0 and so draws no swatch.
		String savedColor = mPref.getString(this.key,"#00000000");
		return savedColor;
	}
}
