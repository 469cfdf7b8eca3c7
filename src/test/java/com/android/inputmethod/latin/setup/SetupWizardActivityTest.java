/*
 * Walks the keyboard's setup flow in Robolectric. The wizard first sends the user to the system
 * input method settings. It stays open while the keyboard is only enabled, and it finishes once
 * the keyboard is the default input method and the picker has closed. A second test checks that
 * SetupActivity forwards to the settings screen in a new task and finishes.
 */
package com.android.inputmethod.latin.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.android.inputmethod.latin.settings.SettingsActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Setup: enable the keyboard in the system settings, then pick it. */
@RunWith(RobolectricTestRunner.class)
public class SetupWizardActivityTest {

    @Test
    public void setupOpensImeSettingsThenThePicker() {
        ActivityController<SetupWizardActivity> controller =
                Robolectric.buildActivity(SetupWizardActivity.class).setup();
        Activity wizard = controller.get();
        // setup() runs onCreate through onResume, so the first recorded intent is the one the
        // wizard started on its own.
        Intent settings = shadowOf(wizard).getNextStartedActivity();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.getAction());

        // the user enables the keyboard and comes back
        InputMethodInfo ime = new InputMethodInfo(wizard.getPackageName(),
                "com.android.inputmethod.latin.LatinIME", "White Blue", null);
        InputMethodManager imm = (InputMethodManager) wizard.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Listing the keyboard as both installed and enabled models the user having switched it on
        // in the system settings.
        shadowOf(imm).setInputMethodInfoList(Collections.singletonList(ime));
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(ime));
        // Pause followed by resume models the return from the settings screen; the wizard starts
        // nothing more and stays open, because the keyboard is enabled but not yet current.
        controller.pause().resume();
        assertNull(shadowOf(wizard).getNextStartedActivity());
        assertFalse(wizard.isFinishing());

        // the picker covers the wizard; the user picks the keyboard and the picker closes
        controller.windowFocusChanged(false);
        Settings.Secure.putString(wizard.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.getId());
        controller.windowFocusChanged(true);
        assertTrue(wizard.isFinishing());
        assertTrue(SetupActivity.isThisImeCurrent(wizard, imm));
    }

    @Test
    public void setupActivityForwardsToTheSettingsScreen() {
        Activity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        Intent started = shadowOf(setup).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(setup.isFinishing());
    }
}
