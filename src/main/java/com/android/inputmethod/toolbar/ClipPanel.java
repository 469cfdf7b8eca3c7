/*
 * Toolbar panel whose content is a clipboard layout. The layout's hide button asks the toolbar
 * icon to close this panel, and the input service is handed on to the layout.
 */
package com.android.inputmethod.toolbar;

import android.inputmethodservice.InputMethodService;
import android.view.View;

import com.lantavel.common.funcmodule.clipboard.ClipBoardLayout;

public class ClipPanel extends ToolBarPanel{

    private ClipBoardLayout mPanelView;

    @Override
    public View onCreateView() {
        // A new layout is created on each call; setInputService needs this call to have run first,
        // because mPanelView is null until then.
        mPanelView = new ClipBoardLayout(mContext);
        mPanelView.setHideClipButtonListener(new ClipPanelHideListener(this));
        return mPanelView;
    }

    public String getEventName() {
        return "tool_bar_clip";
    }

    public String getThemeElementName() {
        return "sym_keyboard_tool_bar_icon_search";
    }

    @Override
    public boolean isPanel() {
        return true;
    }

    @Override
    public void setInputService(InputMethodService service) {
        mPanelView.setInputService(service);
    }

}
