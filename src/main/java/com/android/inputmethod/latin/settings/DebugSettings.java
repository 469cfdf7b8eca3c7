package com.android.inputmethod.latin.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.privirix.theme.whiteblue.R;

/**
 * The debug settings list: the developer tools of research.test, each row starting GcActivity
 * with the action it runs (garbage collection, restoring the keyboard's default settings).
 */
public final class DebugSettings extends PreferenceFragment {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.debug_settings);
    }
}
