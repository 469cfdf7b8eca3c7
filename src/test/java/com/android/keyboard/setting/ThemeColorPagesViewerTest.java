/*
 * Exercises the colour theme screen: preset colour themes, the custom colour picker, the keyboard
 * theme row, the advanced per-element colour dialog and online colour themes stored in
 * preferences. Each test opens the activity through open(), which also binds the default
 * preferences the assertions read. Grid cells are read through the adapter, and idle() advances
 * the main looper so work posted after a tap finishes before the preferences are checked.
 */
package com.android.keyboard.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.keyboard.resources.IdResources;
import com.android.keyboard.theme.ThemeColorConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Colour theme screen: presets, the custom colour, keyboard themes, advanced colours, online themes. */
@RunWith(RobolectricTestRunner.class)
public class ThemeColorPagesViewerTest {

    /**
     * Set by open(); every test must call open() before reading it.
     */
    private SharedPreferences prefs;

    private ThemeColorPagesViewer open() {
        // Paused before the activity is built, so frame callbacks run only when the test advances
        // the main looper.
        ShadowChoreographer.setPaused(true);
        ThemeColorPagesViewer viewer = Robolectric.buildActivity(ThemeColorPagesViewer.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(viewer);
        return viewer;
    }

    private static GridView grid(View page, int id) {
        return (GridView) page.findViewById(id);
    }

    /**
     * Asks the adapter for a fresh cell, with no recycled view, so a label can be read whether or
     * not that position is laid out on screen.
     */
    private static String nameAt(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(IdResources.theme_preview_name)).getText().toString();
    }

    private void idle() {
        // Ten steps of 100 ms, one second in all, lets delayed work posted by a tap run before the
        // assertions.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void colorThemePresetAppliesColorsAndSetsThemeReset() {
        ThemeColorPagesViewer viewer = open();
        GridView themes = grid(viewer.colorThemesPage, IdResources.gridview);
        // Five presets, with the custom colour at position 0 ahead of the named colours.
        assertEquals(5, themes.getAdapter().getCount());
        assertEquals("Custom Color", nameAt(themes, 0));
        assertEquals("Purple", nameAt(themes, 2));

        FontsettingPagesViewerTest.tap(themes, 2);
        idle();
        // Picking the preset at position 2 writes its background colour, its name and its
        // position, sets the reset flag and shows a dialog.
        assertEquals("#ff9d85be", prefs.getString("pref_theme_keyboard_bg", null));
        assertEquals("Purple", prefs.getString("pref_theme_color_name", null));
        assertEquals(2, prefs.getInt("pref_theme_color_name_index", -1));
        assertTrue(prefs.getBoolean("pref_theme_theme_reset_flag", false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void customColorOpensThePickerAndKeepsTheBackground() {
        ThemeColorPagesViewer viewer = open();
        GridView themes = grid(viewer.colorThemesPage, IdResources.gridview);
        FontsettingPagesViewerTest.tap(themes, 0);
        // Tapping position 0 opens the RGB picker dialog instead of applying a preset.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(IdResources.r)).setText("10");
        ((EditText) picker.findViewById(IdResources.g)).setText("20");
        ((EditText) picker.findViewById(IdResources.b)).setText("30");
        // 10, 20 and 30 in hex are 0a, 14 and 1e, with full alpha, giving #ff0a141e.
        picker.findViewById(IdResources.ok).performClick();
        idle();

        assertFalse(picker.isShowing());
        assertEquals("#ff0a141e", prefs.getString("pref_theme_keyboard_bg", null));
        assertEquals("#ff0a141e", prefs.getString("pref_theme_custom_keyboard_bg", null));
        // The chosen colour is written both to the current and to the custom background
        // preference, and into the in-memory custom entry at position 0 of colorThemeList.
        assertEquals("#ff0a141e", ((ThemeColorConfig) viewer.colorThemeList.get(0)).getKeyboardBg());
    }

    @Test
    public void keyboardThemeRowStoresTheKeyboardTheme() {
        ThemeColorPagesViewer viewer = open();
        GridView row = grid(viewer.colorThemesPage, IdResources.gridviewpreview);
        // the entries naming a theme package show only when it is installed
        assertEquals(12, row.getAdapter().getCount());
        assertEquals("Night Cyan", nameAt(row, 1));
        FontsettingPagesViewerTest.tap(row, 1);
        // Tapping the row's second entry stores its layout value under the layout preference and
        // sets the reset flag.
        assertEquals("23", prefs.getString("pref_keyboard_layout_20110916", null));
        assertTrue(prefs.getBoolean("pref_theme_theme_reset_flag", false));
    }

    @Test
    public void advancedColorItemOpensTheColorDialog() {
        ThemeColorPagesViewer viewer = open();
        GridView items = grid(viewer.advancedColorPage, IdResources.gridview);
        // Five per-element colour items; position 2 edits the key text colour.
        assertEquals(5, items.getAdapter().getCount());
        assertEquals("Key TextColor", nameAt(items, 2));
        FontsettingPagesViewerTest.tap(items, 2);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(IdResources.AlphaSeekBar)).setProgress(255);
        ((SeekBar) dialog.findViewById(IdResources.RedSeekBar)).setProgress(16);
        ((SeekBar) dialog.findViewById(IdResources.GreenSeekBar)).setProgress(32);
        ((SeekBar) dialog.findViewById(IdResources.BlueSeekBar)).setProgress(48);
        // Seek bars 255, 16, 32 and 48 become ARGB hex ff, 10, 20 and 30, saved as #ff102030.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("#ff102030", prefs.getString("pref_theme_key_textcolor", null));
        assertTrue(prefs.getBoolean("pref_theme_theme_reset_flag", false));
    }

    @Test
    public void onlineColorThemesComeFirstAfterTheCustomColor() {
        Context app = RuntimeEnvironment.getApplication();
        // Written before open(), so the viewer reads the online themes as it builds its lists.
        app.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit().putString("online_color_themes0",
                "{\"colorthemes\":[{\"name\":\"Mint\",\"keyboardbgcolor\":\"#ff98ff98\",\"keybgcolor\":\"#00000000\","
                + "\"keytextcolor\":\"#ff000000\",\"keysuggestbgcolor\":\"#00000000\",\"keysuggesttextcolor\":\"#00000000\","
                + "\"keypreviewbgcolor\":\"#00000000\",\"keypreviewtextcolor\":\"#00000000\"}]}").commit();
        ThemeColorPagesViewer viewer = open();
        GridView themes = grid(viewer.colorThemesPage, IdResources.gridview);
        // Five presets plus one online theme, with the online theme placed at position 1, right
        // after the custom colour.
        assertEquals(6, themes.getAdapter().getCount());
        assertEquals("Mint", nameAt(themes, 1));
        FontsettingPagesViewerTest.tap(themes, 1);
        // Tapping the online entry applies its JSON colours, here the keyboard background and key
        // text colour.
        assertEquals("#ff98ff98", prefs.getString("pref_theme_keyboard_bg", null));
        assertEquals("#ff000000", prefs.getString("pref_theme_key_textcolor", null));
    }
}
