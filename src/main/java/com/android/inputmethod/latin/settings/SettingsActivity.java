/*
 * Shows the keyboard settings by putting a SettingsFragment into the window's content area under
 * the settings title.
 */
package com.android.inputmethod.latin.settings;

import android.app.Activity;
import android.os.Bundle;

import com.privirix.theme.whiteblue.R;

/**
 * The keyboard settings screen: shows SettingsFragment. Reads no extras.
 */
public final class SettingsActivity extends Activity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_title);
        // After a re-creation the fragment manager restores the fragment itself, and replacing it
        // again would drop its restored state.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
