package com.android.keyboard.colorpicker;

import android.graphics.Color;
import android.view.View;

/**
 * A tap on a history swatch (its tag is the swatch number) puts that colour into the RGB fields;
 * a swatch with no stored colour gives white.
 */
class SwatchClickListener implements View.OnClickListener
{
	final ColorPickerDialog owner;

	SwatchClickListener(ColorPickerDialog _owner)
	{
		owner = _owner;
	}

	@Override
	public void onClick(View v)
	{
		int i = (Integer) v.getTag();
		String hexColor = owner.loadSwatchColor(i);
		owner.updateInputsFromColor(hexColor != null ? Color.parseColor(hexColor) : Color.WHITE);
	}
}
