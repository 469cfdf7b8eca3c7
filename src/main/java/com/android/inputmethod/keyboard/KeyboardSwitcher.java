/*
 * Provides one shared switcher for the keyboard service. The order of use is fixed: init stores
 * the service and a themed context, and onCreateInputView then inflates the input view in that
 * context. It caches the keyboard frame and the emoji palette, which share the frame area;
 * setAlphabetKeyboard and setEmojiKeyboard swap their visibility and stop or start the palette.
 * Until the first input view exists the palette is null, so both switches do nothing and
 * isShowingEmojiPalettes reports false.
 */
package com.android.inputmethod.keyboard;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.android.inputmethod.latin.InputView;
import com.android.inputmethod.latin.LatinIME;
import com.privirix.theme.whiteblue.R;

/**
 * Owned by LatinIME: builds the input view in the keyboard theme's context and switches its
 * keyboard area between the alphabet keyboard frame and the emoji palette.
 */
public final class KeyboardSwitcher {

    private static final KeyboardSwitcher sInstance = new KeyboardSwitcher();

    private LatinIME mLatinIME;
    private Context mThemeContext;
    private InputView mCurrentInputView;
    private View mKeyboardView;
    private EmojiPalettesView mEmojiPalettesView;

    private KeyboardSwitcher() {
    }

    public static KeyboardSwitcher getInstance() {
        return sInstance;
    }

    /**
     * The theme context must exist before the toolbar inflates: its icons read the keyboard
     * theme's attributes through it.
     */
    public static void init(final LatinIME latinIme) {
        sInstance.mLatinIME = latinIme;
        sInstance.mThemeContext = new ContextThemeWrapper(latinIme, R.style.KeyboardTheme_WhiteBlue);
    }

    public InputView onCreateInputView() {
        // Inflates with the themed context, which must already be set by init. Each call replaces
        // the cached views, so the switch methods act on the newest input view.
        mCurrentInputView = (InputView) LayoutInflater.from(mThemeContext).inflate(
                R.layout.input_view, null);
        mKeyboardView = mCurrentInputView.findViewById(R.id.keyboard_view);
        mEmojiPalettesView = (EmojiPalettesView) mCurrentInputView.findViewById(
                R.id.emoji_keyboard_view);
        // Gives the palette the service before the view is returned.
        mEmojiPalettesView.setLatinIME(mLatinIME);
        return mCurrentInputView;
    }

    public InputView getInputView() {
        return mCurrentInputView;
    }

    public EmojiPalettesView getEmojiPalettesView() {
        return mEmojiPalettesView;
    }

    public Context getThemeContext() {
        return mThemeContext;
    }

    public void hideInputWindow() {
        mLatinIME.requestHideSelf(0);
    }

    public boolean isShowingEmojiPalettes() {
        return mEmojiPalettesView != null && mEmojiPalettesView.getVisibility() == View.VISIBLE;
    }

    public void setAlphabetKeyboard() {
        if (mEmojiPalettesView == null) {
            return;
        }
        // Stops the palette before hiding it; setEmojiKeyboard starts it again before showing.
        mEmojiPalettesView.stopEmojiPalettes();
        mEmojiPalettesView.setVisibility(View.GONE);
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    public void setEmojiKeyboard() {
        if (mEmojiPalettesView == null) {
            return;
        }
        mKeyboardView.setVisibility(View.GONE);
        // Starts the palette before it becomes visible, with the alphabet frame already hidden.
        mEmojiPalettesView.startEmojiPalettes();
        mEmojiPalettesView.setVisibility(View.VISIBLE);
    }
}
