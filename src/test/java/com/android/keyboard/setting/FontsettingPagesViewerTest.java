/*
 * Tests the font settings screen and the scan screen it starts. putFontOnStorage writes a small
 * file into a Fonts folder on external storage. openFontScreenAndScan opens the font screen, takes
 * the scan intent it started, and runs the scan screen until that screen finishes, after which the
 * font pages show what was found. tap lays a grid out and clicks a cell built by its adapter. The
 * tests then check the stored font key, the preview dialog, the selection mark and the full-scan
 * button.
 */
package com.android.keyboard.setting;

import static com.android.inputmethod.latin.KeyboardHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.android.keyboard.resources.IdResources;
import com.android.keyboard.scanfonts.ScanTtfFontsDialog;
import com.android.keyboard.view.ThemePreviewDialog;
import com.lantavel.common.uimodule.SlidingTabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Font settings: a scan finds the fonts, a tap makes one the keyboard font and shows the preview. */
@RunWith(RobolectricTestRunner.class)
public class FontsettingPagesViewerTest {

    static File putFontOnStorage(String name) throws Exception {
        // Fonts directly under the storage root is where the simple scan finds Comic.ttf; the last
        // test puts a file elsewhere, for the full scan to find.
        File dir = new File(Environment.getExternalStorageDirectory(), "Fonts");
        dir.mkdirs();
        File font = new File(dir, name);
        FileOutputStream out = new FileOutputStream(font);
        out.write(new byte[] { 0, 1, 0, 0 });
        out.close();
        return font;
    }

    /** Runs the scan screen the font screen started until it closes (the scan has its own thread). */
    static void runScanDialog(Intent scan) throws Exception {
        // The intent must name the scan screen, and that same intent builds the screen, so its
        // scantype extra reaches it.
        assertEquals(ScanTtfFontsDialog.class.getName(), scan.getComponent().getClassName());
        Activity dialog = Robolectric.buildActivity(ScanTtfFontsDialog.class, scan).setup().get();
        // The scan runs on its own thread, so waitFor polls until the scan screen finishes itself;
        // the idle then lets the main looper run what was posted meanwhile, before the pages are
        // read.
        waitFor(dialog::isFinishing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static FontsettingPagesViewer openFontScreenAndScan() throws Exception {
        ShadowChoreographer.setPaused(true);
        FontsettingPagesViewer viewer = Robolectric.buildActivity(FontsettingPagesViewer.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // Opening the font screen starts the scan at once, so the next recorded intent is the
        // scan, with scantype "simple".
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals("simple", scan.getStringExtra("scantype"));
        runScanDialog(scan);
        return viewer;
    }

    static void tap(GridView grid, int position) {
        // Measuring and laying out at 1080x1920 gives the grid a size before the item click is
        // performed.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View cell = grid.getAdapter().getView(position, null, grid);
        // The position is passed as the item id as well.
        grid.performItemClick(cell, position, position);
    }

    @Test
    public void fontSettingsScanTapStoresFontAndShowsPreview() throws Exception {
        File font = putFontOnStorage("Comic.ttf");
        FontsettingPagesViewer viewer = openFontScreenAndScan();

        ViewGroup strip = (ViewGroup) ((SlidingTabLayout) viewer.findViewById(IdResources.theme_pagertab)).getTabStrip();
        // The tab order is fixed: local fonts first, sdcard fonts second.
        assertEquals("LOCAL FONTS", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("SDCARD FONTS", ((TextView) strip.getChildAt(1)).getText().toString());

        GridView local = (GridView) viewer.localFontsPage.findViewById(IdResources.gridview);
        assertEquals("Default", ((TextView) local.getAdapter().getView(0, null, local)
                .findViewById(IdResources.theme_preview_fontname)).getText().toString());
        GridView sdcard = (GridView) viewer.sdcardFontsPage.findViewById(IdResources.gridview);
        // Exactly one sdcard font: the Comic.ttf written before the scan.
        assertEquals(1, sdcard.getAdapter().getCount());

        tap(sdcard, 0);
        // The stored value is "sdcard:" followed by the file's full path, which here ends in
        // /Fonts/Comic.ttf under the external storage directory.
        assertEquals("sdcard:" + font.getPath(), PreferenceManager.getDefaultSharedPreferences(viewer)
                .getString("pref_key_ttffont_select", null));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof ThemePreviewDialog);
        assertTrue(preview.isShowing());
        // A view newly built by the adapter reflects the new selection, so cell 0 shows the
        // selected mark.
        View mark = sdcard.getAdapter().getView(0, null, sdcard).findViewById(IdResources.theme_preview_icon_select);
        assertEquals(View.VISIBLE, mark.getVisibility());
    }

    @Test
    public void moreOnlineFontsOpensTheStoreSearch() throws Exception {
        FontsettingPagesViewer viewer = openFontScreenAndScan();
        viewer.localFontsPage.findViewById(IdResources.moreonlinefont).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/search?q=Flipfont&c=apps", store.getDataString());
    }

    @Test
    public void emptyStorageShowsFullScanWhichSearchesTheWholeStorage() throws Exception {
        FontsettingPagesViewer viewer = openFontScreenAndScan();
        View fullScan = viewer.sdcardFontsPage.findViewById(IdResources.fullscan);
        // No font was written in this test, so the simple scan found none and the full-scan button
        // is offered.
        assertEquals(View.VISIBLE, fullScan.getVisibility());

        // a font deep in the storage is found only by the full scan
        File dir = new File(Environment.getExternalStorageDirectory(), "a/b/c");
        dir.mkdirs();
        // An empty Deep.ttf three folders down, outside Fonts.
        new FileOutputStream(new File(dir, "Deep.ttf")).close();
        fullScan.performClick();
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The full scan passes an empty scantype, where the quick scan passes "simple".
        assertEquals("", scan.getStringExtra("scantype"));
        runScanDialog(scan);

        GridView sdcard = (GridView) viewer.sdcardFontsPage.findViewById(IdResources.gridview);
        assertEquals(1, sdcard.getAdapter().getCount());
        // Once the full scan has found a font, the button is hidden.
        assertEquals(View.GONE, fullScan.getVisibility());
    }
}
