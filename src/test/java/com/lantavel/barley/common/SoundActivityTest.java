/*
 * Tests the sound screen and holds helpers shared with the other key feedback tests. The helpers
 * reset singletons, read the pool's recorded plays, idle the looper briefly and search the view
 * tree for ThemeItem tags. soundScreen installs a pack with one sound, checks the shown titles,
 * and picks Piano. It then checks the stored path, the selected mark and the dialog. Last, it
 * toggles vibration and moves the volume bar to check the stored values.
 */
package com.lantavel.barley.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;

import com.android.inputmethod.latin.KeyboardHost;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.drawable.InstalledPackageCache;
import com.lantavel.common.remotemodule.ui.ViewIds;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** The sound screen (drawer item 4): the list of key sounds, the switches and the volume bar. */
@RunWith(RobolectricTestRunner.class)
public class SoundActivityTest {
    /**
     * Package of the installed sound pack; stored sound paths take the form PACK + ":" + asset
     * name.
     */
    static final String PACK = "com.lantavel.application.sound.piano";

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Pauses frame callbacks so animations do not keep the looper busy while the tests idle
        // it.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        resetSingletons(app);
    }

    /** The singletons of an earlier test in this sandbox hold its context. */
    static void resetSingletons(Application app) throws Exception {
        // Releases the sound manager and clears the feedback instance, so the next getInstance
        // builds one on the current application. It also drops the vibrator helper's cached
        // vibrator and empties the installed package cache.
        SoundManager.getInstance(app).release();
        ReflectionHelpers.setStaticField(KeyFeedback.class, "instance", null);
        ReflectionHelpers.setField(VibratorHelper.getInstance(app), "vbr", null);
        InstalledPackageCache.getInstance().clearCache();
    }

    /** The key sounds played so far through the pool the chosen pack sound was loaded into. */
    static List<ShadowSoundPool.Playback> plays(Application app) {
        // Read by reflection from the feedback instance, which after resetSingletons belongs to
        // the current test.
        SoundPool pool = ReflectionHelpers.getField(KeyFeedback.getInstance(app), "soundPool");
        assertNotNull("the pack sound was loaded into a SoundPool", pool);
        // The shadow's record of played sounds, one entry per play call with the volumes it was
        // given.
        return ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
    }

    static void idle() {
        // A fixed 200 ms of main looper time, used after each screen action so posted list and
        // click work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The list cell that shows the item titled title. */
    static View cell(View v, String title) {
        // Depth-first: a view matches when its tag is a ThemeItem with exactly this title; the
        // first match in child order wins, and null means no view in the subtree carries it.
        if (v.getTag() instanceof ThemeItem && title.equals(((ThemeItem) v.getTag()).title)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = cell(((ViewGroup) v).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Adds every ThemeItem title in the subtree, depth-first, to out and returns out; a title
     * carried by two views is added twice.
     */
    static List<String> titles(View v, List<String> out) {
        if (v.getTag() instanceof ThemeItem) out.add(((ThemeItem) v.getTag()).title);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) titles(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void soundScreen() throws Exception {
        KeyboardHost.install(PACK, "sound_piano.wav", new byte[] {1, 2, 3, 4});
        SoundActivity activity = Robolectric.buildActivity(SoundActivity.class).setup().visible().get();
        idle();
        View root = activity.getWindow().getDecorView();
        List<String> shown = titles(root, new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("Default"));
        assertTrue(shown.toString(), shown.contains("Tone"));
        assertTrue(shown.toString(), shown.contains("Piano"));

        cell(root, "Piano").performClick();
        idle();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The stored path is the pack name, a colon and the asset name; the "" default makes a
        // missing value fail.
        assertEquals(PACK + ":sound_piano.wav", prefs.getString("pref_keyboard_key_sound_path", ""));
        // the chosen sound is marked in the list
        assertTrue(((ThemeItem) cell(root, "Piano").getTag()).used);
        // The selected mark is a sibling of the tagged cell inside its parent, not a child of it.
        View mark = ((View) cell(root, "Piano").getParent()).findViewById(ViewIds.remote_theme_list_selected);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        Switch vibrate = (Switch) root.findViewById(ViewIds.vibrate_switch);
        boolean was = vibrate.isChecked();
        vibrate.performClick();
        // The old state is passed as the default, so the assertion fails if the click stored
        // nothing.
        assertEquals(!was, prefs.getBoolean("vibrate_on", was));

        SeekBar volume = (SeekBar) root.findViewById(ViewIds.sound_seek_bar);
        // setProgress alone stores nothing, so the listener's onStopTrackingTouch is called by
        // hand; progress 40 is stored as 0.4, progress divided by 100.
        volume.setProgress(40);
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        assertEquals(0.4f, prefs.getFloat("pref_keypress_sound_volume", -1), 0.001f);
    }
}
