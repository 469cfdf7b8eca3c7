/*
 * Caps one RGB field at 255. After each edit, afterTextChanged parses the text and replaces
 * anything above 255 with "255"; for example, typing 9 after "30" gives "309", which becomes
 * "255". The setText call re-enters the watchers, and the second pass sees 255 and stops.
 */
package com.android.keyboard.colorpicker;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class ColorRangeWatcher implements TextWatcher
{
	final EditText editText;

	final ColorPickerDialog owner;
	

	ColorRangeWatcher(ColorPickerDialog _owner, EditText editText)
	{
		owner = _owner;
		this.editText = editText;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Runs only when the change starts at the third character or later, such as "25" plus "6"
		// giving 256.
		if (start > 1)
		{
			int Number = Integer.parseInt(s.toString());
			if (Number > 255)
			{
				String new_val = String.valueOf(255);
				editText.setText(new_val);
			}
			else
			{
				if (Number < 0)
				{
					String new_val = String.valueOf(0);
				}
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		int val = 0;

		if (s != null && !s.equals(""))
		{
			try
			{
				// Empty or non-numeric text leaves val at 0, so the text is left unchanged.
				val = Integer.parseInt(s.toString());
			}
			catch (NumberFormatException e)
			{
				;
			}

			if (val > 255)
			{
				editText.setText(String.valueOf(255));
			}
		}
	}
}
