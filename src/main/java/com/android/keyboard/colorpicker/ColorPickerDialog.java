/*
 * Builds an AlertDialog with a color wheel, three RGB text fields, a preview image and color
 * swatches, and keeps the chosen color as an ARGB hex string in hexColor. Construction writes a
 * default swatch file if none exists, then inflates and wires the views; showDialog only shows and
 * sizes the result. Sibling listener classes read the package-private fields and call applyColor
 * or updateInputsFromColor, so text edits, wheel touches and buttons all meet in hexColor. Swatch
 * colors live as one JSON object with keys Common1 to Common16 in a private app file. Each OK
 * press shifts those colors down one key and puts the current color at Common1.
 */
package com.android.keyboard.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.android.keyboard.resources.IdResources;
import com.android.keyboard.resources.LayoutResources;

public class ColorPickerDialog {

	/**
	 * Used for inflating, file storage and preferences; resizeDialog changes the window size only
	 * when this is an Activity.
	 */
	Context context;
	/**
	 * Created once in buildViews and reused by every showDialog call; the OK and cancel listeners
	 * dismiss it.
	 */
	AlertDialog dialog;

	// Custom Color Picker
	EditText redInput, greenInput, blueInput;
	ColorPickerView colorPickerView;
	ImageView previewView;
	Button okButton, cancelButton;
	AlertDialog.Builder dialogBuilder;

	/**
	 * Key under which the OK listener stores hexColor in the default SharedPreferences; if it is
	 * null or empty, that write is skipped.
	 */
	String prefKey;

	/**
	 * Format is "#" plus Integer.toHexString of an opaque ARGB int, always eight hex digits
	 * because alpha is 255; for example, red 226, green 79, blue 124 gives 0xffe24f7c and so
	 * "#ffe24f7c".
	 */
	String hexColor;

	/**
	 * Name of the file in the app's files directory; hasStoredColors tests for its presence there.
	 */
	final String storageFileName = "ColorPickerCommon";

	public ColorPickerDialog(Context context, String prefKey) {
		this.context = context;
		this.prefKey = prefKey;

		// Views and listeners exist right after construction, before showDialog is called.
		initialize();
	}

	public Dialog showDialog() {
		// Rewrites the defaults if the swatch file has disappeared since construction.
		writeDefaultsIfMissing();

		dialog.show();
		resizeDialog();

		return dialog;
	}

	private void initialize() {
		writeDefaultsIfMissing();
		
		buildViews();
		bindListeners();
	}

	/**
	 * For example, a 1080 by 1920 pixel display gives a 972 by 1632 window. Contexts other than an
	 * Activity are skipped because getScreenWidth and getScreenHeight cast to Activity.
	 */
	private void resizeDialog() {
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		if (context instanceof Activity) {
			int width = (int) (getScreenWidth(context) * 0.90);
			int height = (int) (getScreenHeight(context) * 0.85);
			lp.width = width;
			lp.height = height;
			dialog.getWindow().setAttributes(lp);
		}
	}

	private void buildViews() {

		dialogBuilder = new AlertDialog.Builder(context);
		View layout = LayoutInflater.from(context).inflate(
				LayoutResources.colorpickerlayout, null);

		redInput = (EditText) layout.findViewById(IdResources.r);
		greenInput = (EditText) layout.findViewById(IdResources.g);
		blueInput = (EditText) layout.findViewById(IdResources.b);

		// Set Input Ranges
		attachRangeWatcher(redInput);
		// The range watchers are attached before the setText calls below, so the initial "255"
		// passes through them. The watchers that call applyColor are added only in bindListeners,
		// after previewView has been found.
		attachRangeWatcher(greenInput);
		attachRangeWatcher(blueInput);

		// Start with white
		redInput.setText("255");
		greenInput.setText("255");
		blueInput.setText("255");

		// Opaque white gives "#ffffffff".
		hexColor = "#" + Integer.toHexString(Color.argb(255, 255, 255, 255));

		okButton = (Button) layout.findViewById(IdResources.ok);
		cancelButton = (Button) layout.findViewById(IdResources.cancel);

		colorPickerView = (ColorPickerView) layout
				.findViewById(IdResources.ColorPickerView);
		previewView = (ImageView) layout.findViewById(IdResources.imageView);

		// Color Swatches
		setupSwatches(layout);
		
		dialogBuilder.setView(layout);
		okButton.setFocusable(true);
		// The dialog is built only after setView, so it carries the inflated layout.
		dialog = dialogBuilder.create();

		// This sets the preview and hexColor to "#ffe24f7c" while the three inputs still read 255,
		// until an input is edited or the wheel is touched.
		applyColor(226, 79, 124);
	}

