package com.android.inputmethod.toolbar.menupanel;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Method;

/**
 * One cell of the menu panel: its icon and text, and the MenuPanelContainer method a tap runs.
 */
public class MenuItem {
    public Drawable mIcon;
    public String mText;
    public String mName;
    public Method mFunc;
    public Object mFuncObj;
    public boolean mShowNewTip;
    public boolean mUpdateShowNewTip;
    public String mShowNewTipOnlineKey;
    public String mShowNewTipOnlineState;
}
