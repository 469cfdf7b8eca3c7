/*
 * Exercises the keyboard's menu panel through KeyboardHost. The toolbar's menu button opens a
 * MenuPanelContainer window, whose MenuPager holds two pages of items that the tests find by their
 * visible text. Each tap on an item is checked through the next intent the application records.
 * AppIconFetcher picks the suggested app for a slot of the panel from a JSON list, which comes
 * either from the content server or from the test. An online config flag and a recorded purchase
 * decide whether that slot shows the promoted entry instead.
 */
package com.android.inputmethod.toolbar.menupanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.common.inbuymodule.AppInfoParser;
import com.android.inputmethod.latin.KeyboardHost;
import com.android.inputmethod.latin.LatinApplication;
import com.android.inputmethod.latin.settings.theme.NewThemeActivity;
import com.lantavel.stubs.ContentServer;
import com.privirix.theme.whiteblue.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The keyboard's menu panel: a paged grid of its functions; "Themes" opens the theme store; the suggested app. */
@RunWith(RobolectricTestRunner.class)
public class MenuPanelContainerTest {

    @Test
    public void menuPanel() throws Exception {
        KeyboardHost host = KeyboardHost.start();
        // The panel opens in a window of its own, so it is looked up among the windows rather than
        // inside the keyboard view.
        host.tap(R.id.tool_bar_menu);
        MenuPanelContainer menu = KeyboardHost.findInWindows(MenuPanelContainer.class, 0);
        MenuPager pager = (MenuPager) menu.findViewById(R.id.menu_panel_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertNotNull(KeyboardHost.findText(pager, "Themes"));

        ((View) KeyboardHost.findText(pager, "Themes").getParent()).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewThemeActivity.class.getName(), store.getComponent().getClassName());

        // "Share", on the second page, sends the app's own store link
        pager.setCurrentItem(1, false);
        KeyboardHost.idle();
        ((View) KeyboardHost.findText(pager, "Share").getParent()).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share intent arrives wrapped in a chooser; EXTRA_INTENT holds the inner intent,
        // whose EXTRA_TEXT carries the link that must end in the app's own package id.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("details?id=com.privirix.theme.whiteblue"));
    }

    @Test
    public void aShorterAppListAfterTheSlotHasTurned() throws Exception {
        AppIconFetcher fetcher = AppIconFetcher.getInstance();
        fetcher.initData(RuntimeEnvironment.getApplication(), null, false);
        // The app list is keyed by the URL built from this app's menu id, so a response given for
        // that URL is taken as the list itself.
        String listUrl = AppInfoParser.getAppListUrl(LatinApplication.getAppIconMenuId());
        fetcher.onResponse(listUrl, new JSONObject("{\"data\":[{\"package\":\"com.x.a\"},{\"package\":\"com.x.b\"},{\"package\":\"com.x.c\"}]}"));
        // turn the slot to its second app, then the list shrinks to one
        while (!"com.x.a".equals(fetcher.getSuggestAppInfo().packageName)) { }
        fetcher.onResponse(listUrl, new JSONObject("{\"data\":[{\"package\":\"com.x.c\"}]}"));
        // After the list shrinks to the single app c, the slot must give c, whatever position it
        // had reached in the longer list.
        assertEquals("com.x.c", fetcher.getSuggestAppInfo().packageName);
    }

    @Test
    public void suggestedApp() throws Exception {
        // This test starts the content server itself, since the class has no rule; the server's
        // app list supplies the Faces entry.
        ContentServer.start();
        KeyboardHost host = KeyboardHost.start();
        host.tap(R.id.tool_bar_menu);
        MenuPanelContainer menu = KeyboardHost.findInWindows(MenuPanelContainer.class, 0);
        // The suggested app arrives after a fetch on another thread, so waitFor polls until its
        // label shows.
        KeyboardHost.waitFor(() -> KeyboardHost.findText(menu, "Faces") != null);
        // The listed app takes the slot, with the icon the server gave.
        ViewGroup slot = (ViewGroup) KeyboardHost.findText(menu, "Faces").getParent();
        ImageView icon = (ImageView) slot.findViewById(R.id.menu_item_icon);
        // A BitmapDrawable shows that the icon the server gave has been loaded into the slot.
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);

        // Not installed: its store page; installed: the app.
        slot.performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().contains("id=com.lantavel.faces"));
        // After the install, the same slot must launch the app; a ResolveInfo for the
        // MAIN/LAUNCHER intent of that package is registered by hand so the package manager can
        // resolve a launcher activity.
        KeyboardHost.install("com.lantavel.faces");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.lantavel.faces");
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.lantavel.faces";
        launcher.activityInfo.name = "com.lantavel.faces.Main";
        shadowOf(host.activity.getPackageManager()).addResolveInfoForIntent(main, launcher);
        slot.performClick();
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.lantavel.faces.Main", launch.getComponent().getClassName());
    }

    @Test
    public void promotedItemForANonBuyerOnly() throws Exception {
        ContentServer.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The flag is written before KeyboardHost.start, so it is already in place when the panel
        // is built.
        app.getSharedPreferences("online_config", android.content.Context.MODE_PRIVATE).edit()
                .putString("menu_show_yh_gift_v2", "true").commit();
        // The promoted entry carries this app's own label, which is read here so the entry can be
        // found by that text.
        String own = String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager()));
        KeyboardHost host = KeyboardHost.start();

        // A non-buyer: the app slot is held for the promoted ("yh") entry, which opens the gift ad; the server's app does not take it.
        host.tap(R.id.tool_bar_menu);
        MenuPanelContainer menu = KeyboardHost.findInWindows(MenuPanelContainer.class, 0);
        // The wait is bounded to 2 s, and the next line then asserts that Faces never appeared.
        KeyboardHost.waitUntil(() -> KeyboardHost.findText(menu, "Faces") != null, 2_000);
        assertNull(KeyboardHost.findText(menu, "Faces"));
        ((View) KeyboardHost.findText(menu, own).getParent()).performClick();
        assertEquals(com.facebook.ads.AudienceNetworkActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A buyer (the purchase recorded by this test's own call, then checked as the store does): no promoted entry.
        com.android.vending.billing.BillingService.recordPurchase(app, com.android.common.inbuymodule.BuyManager.SKU_PRO);
        // checkPurchase reads the recorded purchase, so BuyManager treats the user as a buyer from
        // here on.
        com.android.common.inbuymodule.BuyManager.getInstance(app).checkPurchase(null);
        // The first tap closes the open panel and the second opens a new one, so the panel is
        // built again in the buyer state.
        host.tap(R.id.tool_bar_menu);
        host.tap(R.id.tool_bar_menu);
        MenuPanelContainer again = KeyboardHost.findInWindows(MenuPanelContainer.class, 0);
        // The server's app may take a while to load into the rebuilt panel, so the wait here
        // allows up to 10 s.
        KeyboardHost.waitUntil(() -> KeyboardHost.findText(again, "Faces") != null, 10_000);
        assertNotNull(KeyboardHost.findText(again, "Faces"));
    }
}
