/*
 * Tests the colour picker dialog opened from the colour theme screen, with native graphics so that
 * drawable colours can be read back. openPicker taps the first theme cell in the screen's grid and
 * returns the latest dialog. field parses an RGB EditText, and swatch reads a history swatch's
 * GradientDrawable colour through its CommonColorN id. The test touches the wheel, types a colour,
 * saves it with OK, and reopens the picker to find that colour first in the history.
 */
package com.android.keyboard.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.android.keyboard.resources.IdResources;
import com.android.keyboard.setting.ThemeColorPagesViewer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The colour picker of the colour theme screen: wheel, RGB fields, history swatches, OK. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPickerDialogTest {

    private AlertDialog openPicker(ThemeColorPagesViewer viewer) {
        // The first idle lets the screen settle before its grid is read; the second lets the
        // dialog show before it is fetched as the latest one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        GridView themes = (GridView) viewer.findViewById(IdResources.gridview);
        // The clicked cell is built by the adapter for position 0 and passed to performItemClick
        // with that position.
        themes.performItemClick(themes.getAdapter().getView(0, null, themes), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static int field(AlertDialog picker, int id) {
        // An empty or non-numeric field throws NumberFormatException, which fails the test.
        return Integer.parseInt(((EditText) picker.findViewById(id)).getText().toString());
    }

    private static int swatch(AlertDialog picker, int n) {
        // Swatch ids are looked up by name (CommonColor1, CommonColor2 and so on), because n is
        // only known at run time.
        int id = picker.getContext().getResources().getIdentifier("CommonColor" + n, "id",
                picker.getContext().getPackageName());
        return ((GradientDrawable) picker.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void colorPickerWheelFieldsSwatchesAndOk() {
        // With the choreographer paused, animation frames run only when the clock is advanced.
        ShadowChoreographer.setPaused(true);
        ThemeColorPagesViewer viewer = Robolectric.buildActivity(ThemeColorPagesViewer.class).setup().get();
        AlertDialog picker = openPicker(viewer);
        // Nothing has been saved yet, so swatch 15 is white.
        assertEquals(Color.WHITE, swatch(picker, 15));

        // a touch on the wheel's rim, right of the centre, picks a saturated red
        ColorPickerView wheel = (ColorPickerView) picker.findViewById(IdResources.ColorPickerView);
        // Laid out at 400x400, the wheel has its centre at (200, 200); the touch at x=395, y=200
        // lies 195 px to the right of it, near the rim.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 400, 400);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 395, 200, 0));
        assertNotEquals(field(picker, IdResources.r), field(picker, IdResources.b));
        // Red within 30 of 255, and different from blue, shows that a saturated red was picked.
        assertEquals(255, field(picker, IdResources.r), 30);

        ((EditText) picker.findViewById(IdResources.r)).setText("18");
        ((EditText) picker.findViewById(IdResources.g)).setText("52");
        ((EditText) picker.findViewById(IdResources.b)).setText("86");
        picker.findViewById(IdResources.ok).performClick();
        // OK stores the typed colour as #ff123456: 18, 52 and 86 are 0x12, 0x34 and 0x56, and ff
        // is full alpha.
        assertEquals("#ff123456", PreferenceManager.getDefaultSharedPreferences(viewer)
                .getString("pref_theme_keyboard_bg", null));

        // the colour heads the history next time, and a tap on it fills the fields
        AlertDialog again = openPicker(viewer);
        assertEquals(Color.parseColor("#ff123456"), swatch(again, 1));
        int id = viewer.getResources().getIdentifier("CommonColor1", "id", viewer.getPackageName());
        // Tapping the first swatch copies its colour back into the fields, giving red 18 and blue
        // 86.
        again.findViewById(id).performClick();
        assertEquals(18, field(again, IdResources.r));
        assertEquals(86, field(again, IdResources.b));
    }
}
