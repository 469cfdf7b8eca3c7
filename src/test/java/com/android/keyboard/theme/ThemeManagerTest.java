/*
 * Checks that a theme scan reports installed theme packs to a registered listener. The test
 * installs two packages, marks one as the keyboard's current layout, resets the ThemeManager
 * singleton and requests a scan. It then waits for the final message and checks the sequence of
 * what codes and the ThemeItem carried in the middle message.
 */
package com.android.keyboard.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.android.inputmethod.latin.KeyboardHost;
import com.lantavel.common.remotemodule.core.data.ThemeItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** ThemeManager: the installed-theme scan on its worker thread, reported to listeners. */
@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    @Test
    public void scanReportsInstalledThemePacksToListeners() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String pkg : new String[] {"com.lantavel.themestudio.lovebird", "com.example.other"}) {
            KeyboardHost.install(pkg);
        }
        // Naming the themestudio package as the layout value is what makes its reported item
        // marked as used.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_keyboard_layout_20110916", "com.lantavel.themestudio.lovebird").commit();
        final List<Message> got = new ArrayList<Message>();
        Handler listener = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied because a Handler's message is recycled after handleMessage returns;
                // keeping the original would leave its fields cleared.
                got.add(Message.obtain(msg));
            }
        };
        // the singleton outlives each test's Application: start from this one
        ReflectionHelpers.setStaticField(ThemeManager.class, "sInstance", null);
        ThemeManager manager = ThemeManager.getInstance(app);
        manager.addListener(listener);
        manager.requestScan(false);
        // The scan runs on a worker thread, so the test waits up to 5000 ms for a last message
        // with what 10002.
        KeyboardHost.waitUntil(() -> !got.isEmpty() && got.get(got.size() - 1).what == 10002, 5000);
        assertEquals(10000, got.get(0).what);
        assertEquals(10002, got.get(got.size() - 1).what);
        // Three messages: a first with what 10000, a last with what 10002, and one in between, so
        // only one installed package is reported.
        assertEquals(3, got.size());
        ThemeItem item = (ThemeItem) got.get(1).obj;
        assertEquals("com.lantavel.themestudio.lovebird", item.pkg);
        assertTrue(item.install);
        assertTrue(item.used);
        // The listener is removed so the shared manager holds no handler from this test.
        manager.removeListener(listener);
    }
}
