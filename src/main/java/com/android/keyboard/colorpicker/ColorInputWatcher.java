/*
 * Recomputes the preview color on each edit of the red or blue field, the fields bindListeners
 * attaches it to. Once all three RGB fields hold text, it parses each one as a decimal int and
 * passes the three values to owner.applyColor, which repaints the preview and sets hexColor.
 */
package com.android.keyboard.colorpicker;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ColorInputWatcher implements TextWatcher
{
	final ColorPickerDialog owner;

	ColorInputWatcher(ColorPickerDialog _owner)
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
		// If any field is empty, the update is skipped and the last preview color stays.
		if (!TextUtils.isEmpty(owner.redInput.getText())
				&& !TextUtils.isEmpty(owner.greenInput.getText())
				&& !TextUtils.isEmpty(owner.blueInput.getText()))
		{
			// Text that is not a decimal int, such as a lone "-", makes parseInt throw
			// NumberFormatException out of this callback.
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
