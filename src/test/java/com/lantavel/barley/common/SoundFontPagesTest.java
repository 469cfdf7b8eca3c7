/*
 * Tests the Sounds and Fonts tabs of the theme store, opened through openTab with the StoreHost
 * rule serving requests. The sound and font singletons are reset before each test. The sound test
 * checks the list order with one installed pack and that picking Piano stores its path and shows a
 * dialog. It then checks that the settings button, the switches and the volume bar update both the
 * preferences and the sound manager. The font tests check that an installed font app's fonts
 * appear and one can be chosen. Without the app, the single More Fonts entry opens its store page
 * and chooses no font.
 */
package com.lantavel.barley.common;

import static com.android.inputmethod.latin.settings.theme.InternalFontActivityTest.FONT_APP;
import static com.android.inputmethod.latin.settings.theme.StoreHost.idle;
import static com.android.inputmethod.latin.settings.theme.StoreHost.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.Switch;

import com.android.inputmethod.latin.KeyboardHost;
import com.android.inputmethod.latin.settings.theme.InternalFontActivityTest;
import com.android.inputmethod.latin.settings.theme.NewThemeActivity;
import com.android.inputmethod.latin.settings.theme.StoreHost;
import com.lantavel.common.remotemodule.ui.ViewIds;
import com.sms.common.fontpickermodule.FontItem;
import com.sms.common.fontpickermodule.FontPickerIds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The sound and font pages of the theme store, as the launcher shows them. */
@RunWith(RobolectricTestRunner.class)
public class SoundFontPagesTest {
    @Rule
    public final TestRule server = StoreHost.rule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        SoundActivityTest.resetSingletons(app);
        InternalFontActivityTest.resetFontSingletons();
    }

    @Test
    public void soundPage() throws Exception {
        KeyboardHost.install(SoundActivityTest.PACK, "sound_piano.wav", new byte[] {1, 2, 3, 4});
        NewThemeActivity activity = openTab("Sounds");
        View page = activity.findViewById(R.id.sounds_fragment);
        android.widget.GridView list = (android.widget.GridView) page.findViewById(ViewIds.remote_local_list_view);
        List<String> shown = new ArrayList<String>();
        // Titles come from the adapter, not from views, so items not laid out are included.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((com.lantavel.common.remotemodule.core.data.ThemeItem) list.getAdapter().getItem(i)).title);
        }
        // The order is fixed: More Sounds first, then Default and Tone, then the installed pack's
        // Piano.
        assertEquals("[More Sounds, Default, Tone, Piano]", shown.toString());

        // Piano sits at position 3; selecting it brings its view into the grid, since cell can
        // only find views that exist.
        list.setSelection(3);
        idle(200);
        SoundActivityTest.cell(page, "Piano").performClick();
        idle(500);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(SoundActivityTest.PACK + ":sound_piano.wav", prefs.getString("pref_keyboard_key_sound_path", ""));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // The settings button toggles the switch container: the first click hides it, the second
        // shows it again before the switches are used.
        page.findViewById(ViewIds.sound_settings).performClick();
        assertEquals(View.GONE, page.findViewById(ViewIds.sound_switch_container).getVisibility());
        page.findViewById(ViewIds.sound_settings).performClick();
        ((Switch) page.findViewById(ViewIds.sound_switch)).performClick();
        // Turning sound off writes sound_on false and updates the sound manager at once, with no
        // idle in between.
        assertEquals(false, prefs.getBoolean("sound_on", true));
        assertEquals(false, SoundManager.getInstance(app).isSoundOn());
        ((Switch) page.findViewById(ViewIds.sound_switch)).performClick();
        ((Switch) page.findViewById(ViewIds.vibrate_switch)).performClick();
        // The true default makes a missing value fail the check.
        assertEquals(false, prefs.getBoolean("vibrate_on", true));
        SeekBar volume = (SeekBar) page.findViewById(ViewIds.sound_seek_bar);
        // Bar position 55 becomes volume 0.55 in both the sound manager and the stored preference
        // once onStopTrackingTouch is called by hand.
        volume.setProgress(55);
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        assertEquals(0.55f, SoundManager.getInstance(app).getKeypressVolume(), 0.001f);
        assertEquals(0.55f, prefs.getFloat("pref_keypress_sound_volume", -1), 0.001f);
    }

    @Test
    public void fontPage() throws Exception {
        InternalFontActivityTest.installFontApp();
        KeyboardHost.install(FONT_APP, "fonts/Neat.ttf", new byte[] {1});
        NewThemeActivity activity = openTab("Fonts");
        GridView grid = (GridView) activity.findViewById(FontPickerIds.font_picker_gridview);
        // each font of the app once
        assertEquals(2, grid.getAdapter().getCount());
        int cool = InternalFontActivityTest.position(grid, "Cool");
        assertTrue(cool >= 0);
        // getChildAt indexes only on-screen children, so the adapter position minus the first
        // visible position picks the clicked view.
        grid.performItemClick(grid.getChildAt(cool - grid.getFirstVisiblePosition()), cool, cool);
        idle(500);
        // The stored key is the font app package, a colon and the font's asset path.
        String key = FONT_APP + ":fonts/Cool.ttf";
        assertEquals(key, PreferenceManager.getDefaultSharedPreferences(app).getString("pref_key_ttffont_select", null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Without the font app the page offers "More Fonts", which opens the font app's store page. */
    @Test
    public void moreFontsOpensTheFontAppStorePage() {
        NewThemeActivity activity = openTab("Fonts");
        GridView grid = (GridView) activity.findViewById(FontPickerIds.font_picker_gridview);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("More Fonts", ((FontItem) grid.getAdapter().getItem(0)).getDisplayName());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent market = null;
        // Drains every started activity and keeps the last one whose data mentions FONT_APP, so
        // other activities started along the way do not matter.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (String.valueOf(i.getData()).contains(FONT_APP)) market = i;
        }
        assertTrue(market != null);
        // Opening the store page chooses no font: the preference is still absent.
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(app).getString("pref_key_ttffont_select", null));
    }
}
