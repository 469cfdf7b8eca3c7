/*
 * Closes the dialog without writing the preference or the swatch file, so the current hexColor is
 * dropped.
 */
package com.android.keyboard.colorpicker;

import android.view.View;

class ColorPickerCancelListener implements View.OnClickListener
{

	final ColorPickerDialog owner;

	ColorPickerCancelListener(ColorPickerDialog _owner)
	{
		owner = _owner;
	}

	@Override
	public void onClick(View arg0)
	{
		owner.dialog.dismiss();
	}

}