	/**
	 * Each setText fires the input watchers, and each call to applyColor uses the three fields as
	 * they stand at that moment. The red and green steps therefore mix new and old values; only
	 * the blue step applies the full picked color.
	 */
	void updateInputsFromColor(int color) {
		int Alpha = Color.alpha(color);
		int Red = Color.red(color);
		int Blue = Color.blue(color);
		int Green = Color.green(color);

		redInput.setText("" + Red);
		greenInput.setText("" + Green);
		blueInput.setText("" + Blue);
	}

	private void attachRangeWatcher(EditText editText) {
		editText.addTextChangedListener(new ColorRangeWatcher(this, editText));
	}

	/**
	 * One drawable is shared and restyled on every applyColor call rather than being created anew.
	 */
	GradientDrawable previewDrawable = new GradientDrawable();

	/**
	 * Always opaque: alpha is fixed at 255 for both the preview and hexColor.
	 */
	final void applyColor(int r, int g, int b) {
		int previewBorder = Color.parseColor("#eeeeee");

		int color = Color.argb(255, r, g, b);

		previewDrawable.setColor(color);
		previewDrawable.setCornerRadius(4);
		previewDrawable.setStroke(2, previewBorder);

		previewView.setBackgroundDrawable(previewDrawable);

		hexColor = "#" + Integer.toHexString(Color.argb(255, r, g, b));
	}

	private void bindListeners() {
		colorPickerView.setOnTouchListener(new ColorPickerTouchListener(this));

		okButton.setOnClickListener(new ColorPickerOkListener(this));
		cancelButton.setOnClickListener(new ColorPickerCancelListener(this));

		redInput.addTextChangedListener(new ColorInputWatcher(this));
		greenInput.addTextChangedListener(new ColorInputWatcherSecond(this));
		// The green field gets ColorInputWatcherSecond, whose logic matches ColorInputWatcher.
		blueInput.addTextChangedListener(new ColorInputWatcher(this));
	}

	/**
	 * Looks up views with ids CommonColor1 to CommonColor15 by name and paints each one with its
	 * stored color inside a 1px bordered, rounded drawable.
	 */
	private void setupSwatches(View v) {
		Context context = v.getContext();
		String packName = context.getPackageName();

		int color = 0;

		int borderColor = Color.parseColor("#eeeeee");

		GradientDrawable swatchDrawable;
		ImageView swatchView;

		// Covers indices 1 to 15, so the stored key Common16 is never shown in a view.
		for (int i = 1; i < 16; i++) {
			int id = context.getResources().getIdentifier("CommonColor" + i,
					"id", packName);

			// getIdentifier returns 0 when no such id exists, and that index is skipped.
			if (id > 0) {
				swatchView = (ImageView) v.findViewById(id);

				if (swatchView != null) {
					// The boxed index stays on the view for the click listener.
					swatchView.setTag(Integer.valueOf(i));

					String hexColor = loadSwatchColor(i);

					// A missing or empty stored color falls back to white; a string
					// Color.parseColor cannot read makes it throw IllegalArgumentException.
					if (!TextUtils.isEmpty(hexColor))
						color = Color.parseColor(hexColor);
					else
						color = Color.WHITE;

					swatchDrawable = new GradientDrawable();
					swatchDrawable.setCornerRadius(3);
					swatchDrawable.setStroke(1, borderColor);
					swatchDrawable.setColor(color);

					swatchView.setBackgroundDrawable(swatchDrawable);
					swatchView.setOnClickListener(new SwatchClickListener(this));
				}
			}
		}
	}

