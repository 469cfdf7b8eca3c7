/*
 * Lists emoji plugin themes in an OnlineThemeFragment and offers a keyboard preview dialog.
 * onCreate builds the fragment, toolbar and title, creates the preview dialog, starts ad loading
 * and reports the open event tagged with the launching intent's "position" extra.
 * showKeyboardPreview shows the dialog and logs the preview. onDestroy releases the dialog, and
 * onPause and onResume report lifecycle events.
 */
package com.lantavel.barley.common;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.lantavel.common.util.AppInfo;
import com.lantavel.common.remotemodule.core.drawable.ItemTitleStyle;
import com.lantavel.common.remotemodule.ui.themestyle.OnlineThemeFragment;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeFragment;

import java.util.ArrayList;

public class EmojiPluginActivity extends AdsActivity implements ItemTitleStyle
{
	OnlineThemeFragment themeContent = null;
	String packageName = null;
	private ThemePreviewDialog previewDialog = null;
	private ArrayList items = null;
	int selectedTitleColor = 0;
	int unselectedTitleColor = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// The list is created before super.onCreate, so it already exists while the base class
		// runs its own setup.
		items = new ArrayList();
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.emojiplugin_layout);
		selectedTitleColor = getResources().getColor(R.color.remote_theme_item_title_color_selected);
		unselectedTitleColor = getResources().getColor(R.color.remote_theme_item_title_color_unselected);
		this.packageName = getPackageName();
		setupThemeContent();
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.return_icon);
		toolbar.setNavigationOnClickListener(new FinishClickListener(this));
		// getStringExtra returns null when the extra is absent, so the tracked label can end in
		// "null" instead of staying empty.
		String position = "";
		if (getIntent() != null) {
			position = getIntent().getStringExtra("position");
		}
		previewDialog = new ThemePreviewDialog(this, true);
		loadAds("emojiplugin");
		loadFullscreenAds(getApplicationContext());
		TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setGravity(Gravity.LEFT);
        title.setText("Emoji");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		ActivityTracker.openActivity(this, getClass().getName(),
				"Emojiplugin:onCreate:" + position);
	}
	
	
	private void setupThemeContent()
	{
		// The cast holds because showFragment is given OnlineThemeFragment's own class name; the
		// fragment is placed in emojiplugin_content.
		themeContent = (OnlineThemeFragment) ThemeFragment.showFragment(this, R.id.emojiplugin_content, OnlineThemeFragment.class.getName());
		themeContent.setCacheEnabled(true);
		themeContent.setThemeData(this);
		themeContent.setLoadMode(3);
		themeContent.setListener(new EmojiPluginThemeCallback(this));
	}

	@Override
	public Typeface getItemTitleTypeface() {
		return null;
	}

	@Override
	public int getItemTitleSize() {
		return 0;
	}
	
	final void showKeyboardPreview(String pkg, String title)
	{
		// The dialog is shown only if onCreate created it, but the preview is logged either way,
		// with title passed to the tracker before pkg.
		if (previewDialog != null)
		{
			previewDialog.show();
		}
		ThemePreviewDialog.trackPreviewDetail(this, title, pkg);
	}
	
	public String getThemeName()
	{
		// Reads the string stored under the current theme id and falls back to "emojikeyboard7"
		// when nothing is stored there.
		return AppInfo.getString(this, ThemeActivity.getThemeId(), "emojikeyboard7");
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		if (previewDialog != null)
		{
			previewDialog.releaseViews();
			previewDialog.dismiss();
			previewDialog.cancel();
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		com.c.a.a_2.a(this);
		ActivityTracker.openActivity(this, getClass().getName(),
				"Emojiplugin:onPause");
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		com.c.a.a_2.b(this);
		ActivityTracker.openActivity(this, getClass().getName(),
				"EmojipluginEmoji:onResume");
	}
}
