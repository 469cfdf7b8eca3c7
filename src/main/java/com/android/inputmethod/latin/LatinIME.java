package com.android.inputmethod.latin;

import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.android.inputmethod.b.EmojiManager;
import com.android.inputmethod.keyboard.KeyboardSwitcher;
import com.android.inputmethod.latin.settings.Settings;
import com.android.inputmethod.latin.utils.YhAdsEntry;
import com.android.inputmethod.toolbar.ToolBar;
import com.lantavel.stubs.GiftAdsEntry;

/**
 * The keyboard service. Its input view holds the toolbar (with its panels) above the keyboard
 * frame, where the alphabet keyboard and the emoji palette take turns.
 */
public class LatinIME extends InputMethodService {

    private final KeyboardSwitcher mKeyboardSwitcher = KeyboardSwitcher.getInstance();
    private ToolBar mToolBar;
    private PubNativeHelper mPubNativeHelper;
    /** The gift ad entries of the gift button and the menu's app slot; the toolbar holds them weakly. */
    private YhAdsEntry mGiftAds;
    private YhAdsEntry mMenuAds;
    private boolean mSuggestPaused;

    @Override
    public void onCreate() {
        super.onCreate();
        KeyboardSwitcher.init(this);
        EmojiManager.getInstance().setLatinIme(this);
        EmojiManager.getInstance().reloadProvider();
    }

    /**
     * The toolbar is wired before any icon can be tapped: the service for its panels, and the
     * anchor (the toolbar itself) with the height of the keyboard frame its popups cover.
     */
    @Override
    public View onCreateInputView() {
        if (mToolBar != null) {
            mToolBar.release();
        }
        if (mPubNativeHelper != null) {
            mPubNativeHelper.onDestroy();
        }
        final InputView inputView = mKeyboardSwitcher.onCreateInputView();
        mToolBar = inputView.getToolBar();
        mToolBar.setIputService(this);
        mToolBar.configPanel(mToolBar, inputView.getKeyboardHeight());
        mPubNativeHelper = new PubNativeHelper(mKeyboardSwitcher.getEmojiPalettesView());
        mGiftAds = new GiftAdsEntry(this, "gift");
        mMenuAds = new GiftAdsEntry(this, "menu");
        mToolBar.setGiftEnv(mGiftAds, mMenuAds, mPubNativeHelper);
        return inputView;
    }

    /**
     * A theme or emoji style changed since the keyboard was built (the reset flag is set):
     * rebuild it first.
     */
    @Override
    public void onStartInputView(final EditorInfo editorInfo, final boolean restarting) {
        super.onStartInputView(editorInfo, restarting);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (Settings.readThemeResetFlag(prefs)) {
            prefs.edit().putBoolean(Settings.PREF_THEME_RESET_FLAG, false).apply();
            resetKeyboard();
        }
        mToolBar.updateShowTip();
    }

    @Override
    public void onFinishInputView(final boolean finishingInput) {
        super.onFinishInputView(finishingInput);
        if (mToolBar != null) {
            mToolBar.closeAnyPanel();
        }
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        if (mToolBar != null) {
            mToolBar.closeAnyPanel();
        }
    }

    @Override
    public void onDestroy() {
        if (mToolBar != null) {
            mToolBar.release();
            mToolBar = null;
        }
        if (mPubNativeHelper != null) {
            mPubNativeHelper.onDestroy();
        }
        EmojiManager.getInstance().setLatinIme(null);
        super.onDestroy();
    }

    /** While a toolbar panel is open the suggestions stay as they are. */
    public void pauseSuggest(final boolean pause) {
        mSuggestPaused = pause;
    }

    public boolean isSuggestPaused() {
        return mSuggestPaused;
    }

    /** Rebuilds the input view, for example after the emoji style changed. */
    public void resetKeyboard() {
        setInputView(onCreateInputView());
    }
}