	/**
	 * Writes all 16 keys as "#ffffffff" (opaque white), but only when the file does not yet exist.
	 */
	private void writeDefaultsIfMissing() {
		if (hasStoredColors())
			return;
		
		JSONObject rootjson = new JSONObject();

		try {
			rootjson.put("Common1", "#ffffffff");
			rootjson.put("Common2", "#ffffffff");
			rootjson.put("Common3", "#ffffffff");
			rootjson.put("Common4", "#ffffffff");
			rootjson.put("Common5", "#ffffffff");
			rootjson.put("Common6", "#ffffffff");
			rootjson.put("Common7", "#ffffffff");
			rootjson.put("Common8", "#ffffffff");
			rootjson.put("Common9", "#ffffffff");
			rootjson.put("Common10", "#ffffffff");
			rootjson.put("Common11", "#ffffffff");
			rootjson.put("Common12", "#ffffffff");
			rootjson.put("Common13", "#ffffffff");
			rootjson.put("Common14", "#ffffffff");
			rootjson.put("Common15", "#ffffffff");
			rootjson.put("Common16", "#ffffffff");
		} catch (JSONException e) {

			e.printStackTrace();
		}

		try {
			// MODE_PRIVATE replaces any existing file contents.
			OutputStream fos = context.openFileOutput(storageFileName,
					Context.MODE_PRIVATE);
			fos.write(rootjson.toString().getBytes());
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the whole file on every call and returns the string stored under "Common" + index. It
	 * returns null when the key is absent, because getString then throws JSONException, which is
	 * swallowed.
	 */
	String loadSwatchColor(int index) {
		String ret = null;

		try {
			JSONTokener jtk = new JSONTokener(readStorageFile());

			if (jtk != null) {
				JSONObject rootjson = (JSONObject) jtk.nextValue();
				ret = rootjson.getString("Common" + index);
			}
		} catch (JSONException e) {

		}

		return ret;
	}

	/**
	 * Returns null when the file is absent or any exception occurs while reading; otherwise it
	 * returns the whole contents.
	 */
	private String readStorageFile() {
		String jsonStr = null;

		if (!hasStoredColors())
			return null;

		try {
			FileInputStream fis = context.openFileInput(storageFileName);

			int readlen = 0;

			byte[] buf = new byte[1024];
			StringBuilder sb = new StringBuilder("");
			String str = "";

			// Reads 1024-byte chunks until read returns -1 at end of file.
			do {
				readlen = fis.read(buf);

				if (readlen > 0) {
					str = new String(buf, 0, readlen);
					sb.append(str);
				}
			} while (readlen > 0);

			fis.close();

			jsonStr = sb.toString();

		} catch (Exception e) {
			
		}

		return jsonStr;
	}

	/**
	 * Does nothing without an existing file. All reads come before the single write, so each key
	 * gets its old neighbour's value.
	 */
	final void saveSwatches() {
		if (!hasStoredColors())
			return;

		JSONObject rootjson = new JSONObject();

		try {
			// Shift example: old Common1 "#ffe24f7c" becomes Common2, and the old Common16 is
			// dropped. A null read removes that key from the JSON object, and the key later loads
			// as white.
			rootjson.put("Common16", loadSwatchColor(15));
			rootjson.put("Common15", loadSwatchColor(14));
			rootjson.put("Common14", loadSwatchColor(13));
			rootjson.put("Common13", loadSwatchColor(12));
			rootjson.put("Common12", loadSwatchColor(11));
			rootjson.put("Common11", loadSwatchColor(10));
			rootjson.put("Common10", loadSwatchColor(9));
			rootjson.put("Common9", loadSwatchColor(8));
			rootjson.put("Common8", loadSwatchColor(7));
			rootjson.put("Common7", loadSwatchColor(6));
			rootjson.put("Common6", loadSwatchColor(5));
			rootjson.put("Common5", loadSwatchColor(4));
			rootjson.put("Common4", loadSwatchColor(3));
			rootjson.put("Common3", loadSwatchColor(2));
			rootjson.put("Common2", loadSwatchColor(1));
			// The current color goes first, whether it came from the inputs, the wheel or a
			// swatch.
			rootjson.put("Common1", hexColor);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		try {
			OutputStream fos = context.openFileOutput(storageFileName,
					Context.MODE_PRIVATE);
			fos.write(rootjson.toString().getBytes());
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean hasStoredColors() {
		boolean ret = false;

		File jsonFile = new File(context.getFilesDir() + "/" + storageFileName);

		// Only existence is checked; an empty or unparseable file still counts as stored.
		ret = jsonFile.exists();

		return ret;
	}

	/**
	 * Throws ClassCastException for a Context that is not an Activity; resizeDialog guards its
	 * calls with instanceof.
	 */
	public static int getScreenWidth(Context context) {
		return ((Activity) context).getApplicationContext().getResources()
				.getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return ((Activity) context).getApplicationContext().getResources()
				.getDisplayMetrics().heightPixels;
	}

}
