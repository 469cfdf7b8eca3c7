/*
 * Checks the wallpaper screen's portrait page: the tap is refused until the enable box is ticked,
 * then it launches PictureSelectActivity for the conversation background file. Once a picture is
 * saved and the result comes back, the cell shows the saved file; unticking later changes the
 * on-screen cell's mask. The test writes the picture file itself in place of the picture screen.
 */
package com.android.keyboard.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.android.keyboard.resources.IdResources;
import com.lantavel.common.uimodule.SlidingTabLayout;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** Wallpaper screen: each orientation has a switch and a cell that picks the picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPagesViewerTest {

    @Test
    public void wallpaperCellPicksPictureOnceEnabledAndShowsIt() throws Exception {
        // Paused before the activity is built, so frame callbacks wait for the main looper to be
        // advanced.
        ShadowChoreographer.setPaused(true);
        WallpaperPagesViewer viewer = Robolectric.buildActivity(WallpaperPagesViewer.class).setup().get();
        ViewGroup strip = (ViewGroup) ((SlidingTabLayout) viewer.findViewById(IdResources.theme_pagertab)).getTabStrip();
        assertEquals("PORTRAIT", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("LANDSCOPE", ((TextView) strip.getChildAt(1)).getText().toString());

        View portrait = (View) viewer.pageViews.get(0);
        GridView grid = (GridView) portrait.findViewById(IdResources.gridview);
        FontsettingPagesViewerTest.tap(grid, 0);
        // While the background is disabled, a tap only shows this toast and starts nothing.
        assertEquals("Pls enable conversation background!", ShadowToast.getTextOfLatestToast());

        ((CheckBox) portrait.findViewById(IdResources.enablewallpaper)).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(viewer);
        // Ticking the box enables the background image and sets the reset flag in the default
        // preferences.
        assertTrue(prefs.getBoolean("pref_key_conv_enable_bkimage", false));
        assertTrue(prefs.getBoolean("pref_theme_theme_reset_flag", false));

        FontsettingPagesViewerTest.tap(grid, 0);
        ShadowActivity.IntentForResult pick = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(PictureSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The same request code and filename the picture screen is expected to return and write.
        assertEquals(102, pick.requestCode);
        assertEquals("conv_bk_image.png", pick.intent.getStringExtra("filename"));

        // the picture screen saved the picked picture and closed
        Bitmap picture = Bitmap.createBitmap(60, 46, Bitmap.Config.ARGB_8888);
        // Magenta, so pixel 1,1 of the shown picture can be compared with it.
        picture.eraseColor(Color.MAGENTA);
        FileOutputStream out = viewer.openFileOutput("conv_bk_image.png", 0);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The result is RESULT_CANCELED with no data, yet the rebuilt cell below shows the file,
        // so the cell is drawn from the saved file and not from the result.
        shadowOf(viewer).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);

        View cell = grid.getAdapter().getView(0, null, grid);
        BitmapDrawable shown = (BitmapDrawable) cell.findViewById(IdResources.theme_preview_icon).getBackground();
        assertEquals(Color.MAGENTA, shown.getBitmap().getPixel(1, 1));

        // switched off again, the cell on screen loses its selected (clear) mask
        ((CheckBox) portrait.findViewById(IdResources.enablewallpaper)).performClick();
        // Two taps on the disabled page; the mask is then read from the laid-out child, not from a
        // fresh adapter cell.
        FontsettingPagesViewerTest.tap(grid, 0);
        FontsettingPagesViewerTest.tap(grid, 0);
        ColorDrawable mask = (ColorDrawable) grid.getChildAt(0).findViewById(IdResources.theme_preview_icon_mask).getBackground();
        assertEquals(0x55cccccc, mask.getColor());
    }
}
