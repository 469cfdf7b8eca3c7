/*
 * Turns touches on the color wheel into a picked color. The touch's offset from the view's centerX
 * and centerY is compared with its radius. On down or move inside that circle, the pixel under the
 * finger is read from the view's drawing cache, painted on the preview and written into the three
 * inputs.
 */
package com.android.keyboard.colorpicker;

import android.view.MotionEvent;
import android.view.View;

class ColorPickerTouchListener implements View.OnTouchListener
{

	final ColorPickerDialog owner;

	ColorPickerTouchListener(ColorPickerDialog _owner)
	{
		owner = _owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent e)
	{
		float x = e.getX() - owner.colorPickerView.centerX;
		float y = e.getY() - owner.colorPickerView.centerY;

		// Example: with center (150, 150) and radius 140, a touch at (250, 250) lies sqrt(100² +
		// 100²) ≈ 141.4 away and is ignored.
		boolean inCircle = Math.sqrt((x * x)
				+ (y * y)) <= owner.colorPickerView.radius;

		switch (e.getAction()) {
		case MotionEvent.ACTION_CANCEL:
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_DOWN:
			if (inCircle)
			{
				owner.colorPickerView.buildDrawingCache();

				int selectedColor = owner.colorPickerView.getDrawingCache()
						.getPixel((int) e.getX(), (int) e.getY());
				String hexColor = "#" + Integer.toHexString(selectedColor);

				owner.previewView.setBackgroundColor(selectedColor);
				// Setting the input texts triggers applyColor through the input watchers, which
				// then replaces this plain background with the bordered drawable and updates
				// hexColor.
				owner.updateInputsFromColor(selectedColor);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (inCircle)
			{
				owner.colorPickerView.buildDrawingCache();

				int selectedColor = owner.colorPickerView.getDrawingCache()
						.getPixel((int) e.getX(), (int) e.getY());
				owner.previewView.setBackgroundColor(selectedColor);
				owner.updateInputsFromColor(selectedColor);
			}
			break;
		}

		// Returning true for every action, ACTION_DOWN included, makes the view keep receiving the
		// move events that follow.
		return true;
	}

}
