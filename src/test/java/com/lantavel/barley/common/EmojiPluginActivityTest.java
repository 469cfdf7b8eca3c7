package com.lantavel.barley.common;

import static com.android.inputmethod.latin.KeyboardHost.waitFor;
import static com.android.inputmethod.latin.settings.theme.StoreHost.cover;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.android.inputmethod.latin.KeyboardHost;
import com.android.inputmethod.latin.settings.theme.StoreHost;
import com.lantavel.common.remotemodule.ui.themestyle.CompatListView;
import com.privirix.theme.whiteblue.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The emoji plugin screen: the plugins of the content server; installed ones apply, others open the store. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPluginActivityTest {
    @Rule
    public final TestRule server = StoreHost.rule();

    @Test
    public void emojiPluginScreenAppliesInstalledPluginAndOpensStoreForOthers() throws Exception {
        KeyboardHost.install("com.emojiplugin.round");

        EmojiPluginActivity activity = StoreHost.start(EmojiPluginActivity.class, null);
        CompatListView list = activity.findViewById(R.id.remote_online_list_view);
        waitFor(() -> list.getThemeCount() == 4);

        cover(list, "Round Emoji").performClick();
        assertEquals("com.emojiplugin.round", ThemeSettings.getCurrentTheme(activity));

        cover(list, "Twemoji").performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().contains("id=com.emojiplugin.twemoji"));

        // the back arrow closes the screen
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }
}
