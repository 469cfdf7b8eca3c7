/*
 * Lets the user pick a keyboard font from the FontPickerFragment declared in its layout. onCreate
 * sets up the fragment: style provider, this activity as listener, the current selection from
 * FontPreferences, item drawables and title colors. When the font package is installed, onCreate
 * also hands the fragment that package. fontItemClick, called by the fragment, saves the chosen
 * path in FontPreferences and ThemeSettings, moves the selection and opens the preview dialog.
 * onDestroy releases the dialog, and onPause and onResume report lifecycle events.
 */
package com.lantavel.barley.common;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.sms.common.fontpickermodule.FontItemListener;
import com.sms.common.fontpickermodule.FontPickerFragment;

public class FontActivity extends AdsActivity implements FontItemListener
{
	protected FontPickerFragment mFontPickerFragment = null;
	private static final String POSITION = "Font";
	private ThemePreviewDialog mPreviewKeyboardDialog = null;
	private int mSelectedTitleColor = 0;
	private int mUnSelectedTitleColor = 0;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(LayoutRes.font_picker_layout);
		mSelectedTitleColor = getResources().getColor(R.color.remote_theme_item_title_color_selected);
        mUnSelectedTitleColor = getResources().getColor(R.color.remote_theme_item_title_color_unselected);
		// findFragmentById returns null when font_picker_layout has no fragment with this id, and
		// the next line would then throw.
		mFontPickerFragment = (FontPickerFragment) getFragmentManager().findFragmentById(
				R.id.font_picker_content);
		mFontPickerFragment.setStyleProvider(new FontPickerTypefaceProvider(this));
		mFontPickerFragment.setFontItemListener(this);
		// The selection is read from the same key that fontItemClick writes, so the picker opens
		// on the last chosen font.
		mFontPickerFragment.setSelectedFont(FontPreferences.getInstance(this).getSetting("pref_key_ttffont_select"));

        Resources resources = getResources();
        Drawable itemSelectedDrawable = resources.getDrawable(R.drawable.new_remote_item_click_background);
        Drawable itemUnselectedDrawable = resources.getDrawable(R.drawable.remote_list_item_selected_line);
        mFontPickerFragment.setDrawables(itemSelectedDrawable, itemUnselectedDrawable, null);
        mFontPickerFragment.setTitleColors(mSelectedTitleColor, mUnSelectedTitleColor);

		// When the font package is installed, the default font item is turned off and the picker
		// is given that package; otherwise the default item stays on.
		boolean fontPackageInstalled = PackageHelper.isInstalled(getApplicationContext(), "com.crazygame.keyboard.font");
		mFontPickerFragment.setDefaultFontItemEnabled(!fontPackageInstalled);
       	// 检测字体包是否已安装
    	if (fontPackageInstalled)
    	{
        	mFontPickerFragment.setFontPackage("com.crazygame.keyboard.font");
    	}
    	mPreviewKeyboardDialog = new ThemePreviewDialog(this, true);
    	loadAds("font");
    	loadFullscreenAds(getApplicationContext());
    	String position = "";
		// A missing extra yields null, which then appears as "null" in the tracked label.
		if (getIntent() != null) {
			position = getIntent().getStringExtra("position");
		}
        mPreviewKeyboardDialog = new ThemePreviewDialog(this, true);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setGravity(Gravity.LEFT);
        title.setText("Fonts");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.return_icon);
        toolbar.setNavigationOnClickListener(new FinishOnClickListener(this));
        ActivityTracker.openActivity(this, getClass().getName(),
				"Font Font:onCreate:" + position);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (mPreviewKeyboardDialog != null)
		{
			mPreviewKeyboardDialog.releaseViews();
			mPreviewKeyboardDialog.dismiss();
			mPreviewKeyboardDialog.cancel();
		}
	}
    	
    @Override
    public boolean isIgnoreFont(String typeText, String typefacePath)
    {
        return false;
    }

    @Override
    public void fontItemClick(String typefacePath) {
        // A null path is ignored: nothing is saved, selected or previewed.
        if(typefacePath != null){
    		// The path is saved before the picker and theme settings are updated, so a later
    		// onCreate restores it as the selection.
    		FontPreferences.getInstance(this).setSetting("pref_key_ttffont_select", typefacePath);
        	mFontPickerFragment.setSelectedFont(typefacePath);
			ThemeSettings.getInstance(getApplicationContext()).setFontSelection(getApplicationContext(), typefacePath);
	        // The preview is logged with the typeface path as pkg and "font" as title.
	        showKeyboardPreview(typefacePath, "font");
        }
    }

	protected void showKeyboardPreview(String pkg, String title) {
		// The dialog shows only if it was created; the preview is logged regardless.
		if (mPreviewKeyboardDialog != null){
			mPreviewKeyboardDialog.show();
		}
		ThemePreviewDialog.trackPreviewDetail(this, title, pkg);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		com.c.a.a_2.a(this);
		ActivityTracker.openActivity(this, getClass().getName(),
				"Font:onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.c.a.a_2.b(this);
		ActivityTracker.openActivity(this, getClass().getName(),
				"Font:onResume");
	}
}
