/*
 * Checks the research test screens under Robolectric. runGc starts GcActivity with an optional
 * FUNC extra and advances the main looper by 300 ms. It then asserts that the screen has finished,
 * destroys it, and reports whether the screen was already finishing straight after setup. The
 * tests compare the default shared preferences before and after, to see which FUNC values reset
 * keyboard settings and which leave them alone. The last test types into the input screen's
 * editor.
 */
package com.android.inputmethod.research.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The research test screens: GcActivity closes itself and runs its action; the input screen. */
@RunWith(RobolectricTestRunner.class)
public class GcActivityTest {

    private static SharedPreferences prefs() {
        // Fetched from the application on each call, so reads see what GcActivity committed during
        // runGc.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts GcActivity with FUNC, lets its 300 ms pass, and lets the system destroy it. */
    private static boolean runGc(String func) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GcActivity.class);
        // With null no extra is set at all, which is the no-action case used below.
        if (func != null) intent.putExtra("FUNC", func);
        ActivityController<GcActivity> controller =
                Robolectric.buildActivity(GcActivity.class, intent).setup();
        // Read right after setup, before the looper advances, so true here would mean the activity
        // finished without waiting for its delay.
        boolean earlyFinish = controller.get().isFinishing();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(controller.get().isFinishing());
        // Driving pause, stop and destroy ends the lifecycle, as the system would do once the
        // screen has finished.
        controller.pause().stop().destroy();
        return earlyFinish;
    }

    @Test
    public void restoreKeyboardDefaults() {
        // auto_cap false, suggestions setting 2 and the kitkat style switched on are the values
        // func_restore is checked to reset; "other" is an unrelated key that must survive.
        prefs().edit().putBoolean("auto_cap", false).putString("show_suggestions_setting", "2")
                .putBoolean("pref_key_style_kitkat", true).putString("other", "kept").commit();

        assertFalse("finishes only after 300 ms", runGc("func_restore"));

        assertTrue(prefs().getBoolean("auto_cap", false));
        // next_word_prediction was never written in this test, so true here shows that the restore
        // wrote it.
        assertTrue(prefs().getBoolean("next_word_prediction", false));
        assertEquals("0", prefs().getString("show_suggestions_setting", null));
        assertFalse(prefs().getBoolean("pref_key_style_kitkat", true));
        assertEquals("kept", prefs().getString("other", null));
    }

    @Test
    public void garbageCollectionOrNoActionLeavesSettings() {
        prefs().edit().putBoolean("auto_cap", false).commit();
        runGc("func_gc");
        runGc(null);
        // An unrecognised FUNC behaves like none: auto_cap keeps its false value, and no sound_on
        // key is created by any of the three runs.
        runGc("unknown");
        assertFalse(prefs().getBoolean("auto_cap", true));
        assertFalse(prefs().contains("sound_on"));
    }

    @Test
    public void keyboardInputScreenShowsAnEditor() {
        KeyboardInputActivity activity = Robolectric.buildActivity(KeyboardInputActivity.class)
                .setup().visible().get();
        // The editor is reached by position: the first child of the root layout inside the content
        // view.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content))
                .getChildAt(0);
        EditText editor = (EditText) layout.getChildAt(0);
        assertEquals("Type here", editor.getHint().toString());
        editor.requestFocus();
        editor.append("hello");
        assertEquals("hello", editor.getText().toString());
    }
}
