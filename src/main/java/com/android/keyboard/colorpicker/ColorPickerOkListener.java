/*
 * On OK, stores hexColor under prefKey in the default SharedPreferences, unless prefKey is null or
 * empty. It then dismisses the dialog and calls saveSwatches, which puts the color at the front of
 * the stored swatch list.
 */
package com.android.keyboard.colorpicker;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

class ColorPickerOkListener implements View.OnClickListener
{

	final ColorPickerDialog owner;

	ColorPickerOkListener(ColorPickerDialog _owner)
	{
		owner = _owner;
	}

	@Override
	public void onClick(View arg0)
	{
		if (!TextUtils.isEmpty(owner.prefKey))
		{
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(owner.context);

			if (prefs != null)
			{
				// commit writes synchronously, so the value is saved before the dialog closes.
				prefs.edit().putString(owner.prefKey, owner.hexColor).commit();
			}
		}

		owner.dialog.dismiss();
		
		owner.saveSwatches();
	}

}
