/*
 * Toolbar entry with no panel; when tapped, it hides the keyboard window and launches the theme
 * settings activity.
 */
package com.android.inputmethod.toolbar;

import android.content.Intent;
import android.view.View;

import com.android.inputmethod.keyboard.KeyboardSwitcher;
import com.android.inputmethod.latin.settings.theme.NewThemeActivity;
import com.android.inputmethod.latin.utils.AppLinkUtils;
import com.lantavel.common.util.AppInfo;

public class ThemePanel extends ToolBarPanel {

    @Override
    public View onCreateView() {
        return null;
    }

    @Override
    public String getThemeElementName() {
        return "sym_keyboard_tool_bar_icon_theme";
    }

    @Override
    public String getEventName() {
        return "tool_bar_theme";
    }

    @Override
    public boolean isPanel() {
        return false;
    }

    @Override
    public void onOpen() {
        // The input window is hidden before the activity is launched; after the launch the same
        // intent is also reported to AppInfo.
        KeyboardSwitcher.getInstance().hideInputWindow();
        Intent intent = new Intent(mContext, NewThemeActivity.class);
        AppLinkUtils.launchActivityFromToolBar(mContext, intent);
        AppInfo.onIntentLaunched(mContext, intent);
    }
}
