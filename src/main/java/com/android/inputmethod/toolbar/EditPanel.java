/*
 * Toolbar panel for cursor editing that holds an edit view and a clipboard view in one inflated
 * frame. The edit view's clipboard button makes the clipboard view visible, and its back button
 * asks the toolbar icon to close the panel. The clipboard's hide button hides only the clipboard
 * view again. Closing the panel ends any active selection and hides the clipboard view, so the
 * next open starts on the edit view.
 */
package com.android.inputmethod.toolbar;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.res.ResourceIds;
import com.app.res.LayoutRes;
import com.lantavel.common.funcmodule.clipboard.ClipBoardLayout;
import com.lantavel.common.funcmodule.editkeyboard.EditPanelView;

public class EditPanel extends ToolBarPanel {

    private EditPanelView mEditPanelView;
    private FrameLayout mPopFrameLayout;
    ClipBoardLayout mClipPanelView;

    @Override
    public View onCreateView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopFrameLayout = (FrameLayout) inflater.inflate(
                LayoutRes.tool_bar_cursor_panel, null);
        // Both child views come from the inflated frame; setInputService, onClose and onDestroy
        // use them, so onCreateView must have run first.
        mEditPanelView = (EditPanelView) mPopFrameLayout.findViewById(ResourceIds.edit_panel);
        mEditPanelView.setClipboardButtonListener(new EditPanelClipboardListener(this));
        mEditPanelView.setBackButtonListener(new EditPanelBackListener(this));

        mClipPanelView = (ClipBoardLayout) mPopFrameLayout.findViewById(ResourceIds.clip_panel);
        mClipPanelView.setHideClipButtonListener(new EditPanelHideListener(this));

        return mPopFrameLayout;
    }

    public String getThemeElementName() {
        return "sym_keyboard_tool_bar_icon_cursor";
    }

    public String getEventName() {
        return "tool_bar_edit";
    }

    @Override
    public boolean isPanel() {
        return true;
    }

    @Override
    public void setInputService(InputMethodService service) {
        mEditPanelView.setInputService(service);
        mClipPanelView.setInputService(service);
    }

    @Override
    public void onClose() {
        // A selection is ended only when the edit view reports its choose flag as set, so closing
        // does not leave text selected.
        if (mEditPanelView.getChooseFlag()) {
            mEditPanelView.endSelection();
        }
        mClipPanelView.setVisibility(View.INVISIBLE);
    }

    final void onClipboardClick() {
        mClipPanelView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy(){
       // Releases the clipboard layout's listener registration when the panel is destroyed.
       mClipPanelView.unregisterClipListener();
    }
}
