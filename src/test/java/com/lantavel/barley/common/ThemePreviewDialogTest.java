/*
 * Tests the keyboard preview dialog opened by tapping a local theme cover in the store.
 * openPreview opens the Local tab, clicks the first cover found and idles 1000 ms. It then
 * discards one started activity and returns the latest dialog. The tests check the text field, the
 * hidden share button and the rate animation. They check that the rate, emoji and more buttons
 * start the expected intents, where the emoji target depends on whether the plugin package is
 * installed. Closing after typing shows the fullscreen ad on the first preview only.
 */
package com.lantavel.barley.common;

import static com.android.inputmethod.latin.settings.theme.StoreHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.inputmethod.latin.KeyboardHost;
import com.android.inputmethod.latin.settings.theme.NewThemeActivity;
import com.android.inputmethod.latin.settings.theme.StoreHost;
import com.google.android.gms.ads.AdActivity;
import com.lantavel.common.remotemodule.ui.ViewIds;
import com.privirix.theme.whiteblue.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The keyboard preview dialog, opened by tapping a local theme in the store. */
@RunWith(RobolectricTestRunner.class)
public class ThemePreviewDialogTest {
    /**
     * Emoji plugin package: installed in one test, looked for in the store intent's data in
     * another.
     */
    private static final String TWEMOJI = "com.sampleapps.emojiplugin.twemoji";

    @Rule
    public final TestRule server = StoreHost.rule();

    private final Application app = RuntimeEnvironment.getApplication();

    private ThemePreviewDialog openPreview() throws InterruptedException {
        NewThemeActivity activity = StoreHost.openTab("Local");
        View page = activity.getFragmentManager().findFragmentById(R.id.local_theme_fragment).getView();
        // Waits for a cover view in the Local fragment's view and clicks the first one found.
        StoreHost.waitForView(page, ViewIds.remote_compat_theme_cover).performClick();
        idle(1000);
        // Takes one started activity off the queue, so later getNextStartedActivity calls see only
        // what the dialog's buttons start.
        shadowOf(app).getNextStartedActivity();
        return (ThemePreviewDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void previewShowsTextFieldAndShakesTheRateButton() throws Exception {
        ThemePreviewDialog dialog = openPreview();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.tpd_try_theme_edit).isShown());
        assertEquals(View.GONE, dialog.findViewById(R.id.tpd_btn_share).getVisibility());
        // the rate button starts shaking half a second after the dialog shows
        assertTrue(dialog.rateAnimator.isStarted() || dialog.rateAnimator.isRunning());
        dialog.findViewById(R.id.tpd_tv_rate).performClick();
        Intent rate = shadowOf(app).getNextStartedActivity();
        // The rate intent names this app's own package, and the click also closes the dialog.
        assertTrue(rate.getDataString().contains(app.getPackageName()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emojiButtonOpensPluginScreenWhenThePluginIsInstalled() throws Exception {
        KeyboardHost.install(TWEMOJI);
        ThemePreviewDialog dialog = openPreview();
        dialog.findViewById(R.id.tpd_btn_emoji).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        // Compared by class name string, not by class.
        assertEquals("com.android.inputmethod.latin.settings.moreapp.EmojiPluginActivity",
                started.getComponent().getClassName());
    }

    @Test
    public void emojiButtonOpensTheStoreWhenThePluginIsMissing() throws Exception {
        ThemePreviewDialog dialog = openPreview();
        dialog.findViewById(R.id.tpd_btn_emoji).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getDataString().contains(TWEMOJI));
    }

    @Test
    public void moreThemesButtonOpensTheThemeLink() throws Exception {
        ThemePreviewDialog dialog = openPreview();
        dialog.findViewById(R.id.tpd_btn_more).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The intent data must equal the link string resource exactly.
        assertEquals(app.getString(R.string.tpd_more_theme_link), started.getDataString());
    }

    /** Closed after trying the keyboard for a while, the preview shows the fullscreen ad; a second one within its interval shows none. */
    @Test
    public void closingThePreviewShowsTheFullscreenAdOncePerInterval() throws Exception {
        NewThemeActivity activity = StoreHost.openTab("Local");
        View cover = StoreHost.waitForView(activity.getFragmentManager().findFragmentById(R.id.local_theme_fragment).getView(),
                ViewIds.remote_compat_theme_cover);
        // The same cover opens two previews in one store; only the first close may start the ad
        // activity.
        for (int preview = 1; preview <= 2; preview++) {
            cover.performClick();
            // 3000 ms of looper time stands for trying the keyboard before closing.
            idle(3000);
            // Empties the started-activity queue so the check below sees only what closing the
            // dialog starts.
            while (shadowOf(app).getNextStartedActivity() != null) {
            }
            ThemePreviewDialog dialog = (ThemePreviewDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.tpd_try_theme_edit)).setText("hello");
            // Back closes the dialog after text was typed, as a user would close it.
            dialog.onBackPressed();
            idle(100);
            Intent ad = shadowOf(app).getNextStartedActivity();
            // Preview 1 expects the ad activity's class name; preview 2 expects null, meaning
            // nothing was started.
            assertEquals("preview " + preview, preview == 1 ? AdActivity.class.getName() : null,
                    ad == null ? null : ad.getComponent().getClassName());
        }
    }
}
