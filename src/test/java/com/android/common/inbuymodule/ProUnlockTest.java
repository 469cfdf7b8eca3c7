/*
 * Robolectric tests that install a number of numbered theme packages, open the theme store, and
 * check the pro state it derives from them. Five installed themes switch on pro and ad-free
 * without recording a purchase. Four switch on neither. The package cache is cleared before each
 * test so the store sees only that test's installs.
 */
package com.android.common.inbuymodule;

import static com.android.inputmethod.latin.KeyboardHost.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.android.inputmethod.latin.KeyboardHost;
import com.android.inputmethod.latin.settings.theme.StoreHost;
import com.lantavel.common.remotemodule.core.drawable.InstalledPackageCache;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
            // Numbering starts at 1, so a count of 5 installs theme1 through theme5; only a
            // package entry is registered, with no contents.
            KeyboardHost.install("com.lantavel.themestudio.theme" + i);
        }
    }

    /** Opens the theme store; its local page scans the installed themes on a worker thread. */
    private void openStore() throws Exception {
        StoreHost.open();
        // The scan runs off the main thread, so this polls for up to 4 s; the result is ignored,
        // so in the four-theme case the wait simply times out and the assertions check the
        // unchanged state.
        waitUntil(() -> AdUpdateHelper.isProVersion(app), 4000);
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
