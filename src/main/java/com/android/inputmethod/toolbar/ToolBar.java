/*
 * Row of toolbar icons that coordinates their panels so that at most one is recorded as selected.
 * Each child of this layout is a container whose first child is a ToolBarIcon. After inflation,
 * the toolbar registers itself on every icon as click listener and close-request listener, and it
 * keeps the first MenuPanel it finds. A click opens or toggles the tapped icon's panel and closes
 * every other panel; suggestions are paused while a real panel is open. Hiding, detaching or
 * releasing the toolbar closes all panels, and the setter methods pass the input service, ad
 * objects and view config on to every icon.
 */
package com.android.inputmethod.toolbar;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.PubNativeHelper;
import com.android.inputmethod.latin.utils.YhAdsEntry;

public class ToolBar extends RelativeLayout implements View.OnClickListener,
        ToolBarIcon.PanelRequestListener {

    private static final String TAG = "ToolBarContainer";
    /**
     * Icon whose panel is currently open, or null when none is; it is compared with the tapped
     * icon to decide between opening and closing.
     */
    private ToolBarIcon mSelectedIcon;
    /**
     * First MenuPanel found among the icons; requests to open art emoji, yan text and stickers go
     * to it and are ignored while it is null.
     */
    private MenuPanel mMenuPanel;
    /**
     * Set by setIputService and used only to pause or resume suggestions.
     */
    private LatinIME mInputService;

    public ToolBar(Context context) {
        super(context);
        mSelectedIcon = null;
        mMenuPanel = null;
        mInputService = null;
        init(context);
    }

    public ToolBar(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        mSelectedIcon = null;
        mMenuPanel = null;
        mInputService = null;
        init(context);
    }

    public ToolBar(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        mSelectedIcon = null;
        mMenuPanel = null;
        mInputService = null;
        init(context);
    }

    private void init(Context context) {
    }

    protected void onFinishInflate() {
        int i = 0;
        // Every child must follow the container layout, or the casts in getToolBarIconFromChild
        // fail.
        while (i < getChildCount()) {
            ToolBarIcon toolbaricon = getToolBarIconFromChild(i);
            toolbaricon.setOnClickListener(this);
            toolbaricon.setPanelRequestListener(this);
            // Only the first icon whose panel is a MenuPanel is kept.
            if (mMenuPanel == null) {
                mMenuPanel = getMenuPanelFromIcon(toolbaricon);
            }
            i++;
        }
        return;
    }

    public void release() {
        int i = 0;
        while (i < getChildCount()) {
            ToolBarIcon toolbaricon = getToolBarIconFromChild(i);
            toolbaricon.release();
            i++;
        }
        // The references are dropped after the icons are released, so later open requests and
        // suggestion pauses do nothing.
        mSelectedIcon = null;
        mMenuPanel = null;
        mInputService = null;
        return;
    }

    public void openArtEmoji(View view, int initPos) {
        if (mMenuPanel != null) {
            mMenuPanel.openArtEmoji(view, initPos);
        }
        return;
    }

    public void openYanText(View view, int initPos) {
        if (mMenuPanel != null) {
             mMenuPanel.openYanText(view, initPos);
        }
        return;
    }

    public void openOrColseSticker(View view) {
        if (mMenuPanel != null) {
            mMenuPanel.openSticker(view);
         }
    }

    protected void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        // Panels close only when this view itself becomes GONE or INVISIBLE; an ancestor's change
        // arrives with another view and is ignored.
        if (view.equals(this)
                && (View.GONE == i || View.INVISIBLE == i))
            closeAnyPanel();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closing on detach leaves no panel open for a toolbar that is no longer attached.
        closeAnyPanel();
    }

    public void onClick(View view) {
        int i;
        ToolBarIcon toobaicon;
        if (mMenuPanel != null) {
             mMenuPanel.closeSubPanel();;// close subpanel
        }

        i = 0;
        if (mMenuPanel != null) {
            mMenuPanel.closeSubPanel();
        }

        i = 0;
        // Every icon is visited: the tapped one is opened or toggled and every other one is
        // closed, so only one panel stays open.
        while (i < getChildCount()) {
            toobaicon = this.getToolBarIconFromChild(i);
            if (toobaicon.equals(view)) {
                if (toobaicon.isPanel()) {
                    // Tapping the open panel's icon again closes it and resumes suggestions; for
                    // example, a first tap on the menu opens it and a second tap closes it.
                    if (toobaicon.equals(mSelectedIcon)) {
                        toobaicon.closePanel();
                        mSelectedIcon = null;
                        pauseSuggest(false);
                    } else {
                        toobaicon.openPanel();
                        mSelectedIcon = toobaicon;
                        pauseSuggest(true);
                    }
                } else {
                    // An icon without a panel still gets openPanel and becomes the selected icon,
                    // but suggestions keep running.
                    toobaicon.openPanel();
                    mSelectedIcon = toobaicon;
                    pauseSuggest(false);
                }
                // clickPanel runs for the tapped icon in every branch, after it has been opened or
                // closed.
                toobaicon.clickPanel();
            } else {
                toobaicon.closePanel();
             }
            i++;
        }
        return;
    }

    /**
     * Called through PanelRequestListener; suggestions resume only if the closing icon was the
     * selected one.
     */
    public void onPanelCloseRequest(ToolBarIcon toobaricon) {
        toobaricon.closePanel();
        if (toobaricon.equals(mSelectedIcon)) {
            mSelectedIcon = null;
            pauseSuggest(false);
        }
    }

    public void configPanel(View view, int i) {
        int j = 0;
        while (j < getChildCount()) {
            ToolBarIcon toolbaricon = getToolBarIconFromChild(j);
            toolbaricon.configView(view, i);
            j++;
        }
        return;
    }

    public void setIputService(InputMethodService inputmethodservice) {
        int i = 0;
        while (i < getChildCount()) {
            ToolBarIcon toolbaricon = getToolBarIconFromChild(i);
            toolbaricon.setIputService(inputmethodservice);
            i++;
        }
        // The cast requires the service to be a LatinIME; any other service type throws
        // ClassCastException.
        mInputService = (LatinIME)inputmethodservice;
        return;
    }

    public void setGiftEnv(YhAdsEntry yhAdsEntry, YhAdsEntry yhAdsEntry1, PubNativeHelper pubNativeHelper) {
        int i = 0;
        while (i < getChildCount()) {
            ToolBarIcon toolbaricon = getToolBarIconFromChild(i);
            toolbaricon.setGiftEnv(yhAdsEntry, yhAdsEntry1, pubNativeHelper);
            i++;
        }
        return;
    }

    /**
     * Closes the panel of every icon, whichever one was selected, and then resumes suggestions.
     */
    public void closeAnyPanel() {
       int i = 0;
        while (i < getChildCount()) {
            ToolBarIcon toolbaricon = getToolBarIconFromChild(i);
            toolbaricon.closePanel();
            i++;
        }
        mSelectedIcon = null;
        pauseSuggest(false);
        return;
    }

    public void updateShowTip() {
        int j = 0;
        while (j < getChildCount()) {
            ToolBarIcon toolbaricon = getToolBarIconFromChild(j);
            toolbaricon.updateShowTip();
            j++;
        }
    }

    private void pauseSuggest(boolean flag) {
        // Before setIputService has run, or after release, this does nothing.
        if (mInputService != null)
           mInputService.pauseSuggest(flag);
        return;
    }

    // Each child is a container whose first child is the icon.
    private ToolBarIcon getToolBarIconFromChild(int i) {
        ViewGroup viewgroup = (ViewGroup)getChildAt(i);
        ToolBarIcon tooliconbar = (ToolBarIcon)viewgroup.getChildAt(0);
        return tooliconbar;
    }

    private MenuPanel getMenuPanelFromIcon(ToolBarIcon tooliconbar) {
        if (tooliconbar == null)
            return  null;

        MenuPanel  menupanel = null;
        // Returns the icon's panel only when it is a MenuPanel; any other panel type, or no panel,
        // yields null, and the search in onFinishInflate moves on to the next icon.
        ToolBarPanel toolbarpanel = tooliconbar.getPanel();
        if (toolbarpanel != null && (toolbarpanel instanceof MenuPanel))
             menupanel = (MenuPanel)toolbarpanel;
        else
            menupanel = null;
        return  menupanel;
     }

}
