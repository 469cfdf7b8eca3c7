/*
 * Lets the user choose a keyboard key sound and set sound, vibration and volume. initViews shows a
 * SoundThemeFragment and registers this activity as its listener, data source and change listener.
 * It also creates the preview dialog and the toolbar. When the fragment calls onFragmentConfig,
 * the activity styles it and scans sounds through SoundManager. It then shows a list with a
 * "Default" item followed by one item per found sound, marks the saved sound path and pushes the
 * current settings. onThemeClick saves a choice and previews it; setVisible, setSelected and
 * setAlpha pass sound, vibration and volume changes to SoundManager.
 */
package com.lantavel.barley.common;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantavel.common.utils.ResourceLoader;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.SuggestList;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.drawable.FontCache;
import com.lantavel.common.remotemodule.core.drawable.ItemTitleStyle;
import com.lantavel.common.remotemodule.core.drawable.ResourceHelper;
import com.lantavel.common.remotemodule.ui.themestyle.AdsItemHolder;
import com.lantavel.common.remotemodule.ui.themestyle.SoundThemeFragment;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeCallback;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeFragment;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeViewListener;

import java.util.ArrayList;

public class SoundActivity extends AdsActivity implements ItemTitleStyle, ThemeCallback, ThemeViewListener
{
	private SoundThemeFragment themeContent;
	private ThemePreviewDialog previewDialog = null;
	/**
	 * soundNames and soundIds are parallel lists from SoundManager: the name at index i belongs to
	 * the sound file at the same index.
	 */
	private ArrayList soundNames = null;
	private ArrayList soundIds = null;
	private SoundManager soundManager;
	private int selectedTitleColor = 0;
	private int unselectedTitleColor = 0;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.sound_layout);
        initViews();
        loadAds("sound");
        loadFullscreenAds(getApplicationContext());
        String position = "";
        if (getIntent() != null)
        {
            position = getIntent().getStringExtra("position");
        }
        // A missing extra makes position null, which appears as "null" in the tracked label.
        ActivityTracker.openActivity(this, getClass().getName(), "Sound:onCreate:" + position);
    }

    @Override
    protected void onDestroy() 
    {
    	super.onDestroy();
    	if (previewDialog != null)
    	{
    		previewDialog.releaseViews();
    		previewDialog.dismiss();
    		// The field is cleared after release so later calls to showKeyboardPreview skip the
    		// dialog.
    		previewDialog = null;
    	}
    	SoundManager.getInstance(this).release();
    }
    
	private void initViews()
	{
		soundManager = SoundManager.getInstance(getApplicationContext());
    	soundNames = new ArrayList();
		soundIds = new ArrayList();
		// The cast holds because showFragment is given SoundThemeFragment's own class name.
		themeContent = (SoundThemeFragment) ThemeFragment.showFragment(this, R.id.sound_content, SoundThemeFragment.class.getName());
		themeContent.initLayout();
		// These registrations let the fragment call back into onFragmentConfig, onThemeClick and
		// the setting methods below, all of which use themeContent set here.
		themeContent.setListener(this);
		themeContent.setThemeData(this);
		themeContent.setChangeListener(this);
		previewDialog = new ThemePreviewDialog(this, false);
		Typeface typeface = FontCache.getInstance(this).getDokchampTypeface();
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setGravity(Gravity.LEFT);
        title.setText("Sound");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        if (typeface != null)
        {
        	title.setTypeface(typeface);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.return_icon);
        toolbar.setNavigationOnClickListener(new SoundActivityCloseListener(this));
		// These colors are read again in onFragmentConfig, so they must be set before the fragment
		// calls it.
		selectedTitleColor = getResources().getColor(R.color.remote_theme_item_title_color_selected);
		unselectedTitleColor = getResources().getColor(R.color.remote_theme_item_title_color_unselected);
	}
	
	@Override
	public void onFragmentConfig()
    {
        // Nothing is configured if the fragment has not been created yet.
        if (themeContent != null)
        {
        	Resources resources = getResources();
        	Drawable placeholder = null;
			// The placeholder drawable is loaded only for the old layout, and the same drawable is
			// used as the mask, so with the new layout both are null.
			if (!ThemeFragment.useNewLayout)
            {
            	placeholder = resources.getDrawable(R.drawable.theme_item_shadow_bk);
            }
            Drawable mask = placeholder;
            themeContent.setDrawables5(placeholder, mask, null, resources.getDrawable(R.drawable.ic_loading), resources.getDrawable(R.drawable.ic_load_error));
            themeContent.applyFlags(true, true, false);
            float rate = 2.56F;
        	float scaleValue = 1.45F;
        	themeContent.setScale(rate, scaleValue);
            Drawable itemSelectedDrawable = resources.getDrawable(R.drawable.new_remote_item_click_background);
            Drawable itemUnselectedDrawable = resources.getDrawable(R.drawable.remote_list_item_selected_line);
            Drawable itemTitleDrawable = resources.getDrawable(R.drawable.new_remote_item_title_background);
            themeContent.setDrawables4(itemSelectedDrawable, itemUnselectedDrawable, itemTitleDrawable, null);
            // setSize receives the selected and unselected title colors read in initViews.
            themeContent.setSize(selectedTitleColor, unselectedTitleColor);
            // Both scans run before getSoundNames and getSoundFiles so the lists reflect the
            // sounds found now.
            SoundManager.getInstance(getApplicationContext()).scanOwnSounds();
	    	SoundManager.getInstance(getApplicationContext()).scanSoundPackages();
	    	ArrayList list = new ArrayList();
	    	// default sound item
	    	ThemeItem themeItem = new ThemeItem();
	    	// The built-in item uses the pkg "default" and this app's default sound drawable as
	    	// its preview.
	    	themeItem.pkg = "default";
	    	themeItem.title = "Default";
	    	int defaultDrawableId = R.drawable.keyboard_sound_default;
	    	String previewUrl = ResourceHelper.buildUrl(defaultDrawableId, "drawable", getPackageName());
	    	themeItem.previewUrl = previewUrl;
	    	list.add(themeItem);
	    	soundNames = SoundManager.getInstance(this).getSoundNames();
	    	soundIds = SoundManager.getInstance(this).getSoundFiles();
	    	String name = null;
	    	// If either list is null, only the default item is shown.
	    	if (soundNames != null && soundIds != null)
	    	{
		    	// The loop is bounded by soundNames, so soundIds must be at least as long or
		    	// get(i) throws.
		    	for (int i = 0; i < soundNames.size(); i++)
		    	{
		    		themeItem = new ThemeItem();
		    		name = null;
		    		themeItem.pkg = String.valueOf(soundIds.get(i));
		    		// An empty name leaves both title and name null; otherwise the first letter is
		    		// capitalised, so "click" becomes "Click".
		    		if (!TextUtils.isEmpty((CharSequence)soundNames.get(i)))
		    		{
		    			name = (String)soundNames.get(i);
		    			StringBuilder builder = new StringBuilder((String)soundNames.get(i));
		    			builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
		    			themeItem.title = builder.toString();
		    		}
		    		String pkg = null;
		    		if (themeItem.pkg != null)
		    		{
		    			// Only the part before the first colon is used as the package, so an id
		    			// "p:x" looks up drawables in package "p".
		    			String[] parts = themeItem.pkg.split(":");
		    			pkg = parts[0];
		    		}
		    		// With a null name the lookup is for "keyboard_sound_null"; an id of 0 means
		    		// no drawable was found and the default preview is used.
		    		int drawableId = ResourceLoader.getResourceId(getApplicationContext(), "keyboard_sound_" + name, "drawable", pkg);
		    		if (drawableId != 0)
		    		{
		    			previewUrl = ResourceHelper.buildUrl(drawableId, "drawable", pkg);
		    		}
		    		else
		    		{
		    			previewUrl = ResourceHelper.buildUrl(R.drawable.keyboard_sound_default, "drawable", getPackageName());
				    }
		    		themeItem.previewUrl = previewUrl;
		    		list.add(themeItem);
		    	}
	    	}
	    	themeContent.showList("com.lantavel.themestudio", list);
	    	// The saved sound path marks the selected item; an empty path leaves no item marked.
	    	String pkgName = SoundManager.getKeySoundPath(getApplicationContext());
	    	if (!TextUtils.isEmpty(pkgName))
	    	{
	    		themeContent.onFilterChanged(pkgName);
	    	}
	    	list.clear();
	    	syncSoundSettings();
	    }
    }
    
    private void syncSoundSettings()
    {
    	boolean soundOn = soundManager.isSoundOn();
    	boolean vibrateOn = soundManager.isVibrateOn();

		themeContent.setSoundEnabled(soundOn);
		themeContent.setVibrateEnabled(vibrateOn);
		// The volume ratio is scaled to a percentage and truncated: 0.657 becomes 65.
		int volume = (int) (soundManager.getKeypressVolume() * 100);
		int duration = soundManager.getVibrationDuration();
		themeContent.setVolume(volume, duration);
	}
    
	@Override
	public void onThemeClick(ThemeItem item)
	{
		// The chosen pkg is saved first, then marked in the list, then previewed under the label
		// title:pkg, for example "Default:default".
		SoundManager.getInstance(getApplicationContext()).setKeySoundPath(getApplicationContext(), item.pkg);
		themeContent.onFilterChanged(item.pkg);
		showKeyboardPreview(item.title + ":" + item.pkg, "sound");
	}
	
	@Override
	public void onPosterClick(String pkg)
	{
		
	}
	
	@Override
	public void onBindAds(AdsItemHolder holder, AdsInfo info, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener)
	{
		
	}

	@Override
	public void onBindSuggest(ViewGroup adContainer, SuggestList suggest, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener)
	{
		
	}
	
	@Override
	public void onBindSuggestView(ViewGroup adContainer, SuggestList suggest)
	{
	}

	@Override
	public void onThemeFetchNoData()
	{
		
	}

	@Override
	public void onApplySuggestPosterPolicy(ArrayList items)
	{
	}

	@Override
	public ThemeItem createInstalledThemeItem(String pkg)
	{
		return null;
	}

	@Override
	public void onUrlFetchResult(String pkg, boolean defaultTheme)
	{
		
	}

	@Override
	public Typeface getItemTitleTypeface()
	{
		return null;
	}

	@Override
	public int getItemTitleSize()
	{
		return 0;
	}

	@Override
	public void onThemeImgFetchStat(int width, int height)
	{
		
	}
	
	@Override
	public void onThemeListFetchTime(long time)
	{
	}

	@Override
	public void setVisible(boolean soundOn)
	{
		// After the sound switch changes, KeyFeedback is told to refresh its sound state.
		soundManager.setSoundOn(soundOn);
		KeyFeedback.getInstance(getApplicationContext()).refreshSoundState();
	}

	@Override
	public void setSelected(boolean vibrateOn)
	{
		soundManager.setVibrateOn(vibrateOn);
	}

	@Override
	public void setAlpha(float ratio)
	{
		soundManager.setKeypressVolume(ratio);
		// The new volume is stored, and then a key press sound is played at that level.
		soundManager.playKeypressSound(ratio);
	}

	@Override
	public void onThemeListFetchStatus(String lable) 
	{
		
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		com.c.a.a_2.a(this);
		ActivityTracker.openActivity(this, getClass().getName(),
				"Sound:onPause");
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		com.c.a.a_2.b(this);
		ActivityTracker.openActivity(this, getClass().getName(),
				"Sound:onResume");
	}
	
	private void showKeyboardPreview(String pkg, String title)
	{
		// The dialog shows only while it exists; after onDestroy it is null, but the preview is
		// still logged.
		if (previewDialog != null)
		{
			previewDialog.show();
		}
		ThemePreviewDialog.trackPreviewDetail(this, title, pkg);
	}
	
}
