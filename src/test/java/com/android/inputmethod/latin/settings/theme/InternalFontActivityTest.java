/*
 * Tests InternalFontActivity, the font grid fed by an installed font app. setUp pauses the
 * choreographer and clears the font singletons so each test starts from fresh state.
 * installFontApp installs an app that carries one font asset. The first test picks that font and
 * checks the stored key, the dialog shown, the loaded typeface and the preview cell. The second
 * test sends package-added and package-removed broadcasts and checks that the grid gains and then
 * loses the font. The static helpers are public for reuse by other tests.
 */
package com.android.inputmethod.latin.settings.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.inputmethod.latin.KeyboardHost;
import com.android.keyboard.theme.ThemeManager;
import com.lantavel.barley.common.FontPreferences;
import com.lantavel.barley.common.ThemeSettings;
import com.sms.common.fontpickermodule.FontItem;
import com.sms.common.fontpickermodule.FontLoader;
import com.sms.common.fontpickermodule.FontPickerIds;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The font screen (drawer item 3): the fonts of the installed font app, picked for the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class InternalFontActivityTest {
    /**
     * Package of the font app. It is also the prefix of stored font keys, in the form
     * package:asset-path.
     */
    public static final String FONT_APP = "com.crazygame.keyboard.font";

    private Application app;

    @Before
    public void setUp() {
        // With frames paused, UI work advances only when the tests idle the main looper, here in
        // 200 ms steps through idle().
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        // Runs before each test, because a singleton left from an earlier test would still carry
        // that test's context.
        resetFontSingletons();
    }

    /** The font singletons of an earlier test in this sandbox hold its context. */
    public static void resetFontSingletons() {
        // Clearing the static fields lets the next use create new instances for the current
        // application.
        ReflectionHelpers.setStaticField(FontPreferences.class, "instance", null);
        ReflectionHelpers.setStaticField(ThemeSettings.class, "instance", null);
        ReflectionHelpers.setStaticField(ThemeManager.class, "sInstance", null);
    }

    /** The font app: another app whose assets hold fonts/<name>.ttf. */
    public static void installFontApp() throws Exception {
        // The single asset fonts/Cool.ttf holds the bytes of the project's bundled Times.ttf, so
        // it parses as a real font. The path is relative to the working directory, so it resolves
        // only from the module root.
        KeyboardHost.install(FONT_APP, "fonts/Cool.ttf", Files.readAllBytes(new File("src/main/assets/fonts/Times.ttf").toPath()));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Returns -1 when no item has that display name, which the tests use to assert absence.
     */
    public static int position(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((FontItem) grid.getAdapter().getItem(i)).getDisplayName())) return i;
        }
        return -1;
    }

    @Test
    public void fontScreen() throws Exception {
        installFontApp();
        InternalFontActivity activity = Robolectric.buildActivity(InternalFontActivity.class).setup().visible().get();
        idle();
        GridView grid = (GridView) activity.findViewById(FontPickerIds.font_picker_gridview);
        int cool = position(grid, "Cool");
        assertTrue(cool >= 0);
        // Checks that no grid item carries the display name "default" once the font app's fonts
        // are listed.
        assertEquals(-1, position(grid, "default"));

        // Uses child index = adapter position minus first visible position. The cell is looked up
        // again after the click because the grid may have rebuilt it.
        View cell = grid.getChildAt(cool - grid.getFirstVisiblePosition());
        grid.performItemClick(cell, cool, cool);
        idle();
        // The expected stored key joins the package and the asset path with a colon.
        String key = FONT_APP + ":fonts/Cool.ttf";
        assertEquals(key, PreferenceManager.getDefaultSharedPreferences(app).getString("pref_key_ttffont_select", null));
        // Picking a font shows a dialog, which must still be showing after idling.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the keyboard and the grid's preview use the chosen font
        Typeface chosen = FontLoader.loadTypeface(app, key);
        assertNotSame(Typeface.DEFAULT, chosen);
        assertNotNull(ThemeManager.getInstance(app).getTypeface());
        cell = grid.getChildAt(cool - grid.getFirstVisiblePosition());
        // assertSame requires the preview to hold the very Typeface instance that loadTypeface
        // returns for the key, not just an equal one.
        assertSame(chosen, ((TextView) cell.findViewById(FontPickerIds.font_preview)).getTypeface());
        assertEquals(View.VISIBLE, cell.findViewById(FontPickerIds.font_preview_icon_select).getVisibility());
    }

    /** Without the font app only the default font is offered; installing it brings its fonts in, removing it takes them out. */
    @Test
    public void installingTheFontAppRefreshesTheGrid() throws Exception {
        InternalFontActivity activity = Robolectric.buildActivity(InternalFontActivity.class).setup().visible().get();
        idle();
        GridView grid = (GridView) activity.findViewById(FontPickerIds.font_picker_gridview);
        // Without the font app the grid holds exactly one item, and that item is the default.
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(((FontItem) grid.getAdapter().getItem(0)).isDefault());

        installFontApp();
        // The package: URI names the added package. The grid is expected to refresh from this
        // broadcast alone.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + FONT_APP)));
        idle();
        assertTrue(position(grid, "Cool") >= 0);

        // Deletes the package before broadcasting, so the refresh no longer finds the font app's
        // assets.
        shadowOf(app.getPackageManager()).deletePackage(FONT_APP);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + FONT_APP)));
        idle();
        assertEquals(-1, position(grid, "Cool"));
        // a font key whose app is gone gives the default typeface
        assertSame(Typeface.DEFAULT, FontLoader.loadTypeface(app, FONT_APP + ":fonts/Gone.ttf"));
    }
}
