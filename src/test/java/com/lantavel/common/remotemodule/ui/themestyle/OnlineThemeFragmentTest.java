package com.lantavel.common.remotemodule.ui.themestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.SuggestList;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.url.ListUrls;
import com.lantavel.common.uimodule.swiperefreshlayout.SwipeRefreshLayout;
import com.lantavel.stubs.ContentServer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.privirix.theme.whiteblue.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The online pages of the theme store (online themes, emoji plugins) filled from the local content
 * server, in a plain activity that configures the page as the store does.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineThemeFragmentTest {

    /** A plain host: shows the page and records what the page reports. */
    public static class Host extends Activity implements ThemeViewListener {
        static int mode = 2;
        OnlineThemeFragment fragment;
        final ArrayList<String> reports = new ArrayList<>();
        ThemeItem clicked;
        String posterClicked;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.online_theme_fragment);
            setContentView(content);
            ThemeFragment.useNewLayout = true;
            fragment = (OnlineThemeFragment) ThemeFragment.showFragment(this, R.id.online_theme_fragment,
                    OnlineThemeFragment.class.getName());
            fragment.setLoadMode(mode);
            fragment.setCacheEnabled(true);
            fragment.setListener(this);
        }

        @Override public void onFragmentConfig() {
            fragment.showMessage("emojikeyboard7", 20);
            fragment.applyFlags(true, true, true);
            if (mode == 3) fragment.setEmojiUrl(ListUrls.adsUrlForApp("emojiplugin"));
            fragment.refresh();
        }
        @Override public void onPosterClick(String pkg) { posterClicked = pkg; }
        @Override public void onUrlFetchResult(String url, boolean ok) { }
        @Override public void onThemeClick(ThemeItem item) { clicked = item; }
        @Override public void onApplySuggestPosterPolicy(ArrayList posters) { reports.add("posters:" + posters.size()); }
        @Override public void onThemeImgFetchStat(int time, int percent) { reports.add("img"); }
        @Override public void onThemeFetchNoData() { reports.add("nodata"); }
        @Override public void onThemeListFetchTime(long ms) { reports.add(ms < 0 ? "time:failed" : "time"); }
        @Override public void onThemeListFetchStatus(String status) { reports.add("status:" + status); }
        @Override public ThemeItem createInstalledThemeItem(String pkg) { return null; }
        @Override public void onBindAds(AdsItemHolder holder, AdsInfo info, ImageLoadingListener l) {
            holder.title.setText(info.title);
            holder.action.setText(info.callToAction);
        }
        @Override public void onBindSuggestView(ViewGroup container, SuggestList list) { }
        @Override public void onBindSuggest(ViewGroup container, SuggestList list, ImageLoadingListener l) { }
    }

    private ActivityController<Host> controller;

    @Before
    public void startServer() {
        ContentServer.start();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        Host.mode = 2;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private Host open(int mode) {
        Host.mode = mode;
        controller = Robolectric.buildActivity(Host.class).setup().visible();
        return controller.get();
    }

    /** Drags the finger up across the page, as a pull at the end of the list. */
    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        int x = layout.getWidth() / 2;
        int bottom = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, bottom - i * 30, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, bottom - 300, 0));
    }

    @Test
    public void onlineThemesPageLoadsPagesAndReportsTaps() throws Exception {
        Host host = open(2);
        CompatListView list = host.findViewById(R.id.remote_online_list_view);
        waitFor(() -> list.getThemeCount() == 20);
        assertTrue(host.reports.contains("status:update_s"));
        assertTrue(host.reports.contains("time"));

        // two themes per row: the first theme row shows Blue Sky and Red Rose
        waitFor(() -> list.getPosterCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getChildAt(1);
        assertEquals("Blue Sky", ((android.widget.TextView) row.findViewById(R.id.remote_compat_theme_list_title)).getText().toString());
        assertEquals("Red Rose", ((android.widget.TextView) row.findViewById(R.id.remote_theme_list_title2)).getText().toString());
        cover(list, "Red Rose").performClick();
        assertEquals("com.lantavel.themestudio.redrose", host.clicked.pkg);

        // a pull away from the end loads nothing
        pullUp(host.findViewById(R.id.remote_online_refresh_layout));
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(20, list.getThemeCount());

        // a pull at the end of the list loads page 2
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullUp(host.findViewById(R.id.remote_online_refresh_layout));
        waitFor(() -> list.getThemeCount() == 30);

        // and one more pull finds no more themes
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullUp(host.findViewById(R.id.remote_online_refresh_layout));
        waitFor(() -> "No more themes".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(30, list.getThemeCount());
    }

    @Test
    public void posterCarouselAdvancesEveryFourSecondsAndOpensThePoster() throws Exception {
        Host host = open(2);
        CompatListView list = host.findViewById(R.id.remote_online_list_view);
        waitFor(() -> list.getPosterCount() == 3 && host.findViewById(R.id.remote_suggest_poster) != null);
        SuggestPoster poster = host.findViewById(R.id.remote_suggest_poster);
        ViewPager pager = poster.findViewById(R.id.remote_suggest_poster_pager);
        assertEquals(View.VISIBLE, poster.findViewById(R.id.remote_suggest_poster_indicator).getVisibility());
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(1, pager.getCurrentItem());

        for (int i = 0; i < pager.getChildCount(); i++) {
            View cover = pager.getChildAt(i).findViewById(R.id.remote_poster_cover);
            if (Integer.valueOf(1).equals(cover.getTag())) cover.performClick();
        }
        assertEquals("com.crazygame.keyboard.font", host.posterClicked);
    }

    /** The tap target of the theme cell titled title, among the rows on screen. */
    static View cover(CompatListView list, String title) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            android.widget.TextView t1 = row.findViewById(R.id.remote_compat_theme_list_title);
            android.widget.TextView t2 = row.findViewById(R.id.remote_theme_list_title2);
            if (t1 != null && title.contentEquals(t1.getText())) return row.findViewById(R.id.remote_compat_theme_cover);
            if (t2 != null && title.contentEquals(t2.getText())) return row.findViewById(R.id.remote_compat_theme_cover2);
        }
        throw new AssertionError("no cell " + title);
    }

    @Test
    public void emojiPluginsPageListsDefaultAndServerPlugins() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(pkg("com.emojiplugin.round"));
        Host host = open(3);
        CompatListView list = host.findViewById(R.id.remote_online_list_view);
        waitFor(() -> list.getThemeCount() == 4);
        cover(list, "Default").performClick();
        assertEquals(host.getPackageName(), host.clicked.pkg);
        assertTrue(host.clicked.install);
        cover(list, "Round Emoji").performClick();
        assertTrue(host.clicked.install);
        cover(list, "Twemoji").performClick();
        assertEquals("com.emojiplugin.twemoji", host.clicked.pkg);
        assertFalse(host.clicked.install);
    }

    @Test
    public void nativeAdRowAppearsAfterTheConfiguredRowAndIsBoundByTheHost() throws Exception {
        Host host = open(2);
        CompatListView list = host.findViewById(R.id.remote_online_list_view);
        waitFor(() -> list.getThemeCount() == 20 && list.getPosterCount() == 3);
        host.fragment.setAdsPosition(1);
        AdsInfo ad = new AdsInfo();
        ad.title = "Plain ad";
        ad.callToAction = "Open";
        ad.width = 200;
        ad.height = 100;
        host.fragment.setStatusListener(ad);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // poster row, theme rows 0 and 1, then the ad
        View adRow = list.getChildAt(3);
        assertEquals("Plain ad", ((android.widget.TextView) adRow.findViewById(R.id.remote_compat_ads_title)).getText().toString());
        assertEquals("Open", ((android.widget.TextView) adRow.findViewById(R.id.remote_compat_ads_action)).getText().toString());
        assertNotNull(list.getChildAt(2).findViewById(R.id.remote_compat_theme_cover));
    }

    @Test
    public void serverErrorKeepsTheCachedList() throws Exception {
        Host host = open(2);
        CompatListView list = host.findViewById(R.id.remote_online_list_view);
        waitFor(() -> list.getThemeCount() == 20);
        controller.pause().stop().destroy();

        ContentServer.stop();
        try {
            Host again = open(2);
            CompatListView cached = again.findViewById(R.id.remote_online_list_view);
            waitFor(() -> cached.getThemeCount() == 20 && again.reports.contains("status:update_f"));
            assertNotNull(ShadowToast.getTextOfLatestToast());
            assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Could not load the list"));
        } finally {
            ContentServer.start();
        }
    }

    static android.content.pm.PackageInfo pkg(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }
}
