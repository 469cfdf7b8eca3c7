/*
 * Shows a dialog with four seek bars for the alpha, red, green and blue parts of a colour stored
 * as a string in the default shared preferences under mKey. The constructor reads the stored
 * string once. showDialog parses it into the bars and registers this instance as every bar's
 * listener, so each move refreshes that bar's label and the preview swatch. OK saves the bars'
 * colour back under mKey as "#aarrggbb", and Reset saves fully transparent black.
 */
package com.android.inputmethod.latin.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.res.ResourceIds;
import com.app.res.LayoutRes;
import com.android.keyboard.resources.StringResources;

public class CustomSelectColor implements SeekBar.OnSeekBarChangeListener {

    private Context context;
    private long mRowId = 0;	

	String mKey;
	/**
	 * Read from preferences only in the constructor; showDialog falls back to the resource default
	 * when it is null or cannot be parsed.
	 */
	private String color_custom;
	
	/**
	 * Assigned in showDialog; the listener callbacks and update helpers dereference them, so they
	 * only work after showDialog has inflated the layout.
	 */
	SeekBar alphaSeekBar, redSeekBar, greenSeekBar, blueSeekBar; 
	
	private ImageView previewIV;
	
	private TextView alphaTV, redTV, greenTV, blueTV;
    
	public CustomSelectColor(Context context, String KeyName) {
		this.context = context;
		mKey = KeyName;

		getPrefs();
	}

	private Context getContext() {
		return context;
	}
	
