package com.lantavel.common.moreappmodule;

import static com.android.inputmethod.latin.KeyboardHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.inputmethod.latin.KeyboardHost;
import com.android.inputmethod.latin.settings.theme.StoreHost;
import com.privirix.theme.whiteblue.R;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sticker page of the theme store: the sticker list of the content server, installed stickers
 * marked, taps handed to the host; in a plain activity holding the store's sticker layout.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAppFragmentTest {

    public static class Host extends Activity implements DataListener {
        MoreAppFragment fragment;
        MoreAppItem clicked;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            MoreAppFragment.useNewLayout = true;
            setContentView(R.layout.emoji_sticker_layout);
            fragment = (MoreAppFragment) getFragmentManager().findFragmentById(R.id.emoji_sticker_content);
            fragment.setDataListener(this);
        }

        @Override public String getAppId() { return "emojisticker"; }
        @Override public void onItemsLoaded(ArrayList items) { }
        @Override public void prepareItems(ArrayList items) { }
        @Override public void handleItemClick(MoreAppItem item, ArrayList items) { clicked = item; }
    }

    @Rule
    public final TestRule server = StoreHost.rule();

    static View row(ListView list, String title) {
        return StoreHost.row(list, R.id.more_app_btn_title, title);
    }

    @Test
    public void stickerPageMarksInstalledStickersAndHandsTapsToTheHost() throws Exception {
        KeyboardHost.install("com.lantavel.sticker.dogs");

        Host host = StoreHost.start(Host.class, null);
        ListView list = host.findViewById(R.id.more_app_list);
        waitFor(() -> list.getAdapter().getCount() == 4);

        assertEquals(View.GONE, row(list, "Dogs").findViewById(R.id.more_app_download_btn).getVisibility());
        assertEquals(View.VISIBLE, row(list, "Cats").findViewById(R.id.more_app_download_btn).getVisibility());

        row(list, "Cats").findViewById(R.id.more_app_download_btn).performClick();
        assertEquals("com.lantavel.sticker.cats", host.clicked.appInfo.packageName);
        assertEquals("market://details?id=com.lantavel.sticker.cats", host.clicked.appInfo.clickUrl);
        row(list, "Dogs").findViewById(R.id.more_app_emoji_plugin_pressed_view).performClick();
        assertTrue(host.clicked.installed);
    }
}
