package com.android.inputmethod.latin.setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

/**
 * Guides the user through turning the keyboard on: first the system's input-method settings to
 * enable it, then the input-method picker to switch to it. Closes once both are done, or when the
 * user comes back from a step without finishing it.
 */
public final class SetupWizardActivity extends Activity {
    private InputMethodManager mImm;
    private boolean mSettingsOpened = false;
    private boolean mPickerShown = false;
    private boolean mPickerHadFocus = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!SetupActivity.isThisImeEnabled(this, mImm)) {
            if (mSettingsOpened) {
                // Back from the settings without enabling the keyboard.
                finish();
                return;
            }
            mSettingsOpened = true;
            final Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
        } else if (!SetupActivity.isThisImeCurrent(this, mImm)) {
            if (!mPickerShown) {
                mPickerShown = true;
                mImm.showInputMethodPicker();
            }
        } else {
            finish();
        }
    }

    /**
     * The picker is a system window over this one: when it closes, this window gets the focus
     * back and the wizard ends, whatever was picked.
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!mPickerShown) {
            return;
        }
        if (!hasFocus) {
            mPickerHadFocus = true;
        } else if (mPickerHadFocus) {
            finish();
        }
    }
}
