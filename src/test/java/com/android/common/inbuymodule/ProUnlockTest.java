package com.android.common.inbuymodule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import com.android.inputmethod.latin.settings.theme.NewThemeActivity;
import com.lantavel.common.remotemodule.core.drawable.InstalledPackageCache;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ProUnlockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // the installed-package list is cached for the process; each test installs its own
        InstalledPackageCache.getInstance().clearCache();
    }

    private void installThemes(int count) {
        for (int i = 1; i <= count; i++) {
            PackageInfo theme = new PackageInfo();
            theme.packageName = "com.lantavel.themestudio.theme" + i;
            theme.applicationInfo = new ApplicationInfo();
            theme.applicationInfo.packageName = theme.packageName;
            shadowOf(app.getPackageManager()).installPackage(theme);
        }
    }

    /** Opens the theme store; its local page scans the installed themes on a worker thread. */
    private void openStore() throws Exception {
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(app, NewThemeActivity.class).putExtra(NewThemeActivity.KEY_NEED_SHOW_SPLASH, false);
        Robolectric.buildActivity(NewThemeActivity.class, intent).setup();
        long end = System.nanoTime() + 4_000_000_000L;
        while (!AdUpdateHelper.isProVersion(app) && System.nanoTime() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void fiveInstalledOnlineThemesUnlockPro() throws Exception {
        installThemes(5);
        openStore();
        assertTrue(AdUpdateHelper.isProVersion(app));
        assertTrue(AdUpdateHelper.isAdFree(app));
        assertFalse(AdUpdateHelper.hasPurchased(app));
    }

    @Test
    public void fourInstalledOnlineThemesDoNot() throws Exception {
        installThemes(4);
        openStore();
        assertFalse(AdUpdateHelper.isProVersion(app));
        assertFalse(AdUpdateHelper.isAdFree(app));
    }
}
