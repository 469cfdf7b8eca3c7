/*
 * Opens the preference screen directly on the DebugSettings fragment, with no header list, and
 * gives it the debug settings title.
 */
package com.android.inputmethod.latin.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.android.inputmethod.latin.utils.FragmentUtils;
import com.privirix.theme.whiteblue.R.string;

/**
 * Debug settings activity containing a {@link DebugSettings} fragment.
 */
public final class DebugSettingsActivity extends PreferenceActivity {
    private static final String DEFAULT_FRAGMENT =
            DebugSettings.class.getName();

    /**
     * Override to intercept the intent and inject our own intent extras.
     * @see android.app.Activity#getIntent()
     */
    @Override
    public Intent getIntent() {
        // Every getIntent() call gets these extras, including the one PreferenceActivity makes
        // while creating the screen. The fragment shown is therefore fixed here, whatever intent
        // started the activity.
        final Intent intent = super.getIntent();
        intent.putExtra(EXTRA_SHOW_FRAGMENT, DEFAULT_FRAGMENT);
        intent.putExtra(EXTRA_NO_HEADERS, true);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedState) {
        super.onCreate(savedState);
        setTitle(string.english_ime_debug_settings);
    }

    @Override
    public boolean isValidFragment(final String fragmentName) {
        // Only fragment names that FragmentUtils accepts may be loaded into this activity.
        return FragmentUtils.isValidFragment(fragmentName);
    }
}
