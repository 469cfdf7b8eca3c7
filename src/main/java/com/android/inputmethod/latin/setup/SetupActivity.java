/*
 * Sends the user on to the settings screen and closes itself, and offers static checks of whether
 * an input method from this app's package is enabled or is the default one. The checks find this
 * package in the InputMethodManager's lists and compare its id with the DEFAULT_INPUT_METHOD
 * secure setting. isCurrentIme runs the same test as isThisImeCurrent but turns any exception into
 * false.
 */
package com.android.inputmethod.latin.setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.android.inputmethod.latin.settings.SettingsActivity;
import com.lantavel.common.util.AppInfo;

/**
 * Forwards to the settings screen and finishes right away.
 */
public final class SetupActivity extends Activity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        intent.setClass(this, SettingsActivity.class);
        // CLEAR_TOP reuses a settings instance already in the task by clearing the activities
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        AppInfo.startActivity(
                this,
                intent);

        // Finishing at once leaves no screen of its own, and the check skips a second finish if
        // one is already under way.
        if(!isFinishing()){
            finish();
        }
    }

    static boolean isThisImeEnabled(final Context context, final InputMethodManager imm) {
        final String packageName = context.getPackageName();
        // Matches by package only, so any enabled input method from this package counts.
        for (final InputMethodInfo imi : imm.getEnabledInputMethodList()) {
            if (packageName.equals(imi.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    static boolean isThisImeCurrent(final Context context, final InputMethodManager imm) {
        final InputMethodInfo imi = getInputMethodInfoOf(context.getPackageName(), imm);
        final String currentInputMethodId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // False when the package has no input method, or when the setting is unset or names
        // another input method.
        return imi != null && imi.getId().equals(currentInputMethodId);
    }

    static InputMethodInfo getInputMethodInfoOf(final String packageName,
            final InputMethodManager imm) {
        // Scans all installed input methods, enabled or not, and returns the first one from the
        // package, or null.
        for (final InputMethodInfo imi : imm.getInputMethodList()) {
            if (packageName.equals(imi.getPackageName())) {
                return imi;
            }
        }
        return null;
    }

    public static boolean isCurrentIme(final Context context, final InputMethodManager imm) {
        try {
            final InputMethodInfo imi = getInputMethodInfoOf(context.getPackageName(), imm);
            final String currentInputMethodId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            return imi != null && imi.getId().equals(currentInputMethodId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
}
