/*
 * Tests that a key press reaches the key feedback. The chosen pack sound plays once at the stored
 * volume, the vibrator runs for the stored duration, and the sound screen's switch turns playback
 * off and on. Each test first clears the shared singletons. startKeyboardWithEditor then binds the
 * input method service to an EditText in a plain activity. The test switches to the emoji keyboard
 * and idles the main looper before clicking its space key. The bound service is kept in a field so
 * tearDown can destroy it.
 */
package com.lantavel.barley.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.android.inputmethod.keyboard.KeyboardSwitcher;
import com.android.inputmethod.latin.KeyboardHost;
import com.android.inputmethod.latin.LatinIME;
import com.lantavel.common.remotemodule.ui.ViewIds;
import com.privirix.theme.whiteblue.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Key feedback: a key press on the keyboard plays the chosen key sound and vibrates as set. */
@RunWith(RobolectricTestRunner.class)
public class KeyFeedbackTest {
    private Application app;
    /**
     * Set only by startKeyboardWithEditor; it stays null when a test never starts the keyboard,
     * which tearDown checks.
     */
    private ServiceController<LatinIME> service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Singletons hold the context of an earlier test in the same sandbox, so they are reset
        // before any package or preference is set up.
        SoundActivityTest.resetSingletons(app);
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
    }

    /**
     * The EditText in the activity's content is the editor the service binds to; 300 ms of looper
     * time lets the input view come up before the service is returned.
     */
    private InputMethodService startKeyboardWithEditor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText editor = new EditText(activity);
        activity.setContentView(editor);
        service = KeyboardHost.bind(LatinIME.class, editor);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return service.get();
    }

    @Test
    public void keyPressFeedback() throws Exception {
        // Installs the sound pack with one asset whose four bytes only have to exist; nothing here
        // reads them.
        KeyboardHost.install(SoundActivityTest.PACK, "sound_piano.wav", new byte[] {1, 2, 3, 4});
        // what the sound screen stores when the user picks the piano sound, 30 % volume and a 20 ms vibration
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_keyboard_key_sound_path", SoundActivityTest.PACK + ":sound_piano.wav")
                .putFloat("pref_keypress_sound_volume", 0.3f).putBoolean("vibrate_on", true)
                .putInt("pref_vibration_duration_settings", 20).commit();
        InputMethodService ime = startKeyboardWithEditor();
        // Switching keyboards posts work, hence the second 300 ms idle before the space view is
        // looked up in the input window's decor view.
        KeyboardSwitcher.getInstance().setEmojiKeyboard();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        ime.getWindow().getWindow().getDecorView().findViewById(R.id.emoji_keyboard_space).performClick();

        // plays asserts that the pool exists, so a pack sound that never loaded fails there with
        // its own message rather than at the size check.
        List<ShadowSoundPool.Playback> plays = SoundActivityTest.plays(app);
        assertEquals(1, plays.size());
        // The stored 0.3 reaches the pool unchanged as the left channel volume, within 0.001.
        assertEquals(0.3f, plays.get(0).leftVolume, 0.001f);
        // The vibrator shadow reports the duration of the last vibration, the stored 20 ms.
        assertEquals(20, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    /** The sound screen's switch reaches the keyboard: off, a key press plays nothing; on again, the chosen sound. */
    @Test
    public void soundScreenSwitchReachesTheKeyboard() throws Exception {
        KeyboardHost.install(SoundActivityTest.PACK, "sound_piano.wav", new byte[] {1, 2, 3, 4});
        SoundActivity screen = Robolectric.buildActivity(SoundActivity.class).setup().visible().get();
        SoundActivityTest.idle();
        View root = screen.getWindow().getDecorView();
        Switch sound = (Switch) root.findViewById(ViewIds.sound_switch);
        // Leaves the sound switch off whatever its starting state: it is clicked only if on.
        if (sound.isChecked()) sound.performClick();
        // Picking Piano stores the pack path and shows a dialog, which is dismissed before the
        // keyboard starts.
        SoundActivityTest.cell(root, "Piano").performClick();
        SoundActivityTest.idle();
        ShadowDialog.getLatestDialog().dismiss();
        InputMethodService ime = startKeyboardWithEditor();
        KeyboardSwitcher.getInstance().setEmojiKeyboard();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View space = ime.getWindow().getWindow().getDecorView().findViewById(R.id.emoji_keyboard_space);

        space.performClick();
        // With sound off the feedback builds no pool, so its soundPool field is still null after
        // the press.
        assertNull(ReflectionHelpers.getField(KeyFeedback.getInstance(app), "soundPool"));

        // The same switch of the still-live sound screen turns sound back on; the next press then
        // plays once through the pack's pool.
        sound.performClick();
        space.performClick();
        assertEquals(1, SoundActivityTest.plays(app).size());
    }
}
