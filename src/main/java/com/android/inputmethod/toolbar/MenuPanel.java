/*
 * Toolbar panel that inflates a MenuPanelContainer, forwards lifecycle, configuration and
 * sub-panel requests to it, and acts as the container's listener. Requests to open the art emoji,
 * yan text or sticker sub-panels, or to close them, are ignored until onCreateView has run.
 * setInputService, setGiftEnv, configView, onOpen, onClose and onDestroy forward without that
 * check, so they need the container to exist. requestClosePanel lets the container ask the owning
 * toolbar icon to close the main panel.
 */
package com.android.inputmethod.toolbar;

import android.inputmethodservice.InputMethodService;
import android.view.LayoutInflater;
import android.view.View;

import com.android.inputmethod.latin.PubNativeHelper;
import com.android.inputmethod.latin.utils.YhAdsEntry;
import com.android.inputmethod.toolbar.menupanel.MenuPanelContainer;
import com.android.inputmethod.toolbar.menupanel.MenuPanelContainer.MenuPanelContainerListener;
import com.app.res.LayoutRes;

public class MenuPanel extends ToolBarPanel implements MenuPanelContainerListener {
    private MenuPanelContainer mPanelView;

    public MenuPanel() {}

    /**
     * initPos is passed to the container unchanged; the container decides what it means.
     */
    public void openArtEmoji(View view, int initPos) { //通过主面板打开ArtEmoji 面板
        if (mPanelView != null) {
             mPanelView.openArtEmoji(view, initPos);
        }
        return;
    }

    public void openYanText(View view, int initPos) {//通过主面板打开YanText 面板
        if (mPanelView != null) {
            mPanelView.openYanText(view, initPos);
        }
        return;
    }

    public void openSticker(View view) {//通过主面板打开Sticker 面板
        if (mPanelView != null) {
            mPanelView.openOrColseSticker(view);
        }
        return;
    }

    public void closeSubPanel() {
        if (mPanelView != null) {
            mPanelView.closeSubPanel();
        }
        return;
    }

    public View onCreateView() {
        // The container gets this panel as its listener so it can call back into it, for example
        // through requestClosePanel.
        mPanelView = (MenuPanelContainer)LayoutInflater.from(mContext).inflate(LayoutRes.menu_panel, null);   //menu_panel
        mPanelView.setListener(this);
        return mPanelView;
    }

    public String getThemeElementName() {
        return "sym_keyboard_tool_bar_icon_menu";
    }

    public String getEventName() {
        return "tool_bar_menu";
    }

    public boolean isPanel() {
        return true;
    }

    public void setInputService(InputMethodService inputmethodservice) {
        mPanelView.setInputService(inputmethodservice);
    }

    public void setGiftEnv(YhAdsEntry yhAdsEntry, YhAdsEntry yhAdsEntry1, PubNativeHelper pubNativeHelper) {
        mPanelView.setGiftEnv(yhAdsEntry, yhAdsEntry1, pubNativeHelper);
    }

    public void configView(View view, int opacity) {
        mPanelView.configView(view, opacity);
    }

    public void onOpen() {
        mPanelView.onOpen();
    }

    public void onClose() {
        mPanelView.onClose();
    }

    public void onDestroy() {
		mPanelView.onDestroy();
    }

    /**
     * Both tip queries return false while the container does not exist yet.
     */
    public boolean updateShowTip() {
        if (mPanelView != null) {
            return mPanelView.updateShowTip();
        }
       return false;
    }

    public boolean needTip() {
        if (mPanelView != null ) {
            return mPanelView.needTip();
        }
        return false;
    }

    /**
     * Called by the container through the listener interface; without an icon view there is
     * nothing to close.
     */
    public void requestClosePanel() { //关闭主面板
        if (mIconView != null)
              mIconView.requestClosePanel();
        return;
    }
}
