package com.lantavel.barley.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.android.common.inbuymodule.AdUpdateHelper;
import com.android.inputmethod.latin.settings.theme.NewThemeActivity;
import com.app.res.ResourceIds;
import com.lantavel.stubs.ContentServer;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the theme store without its splash, waiting (real time: lists and ads load) for an ad under rootId. */
    private NewThemeActivity openStore(int rootId) throws Exception {
        return openStore(rootId, 8000);
    }

    private NewThemeActivity openStore(int rootId, long waitMs) throws Exception {
        ContentServer.start();
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(app, NewThemeActivity.class).putExtra(NewThemeActivity.KEY_NEED_SHOW_SPLASH, false);
        NewThemeActivity store = Robolectric.buildActivity(NewThemeActivity.class, intent).setup().get();
        long end = System.nanoTime() + waitMs * 1_000_000L;
        while (findText(store.findViewById(rootId), "Sample ad") == null && System.nanoTime() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return store;
    }

    @Test
    public void onlineThemeListShowsTheNativeAdRow() throws Exception {
        NewThemeActivity store = openStore(ResourceIds.content_pager);
        assertNotNull(findText(store.findViewById(ResourceIds.content_pager), "Sample ad"));
    }

    @Test
    public void drawerShowsItsNativeAd() throws Exception {
        NewThemeActivity store = openStore(ResourceIds.ads_content);
        assertEquals(View.VISIBLE, store.findViewById(ResourceIds.ads_content).getVisibility());
        assertEquals("Sample ad", ((TextView) store.findViewById(ResourceIds.keyboard_drawer_ads_title)).getText().toString());
    }

    @Test
    public void aProUserGetsNoNativeAdsInTheStore() throws Exception {
        AdUpdateHelper.setProVersion(app, true);
        NewThemeActivity store = openStore(ResourceIds.drawer_layout, 3000);
        assertNull(findText(store.findViewById(ResourceIds.drawer_layout), "Sample ad"));
    }

    @Test
    public void aFacebookNoFillBringsTheBottomBanner() throws Exception {
        // the local page's placement has no id, so its native ad finds no fill
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("LOCAL_NATIVE_ADSID");
        NewThemeActivity store = openStore(ResourceIds.mainLayoutMain);
        TextView title = findText(store.findViewById(ResourceIds.mainLayoutMain), "Sample ad");
        assertNotNull(title);
        // at the foot of the store, not in the fonts page's own banner place
        for (View v = title; v.getParent() instanceof View; v = (View) v.getParent()) {
            assertNotEquals(ResourceIds.content_pager, v.getId());
        }
    }
}
