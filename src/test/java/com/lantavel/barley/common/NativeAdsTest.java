/*
 * Tests where the theme store shows native ads, with the StoreHost rule answering requests.
 * openStore opens the store without its splash and polls in real time until a view under the given
 * root shows "Sample ad". It waits up to 15000 ms unless a shorter wait is passed. The tests check
 * that the online theme list and the drawer each show the ad and that a pro user sees none within
 * 3000 ms. A further test removes the local page's ad id from the manifest metadata and checks the
 * ad moves to the foot of the store.
 */
package com.lantavel.barley.common;

import static com.android.inputmethod.latin.KeyboardHost.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import com.android.common.inbuymodule.AdUpdateHelper;
import com.android.inputmethod.latin.KeyboardHost;
import com.android.inputmethod.latin.settings.theme.NewThemeActivity;
import com.android.inputmethod.latin.settings.theme.StoreHost;
import com.app.res.ResourceIds;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {
    @Rule
    public final TestRule server = StoreHost.rule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the theme store without its splash, waiting (real time: lists and ads load) for an ad under rootId. */
    private NewThemeActivity openStore(int rootId) throws Exception {
        // 15000 ms because lists and ads load on real threads; only the pro-user test passes a
        // shorter wait.
        return openStore(rootId, 15000);
    }

    private NewThemeActivity openStore(int rootId, long waitMs) throws Exception {
        NewThemeActivity store = StoreHost.open();
        // The pro-user test expects no ad, so it relies on this returning the store when the text
        // never appears.
        KeyboardHost.waitUntil(() -> findText(store.findViewById(rootId), "Sample ad") != null, waitMs);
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
        // Set before the store opens; the search then covers the whole drawer layout, so no ad may
        // appear anywhere in it.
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
