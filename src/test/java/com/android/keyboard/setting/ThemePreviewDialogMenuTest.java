/*
 * Checks the preview dialog shown after a colour preset is picked, and the settings screen's
 * options menu. Both tests open ThemeColorPagesViewer and pick the preset at position 1, which
 * brings up a ThemePreviewDialog. Links are checked through the application shadow's queue of
 * started activities.
 */
package com.android.keyboard.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.android.keyboard.resources.IdResources;
import com.android.keyboard.view.ThemePreviewDialog;
import com.privirix.theme.whiteblue.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The keyboard preview after a change, and the rate / more-apps menu of the settings screens. */
@RunWith(RobolectricTestRunner.class)
public class ThemePreviewDialogMenuTest {

    /**
     * Started-activity intents are read from this application's shadow, not from the activity's.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private ThemeColorPagesViewer openAndPickPreset() {
        ShadowChoreographer.setPaused(true);
        ThemeColorPagesViewer viewer = Robolectric.buildActivity(ThemeColorPagesViewer.class).setup().get();
        GridView themes = (GridView) viewer.colorThemesPage.findViewById(IdResources.gridview);
        FontsettingPagesViewerTest.tap(themes, 1);
        // One 100 ms step lets the preview dialog that follows the pick come up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return viewer;
    }

    @Test
    public void previewDialogMoreAndRateButtons() {
        openAndPickPreset();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof ThemePreviewDialog);
        assertTrue(preview.isShowing());

        preview.findViewById(R.id.tpd_btn_more).performClick();
        // The more button dismisses the dialog before opening the link.
        assertFalse(preview.isShowing());
        assertEquals(app.getString(R.string.tpd_more_theme_link),
                shadowOf(app).getNextStartedActivity().getDataString());

        // Shown again because the more button dismissed it, so the rate view can still be clicked.
        preview.show();
        preview.findViewById(R.id.tpd_tv_rate).performClick();
        String market = shadowOf(app).getNextStartedActivity().getDataString();
        // The rate link ends with the app's own package id; the URL is printed if the check fails.
        assertTrue(market, market.endsWith("id=" + app.getPackageName()));
    }

    @Test
    public void optionsMenuRatesAndOpensMoreApps() {
        ThemeColorPagesViewer viewer = openAndPickPreset();
        // Clears intents queued earlier, so the next one read comes from the menu click.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(viewer).clickMenuItem(IdResources.menu_rate);
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertTrue(rate.getDataString(), rate.getDataString().endsWith("id=" + app.getPackageName()));

        shadowOf(viewer).clickMenuItem(IdResources.menu_app);
        // The more-apps item starts that activity by its class name.
        assertEquals("com.android.inputmethod.latin.settings.moreapp.MoreAppActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
