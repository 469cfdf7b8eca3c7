package com.lantavel.barley.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.latin.settings.theme.NewThemeActivity;
import com.lantavel.common.remotemodule.ui.ViewIds;
import com.lantavel.common.uimodule.SlidingTabLayout;
import com.lantavel.stubs.ContentServer;
import com.privirix.theme.whiteblue.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The keyboard preview dialog, opened by tapping a local theme in the store. */
@RunWith(RobolectricTestRunner.class)
public class ThemePreviewDialogTest {
    private static final String TWEMOJI = "com.sampleapps.emojiplugin.twemoji";

    private Application app;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        ContentServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        ContentServer.stop();
    }

    private static void idle(long ms) {
        // in small steps, so that frames and the splash countdown follow the clock
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - t)));
        }
    }

    private ThemePreviewDialog openPreview() {
        NewThemeActivity activity = Robolectric.buildActivity(NewThemeActivity.class).setup().get();
        idle(8000);
        SlidingTabLayout tabs = (SlidingTabLayout) activity.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getTabStrip()).getChildAt(2).performClick();
        idle(1500);
        View page = activity.getFragmentManager().findFragmentById(R.id.local_theme_fragment).getView();
        try {
            com.lantavel.common.remotemodule.ui.themestyle.LocalThemeFragmentTest
                    .waitForView(page, ViewIds.remote_compat_theme_cover).performClick();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle(1000);
        shadowOf(app).getNextStartedActivity();
        return (ThemePreviewDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void previewShowsTextFieldAndShakesTheRateButton() {
        ThemePreviewDialog dialog = openPreview();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.tpd_try_theme_edit).isShown());
        assertEquals(View.GONE, dialog.findViewById(R.id.tpd_btn_share).getVisibility());
        // the rate button starts shaking half a second after the dialog shows
        assertTrue(dialog.rateAnimator.isStarted() || dialog.rateAnimator.isRunning());
        dialog.findViewById(R.id.tpd_tv_rate).performClick();
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertTrue(rate.getDataString().contains(app.getPackageName()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emojiButtonOpensPluginScreenWhenThePluginIsInstalled() {
        PackageInfo info = new PackageInfo();
        info.packageName = TWEMOJI;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = TWEMOJI;
        shadowOf(app.getPackageManager()).installPackage(info);
        ThemePreviewDialog dialog = openPreview();
        dialog.findViewById(R.id.tpd_btn_emoji).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.inputmethod.latin.settings.moreapp.EmojiPluginActivity",
                started.getComponent().getClassName());
    }

    @Test
    public void emojiButtonOpensTheStoreWhenThePluginIsMissing() {
        ThemePreviewDialog dialog = openPreview();
        dialog.findViewById(R.id.tpd_btn_emoji).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getDataString().contains(TWEMOJI));
    }

    @Test
    public void moreThemesButtonOpensTheThemeLink() {
        ThemePreviewDialog dialog = openPreview();
        dialog.findViewById(R.id.tpd_btn_more).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getString(R.string.tpd_more_theme_link), started.getDataString());
    }
}
