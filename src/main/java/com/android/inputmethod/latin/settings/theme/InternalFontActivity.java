/*
 * Handles a font pick by ignoring an empty name, then saving the name to font preferences, marking
 * it in the picker, applying it through the theme manager and previewing it.
 */
package com.android.inputmethod.latin.settings.theme;

import android.text.TextUtils;

import com.android.keyboard.theme.ThemeManager;
import com.lantavel.barley.common.FontActivity;
import com.lantavel.barley.common.FontPreferences;

public class InternalFontActivity extends FontActivity {

	@Override
	public void fontItemClick(String fontName) {
		if (!TextUtils.isEmpty(fontName)) {

			FontPreferences.getInstance(this).setSetting("pref_key_ttffont_select", fontName);
			// 设置选中项变化
			mFontPickerFragment.setSelectedFont(fontName);
			ThemeManager.getInstance(getApplicationContext()).setFont(fontName);

			// 预览
			showKeyboardPreview(fontName, "font");
		}
	}

}
