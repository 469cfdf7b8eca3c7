/*
 * Toolbar entry with no panel view and no tap action; its only behaviour is to hide its icon when
 * remote config turns the search entry off.
 */
package com.android.inputmethod.toolbar;

import android.content.Context;
import android.view.View;

import com.android.common.inbuymodule.AdUpdateHelper;

public class SearchPanel extends ToolBarPanel {

    private static final String KEY_TRENDING_CATEGORY = "yahoo_trending_category"; 
    private static final String CATEGORY_NONE="none"; 
    private static final String CATEGORY_DEFAULT = "default"; 
    private static final String CATEGORY_NEWS="news"; 
    private static final String CATEGORY_CELEBRITY="celebrity"; 
    private static final String CATEGORY_SPORTS="sports";

    @Override
    public View onCreateView() {
		return null;
    }
	
	public void init(Context context, ToolBarIcon toobarIcon) {
    	super.init(context, toobarIcon);
    	// The config check runs only when the base init has created the icon view. Only the exact
    	// value "false" hides the icon; a missing value or any other value leaves it visible.
    	if (mIconView != null) {
    		String showYahoo = AdUpdateHelper.getConfigValue(mContext, "menu_show_yahoo_search");
    		if ("false".equals(showYahoo)) {
    			mIconView.setVisibility(View.GONE);
    		}
    	}
    }

    @Override
    public String getThemeElementName() {
        return "sym_keyboard_tool_bar_icon_search";
    }

    @Override
    public String getEventName() {
        return "tool_bar_search";
    }

    @Override
    public boolean isPanel() {
        return false;
    }

    /**
     * Opening has no effect for this entry.
     */
    @Override
    public void onOpen() {
        return;
    }

}