	private String getKey(String key, String def) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        return prefs.getString(key, def);
	}
	
	/**
	 * commit() writes synchronously on the calling thread, and its success result is ignored.
	 */
	final void saveKey(String name, String value) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString(name, value);
		editor.commit();
	
	}
	
	/**
	 * Changes only where later saves go; color_custom, which showDialog starts from, still holds
	 * the value read for the constructor's key.
	 */
	public void setKeyName(String KeyName) {
		mKey = KeyName;
	}
	
	private void getPrefs() {
		color_custom = getKey(mKey, getContext().getString(StringResources.pref_sb_color_default));

	}
	
	/**
	 * Shifts without masking, so each component must lie in 0..255 or it spills into the next one;
	 * for example (255,16,32,48) packs to 0xff102030, which is negative as an int.
	 */
	public static int argb(int alpha, int red, int green, int blue) {
		return (alpha << 24) | (red << 16)| (green << 8) | blue;
	}
	
	public Dialog showDialog() {
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		int current_color;
		int red,green,blue,alpha;
		
		String ft_default_color = getContext().getString(StringResources.pref_sb_color_default);
		
		// Parsed first so current_color keeps the default whenever color_custom is null or makes
		// parseColor throw IllegalArgumentException.
		current_color = Color.parseColor(ft_default_color);
		
		if (color_custom != null) {
			try {
				current_color = Color.parseColor(color_custom);
			} catch (IllegalArgumentException e) {
			}			
		}
		
		alpha = Color.alpha(current_color);
		red = Color.red(current_color);
		green = Color.green(current_color);
		blue = Color.blue(current_color);

		View SeekBarView = inflater.inflate(LayoutRes.colordialog, null);
	
		alphaSeekBar = (SeekBar) SeekBarView.findViewById(ResourceIds.AlphaSeekBar);
		redSeekBar = (SeekBar) SeekBarView.findViewById(ResourceIds.RedSeekBar);
		greenSeekBar = (SeekBar) SeekBarView.findViewById(ResourceIds.GreenSeekBar);
		blueSeekBar = (SeekBar) SeekBarView.findViewById(ResourceIds.BlueSeekBar);

		alphaTV = (TextView) SeekBarView.findViewById(ResourceIds.AlphaTextView);
		redTV = (TextView) SeekBarView.findViewById(ResourceIds.RedTextView);
		greenTV = (TextView) SeekBarView.findViewById(ResourceIds.GreenTextView);
		blueTV = (TextView) SeekBarView.findViewById(ResourceIds.BlueTextView);

		previewIV = (ImageView) SeekBarView.findViewById(ResourceIds.PreviewImageView);
		
		// Progress is set before the listeners are attached, so no callbacks fire here; the labels
		// and preview are refreshed explicitly below instead.
		alphaSeekBar.setProgress(alpha);
		redSeekBar.setProgress(red);
		greenSeekBar.setProgress(green);
		blueSeekBar.setProgress(blue);

		alphaSeekBar.setOnSeekBarChangeListener(this);
		redSeekBar.setOnSeekBarChangeListener(this);
		greenSeekBar.setOnSeekBarChangeListener(this);
		blueSeekBar.setOnSeekBarChangeListener(this);		

		updateSeekBarTextView(alphaSeekBar);
		updateSeekBarTextView(redSeekBar);
		updateSeekBarTextView(greenSeekBar);
		updateSeekBarTextView(blueSeekBar);

		updateColorImageView();
		
		return new AlertDialog.Builder(getContext())
		.setTitle(StringResources.pref_sb_color_title)
		.setView(SeekBarView)
		.setNegativeButton("Reset", new Dialog.OnClickListener() {
			public void onClick(DialogInterface dialog,	int whichButton) {
					// Each setProgress(0) triggers onProgressChanged, so the labels and preview
					// show zero before the transparent value is saved.
					String ft_alpha_value = "#00000000";
					alphaSeekBar.setProgress(0);
					redSeekBar.setProgress(0);
					greenSeekBar.setProgress(0);
					blueSeekBar.setProgress(0);
					saveKey(mKey, ft_alpha_value);
			}
		})	
		.setPositiveButton(android.R.string.ok, new Dialog.OnClickListener() {
			public void onClick(DialogInterface dialog,	int whichButton) {
					int ft_alpha = (alphaSeekBar.getProgress());
					int ft_red = (redSeekBar.getProgress());
					int ft_green = (greenSeekBar.getProgress());
					int ft_blue = (blueSeekBar.getProgress());
					
					// %08x prints the int's two's-complement bits as eight lowercase hex digits,
					// so (255,16,32,48) becomes "ff102030" and is saved as "#ff102030".
					String ft_alpha_value = String.format("%08x", argb(ft_alpha, ft_red, ft_green, ft_blue));
					
					if (ft_alpha_value.length() < 8) {
						ft_alpha_value = "0" + ft_alpha_value;
					}
					ft_alpha_value = "#" + ft_alpha_value;
					saveKey(mKey, ft_alpha_value);
			}
		}).show();
		
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		updateSeekBarTextView(seekBar, progress);
		updateColorImageView();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
	
	private void updateSeekBarTextView(SeekBar seekBar) {
		updateSeekBarTextView(seekBar, seekBar.getProgress());
	}
	
	private void updateSeekBarTextView(SeekBar seekBar, int progress) {
		// Chooses the label by which bar fired; any other bar is ignored.
		if (seekBar.equals(alphaSeekBar)) {
			alphaTV.setText(getContext().getString(StringResources.pref_sb_color_custom_dialog_alpha) + " " + progress);
		} else if (seekBar.equals(redSeekBar)) {
			redTV.setText(getContext().getString(StringResources.pref_sb_color_custom_dialog_red) + " " + progress);
		} else if (seekBar.equals(greenSeekBar)) {
			greenTV.setText(getContext().getString(StringResources.pref_sb_color_custom_dialog_green) + " " + progress);
		} else if (seekBar.equals(blueSeekBar)) {
			blueTV.setText(getContext().getString(StringResources.pref_sb_color_custom_dialog_blue) + " " + progress);
		}
	}

	private void updateColorImageView() {
		// Reads all four bars, not only the one that changed, so the swatch shows the combined
		// colour.
		previewIV.setBackgroundColor(Color.argb(
				alphaSeekBar.getProgress(), 
				redSeekBar.getProgress(), 
				greenSeekBar.getProgress(), 
				blueSeekBar.getProgress()));
	}
	
}
