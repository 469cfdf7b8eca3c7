/*
 * Base class for toolbar entries that ToolBarIcon creates by reflection and calls init on first.
 * Subclasses supply the event name, the theme element used for the icon, whether the entry opens a
 * popup, and its content view. The input service, gift, view-configuration and lifecycle hooks
 * default to doing nothing, and both tip queries default to false.
 */
package com.android.inputmethod.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.view.View;

import com.android.inputmethod.latin.PubNativeHelper;
import com.android.inputmethod.latin.utils.ThemeUtils;
import com.android.inputmethod.latin.utils.YhAdsEntry;

public abstract class ToolBarPanel {

	/**
	 * Values for subclasses to return from getEventName; ToolBarIcon sends one on every open.
	 */
	final static String EVENT_SEARCH_NAME = "tool_bar_search";
	final static String EVENT_THEME_NAME = "tool_bar_theme";
	final static String EVENT_CLOSE_NAME = "tool_bar_close";
	final static String EVENT_MENU_NAME = "tool_bar_menu";
	final static String EVENT_CLIP_NAME = "tool_bar_clip";
	final static String EVENT_EDIT_NAME = "tool_bar_edit";
	final static String EVENT_STICKER_NAME = "tool_bar_sticker";
	final static String EVENT_ARTEMOJI_NAME = "tool_bar_artemoji";
	
	Context mContext;
	ToolBarIcon mIconView;

	public void init(Context context, ToolBarIcon iconView){
		mContext = context;
		mIconView = iconView;
	}
	
	abstract public String getEventName();

	abstract public String getThemeElementName();
	/**
	 * Final, so every panel's icon comes from ThemeUtils by its theme element name, using the
	 * context stored by init.
	 */
	final public Drawable getIcon(){
		return ThemeUtils.getElementDrawable(mContext, getThemeElementName());
	}

	/**
	 * True makes ToolBarIcon wrap onCreateView's result in a popup and keep the icon selected
	 * while it is open.
	 */
	abstract public boolean isPanel();

	public void setInputService(InputMethodService ims){};

	public void setGiftEnv(YhAdsEntry gift, YhAdsEntry shortCutIcon, PubNativeHelper pubNativeHelper){};

	public void configView(View anchor, int height){};
	
	abstract public View onCreateView();

	public void onOpen(){};
	
	public void onClose(){};

	public void onDestroy(){};

	/**
	 * Returning true makes ToolBarIcon reset and re-add the red-dot tip.
	 */
	public boolean updateShowTip(){
		return false;
	}

	public boolean needTip(){
		return false;
	}
	
}
