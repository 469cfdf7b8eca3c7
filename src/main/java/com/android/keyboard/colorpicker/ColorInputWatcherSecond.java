/*
 * Applies the same rule as ColorInputWatcher to the green field: on each edit, once red, green and
 * blue all hold text, their decimal values go to owner.applyColor.
 */
package com.android.keyboard.colorpicker;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ColorInputWatcherSecond implements TextWatcher
{
	final ColorPickerDialog owner;

	ColorInputWatcherSecond(ColorPickerDialog _owner)
	{
		owner = _owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// While any of the three fields is empty, nothing is applied, so clearing one field keeps
		// the last preview color.
		if (!TextUtils.isEmpty(owner.redInput.getText())
				&& !TextUtils.isEmpty(owner.greenInput.getText())
				&& !TextUtils.isEmpty(owner.blueInput.getText()))
		{
			int Red = Integer.parseInt(owner.redInput.getText().toString());
			int Green = Integer.parseInt(owner.greenInput.getText().toString());
			int Blue = Integer.parseInt(owner.blueInput.getText().toString());

			owner.applyColor( Red, Green, Blue);
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}

}
