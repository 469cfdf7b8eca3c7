/*
 * Robolectric tests for the store's local themes page and the single-column compat grid. The tests
 * install packages, open the Local tab, and read themes back from the fragment's grid by package
 * name, waiting where a scan thread or broadcast has to land. They check which packages are listed
 * and counted, that install and removal broadcasts update the list, and that tapping the second
 * cell applies theme "1" and opens the preview. The last test checks how the ad row is placed
 * among the compat grid's rows.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import static com.android.inputmethod.latin.KeyboardHost.install;
import static com.android.inputmethod.latin.KeyboardHost.waitFor;
import static com.android.inputmethod.latin.settings.theme.StoreHost.idle;
import static com.android.inputmethod.latin.settings.theme.StoreHost.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.theme.NewThemeActivity;
import com.android.inputmethod.latin.settings.theme.StoreHost;
import com.lantavel.barley.common.ThemePreviewDialog;
import com.lantavel.barley.common.ThemeSettings;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.ui.ViewIds;
import com.privirix.theme.whiteblue.R;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The local themes page of the store: built-in and installed themes, install/remove, applying one. */
@RunWith(RobolectricTestRunner.class)
public class LocalThemeFragmentTest {
    /**
     * Two theme packages with different package prefixes; both must be recognised as themes.
     */
    private static final String PACK = "com.lantavel.themestudio.cutecat";
    private static final String GO_PACK = "com.jb.gokeyboard.theme.neon";

    @Rule
    public final TestRule server = StoreHost.rule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Looks the fragment up by id each time it is called, so calls made after a tap still get the
     * instance that is showing.
     */
    private static LocalThemeFragment page(NewThemeActivity activity) {
        return (LocalThemeFragment) activity.getFragmentManager().findFragmentById(R.id.local_theme_fragment);
    }

    @Test
    public void localPageListsBuiltInAndInstalledThemesAndCountsThem() throws Exception {
        install(PACK);
        install(GO_PACK);
        // An installed package that is not a theme, so it must stay out of the list and out of the
        // count.
        install("com.example.notatheme");
        NewThemeActivity activity = openTab("Local");
        LocalThemeFragment page = page(activity);
        // real waiting for the scan thread
        waitFor(() -> page.gridView.findTheme(GO_PACK) != null);

        // The built-in themes are keyed "0" and "1" instead of by package name.
        assertEquals("White Blue", page.gridView.findTheme("0").title);
        assertEquals("Classic", page.gridView.findTheme("1").title);
        assertNotNull(page.gridView.findTheme(PACK));
        assertNotNull(page.gridView.findTheme(GO_PACK));
        assertNull(page.gridView.findTheme("com.example.notatheme"));
        // two installed packs, published for the pro unlock
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app)
                .getInt("pref_key_onlinetheme_installed_num", -1));
        // The first cell's title view in the page shows the first built-in theme.
        TextView firstTitle = (TextView) page.getView().findViewById(ViewIds.remote_compat_theme_list_title);
        assertEquals("White Blue", firstTitle.getText().toString());
        // side by side, each cell one column wide
        idle(100);
        TextView secondTitle = (TextView) page.getView().findViewById(ViewIds.remote_theme_list_title2);
        assertEquals("Classic", secondTitle.getText().toString());
        // A width of zero would make the equal-width check below pass trivially, so it is ruled
        // out first.
        assertTrue(firstTitle.getWidth() > 0);
        assertEquals(firstTitle.getWidth(), secondTitle.getWidth());
    }

    @Test
    public void installAndRemoveBroadcastsUpdateTheList() throws Exception {
        // The tab is opened before install, so PACK can only reach the list through the broadcast
        // below.
        NewThemeActivity activity = openTab("Local");
        LocalThemeFragment page = page(activity);
        install(PACK);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACK)));
        idle(100);
        assertNotNull(page.gridView.findTheme(PACK));

        // The package is deleted before the removal broadcast, so a rescan prompted by the
        // broadcast no longer finds it.
        shadowOf(app.getPackageManager()).deletePackage(PACK);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + PACK)));
        idle(100);
        assertNull(page.gridView.findTheme(PACK));
    }

    @Test
    public void tappingAThemeAppliesItAndOpensThePreview() throws Exception {
        // A font choice is stored before the store opens, so applying a theme runs with a selected
        // font present.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_key_ttffont_select", "pkg:font.ttf").commit();
        NewThemeActivity activity = openTab("Local");
        // Cover 2 belongs to the second cell, the built-in "Classic" keyed "1", which is why the
        // checks below expect "1".
        View cover = StoreHost.waitForView(page(activity).getView(), ViewIds.remote_compat_theme_cover2);
        cover.performClick();
        idle(1000);

        assertEquals("1", ThemeSettings.getThemePackage(app));
        // Applying the theme also stores its key in the layout preference.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app)
                .getString("pref_keyboard_layout_20110916", null));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof ThemePreviewDialog);
        assertTrue(preview.isShowing());
        EditText tryField = (EditText) preview.findViewById(R.id.tpd_try_theme_edit);
        assertNotNull(tryField);
        // The second cell's selected mark becomes visible for the applied theme.
        View marked = page(activity).getView().findViewById(ViewIds.remote_compat_theme_list_selected2);
        assertEquals(View.VISIBLE, marked.getVisibility());
    }

    @Test
    public void singleColumnGridShowsEachThemeAfterTheAdCellAndDropsRemovedOnes() {
        NewThemeActivity activity = openTab("Local");
        View host = activity.findViewById(R.id.splash_container);
        host.setVisibility(View.VISIBLE);
        // The compat fragment is shown in the splash container, which is made visible first so
        // that its views can lay out.
        CompatThemeFragment fragment = (CompatThemeFragment) ThemeFragment.showFragment(activity,
                R.id.splash_container, CompatThemeFragment.class.getName());
        idle(500);
        CompatSingleThemeAdsGridView grid = fragment.adsGridView;
        ArrayList<ThemeItem> themes = new ArrayList<ThemeItem>();
        for (String name : new String[] {"A", "B", "C"}) {
            // The second argument is the package, which removeTheme matches, and the third is the
            // title shown in the row.
            themes.add(new ThemeItem("", "pkg." + name, name));
        }
        grid.setThemeInfoList(themes);
        grid.setAdsInfo(new AdsInfo());
        // rows: A, ad, B, C
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("B", titleOfRow(grid, 2));
        assertEquals("C", titleOfRow(grid, 3));

        // Removing B leaves A, the ad and C, so there are three rows and C moves up to row 2.
        grid.removeTheme("pkg.B");
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("C", titleOfRow(grid, 2));
    }

    /**
     * Builds the row fresh from the adapter, so the row need not be on screen.
     */
    private static String titleOfRow(CompatSingleThemeAdsGridView grid, int row) {
        View view = grid.getAdapter().getView(row, null, grid);
        return ((TextView) view.findViewById(ViewIds.remote_theme_list_title)).getText().toString();
    }
}
