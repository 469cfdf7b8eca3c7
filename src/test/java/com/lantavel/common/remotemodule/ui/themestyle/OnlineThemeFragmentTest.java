/*
 * Robolectric tests for the store's online themes page, started from the launcher against the
 * local content server. The first test checks paging. It swaps the fragment's listener for a
 * recording proxy and drives pull gestures, both away from the end and at the end, until the
 * server has no more themes. The second checks that the poster carousel advances after four
 * seconds and that a tap on a poster opens its store page. The third fills the list once, stops
 * the server, and checks that a new store still shows the cached list with an error toast.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import static com.android.inputmethod.latin.KeyboardHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.android.inputmethod.latin.settings.theme.NewThemeActivity;
import com.android.inputmethod.latin.settings.theme.StoreHost;
import com.lantavel.stubs.ContentServer;
import com.privirix.theme.whiteblue.R;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The online pages' paging, posters and server errors, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class OnlineThemeFragmentTest {
    @Rule
    public final TestRule server = StoreHost.rule();

    /** Opens the launcher past its splash and waits for the online themes page. */
    private static NewThemeActivity openStore() throws InterruptedException {
        NewThemeActivity store = StoreHost.open();
        StoreHost.pageList(store, R.id.online_theme_fragment);
        return store;
    }

    private static CompatListView onlineList(NewThemeActivity store) {
        // The list is searched inside the online fragment's view only.
        return store.findViewById(R.id.online_theme_fragment).findViewById(R.id.remote_online_list_view);
    }

    /** Drags the finger up across the page, as a pull at the end of the list. */
    private static void pullUp(View layout) {
        // Every event shares down time t. Ten moves 10 ms apart each rise 30 px, and the UP comes
        // at t+120, 300 px above the start; on an 800 px layout the finger goes from y=790 to
        // y=490.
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
    public void onlineThemesPageLoadsTheNextPageOnAPullAtTheEndAndReportsFetchStats() throws Exception {
        NewThemeActivity store = openStore();
        CompatListView list = onlineList(store);
        // The first server page holds 20 themes.
        waitFor(() -> list.getThemeCount() == 20);
        // record what the page reports to the store, passing every call on
        OnlineThemeFragment page = (OnlineThemeFragment) store.getFragmentManager().findFragmentById(R.id.online_theme_fragment);
        // The original listener is kept so that the proxy can pass every call on to it with the
        // same arguments.
        ThemeViewListener host = page.listener;
        List<String> reports = new ArrayList<>();
        page.setListener((ThemeViewListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ThemeViewListener.class}, (proxy, m, args) -> {
                    reports.add(m.getName());
                    return m.invoke(host, args);
                }));
        View refresh = store.findViewById(R.id.online_theme_fragment).findViewById(R.id.remote_online_refresh_layout);

        // a pull away from the end loads nothing
        pullUp(refresh);
        // Twenty-five rounds of 20 ms real sleep plus 20 ms of looper time give any background
        // load about half a second to land; the count must still be 20.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(20, list.getThemeCount());

        // Selecting the last row puts the list at its end, so the next pull counts as a pull at
        // the end.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullUp(refresh);
        // The second page adds 10 themes, making 30.
        waitFor(() -> list.getThemeCount() == 30);
        // The message lists every reported method name if the fetch-time report is missing.
        assertTrue(reports.toString(), reports.contains("onThemeListFetchTime"));

        // one more pull finds no more themes
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullUp(refresh);
        // A third pull at the end gets no themes back and shows the toast, leaving the count at
        // 30.
        waitFor(() -> "No more themes".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(30, list.getThemeCount());
    }

    @Test
    public void posterCarouselAdvancesEveryFourSecondsAndOpensThePosterInTheStore() throws Exception {
        NewThemeActivity store = openStore();
        CompatListView list = onlineList(store);
        // the theme page too: each rebinding of the list restarts the carousel's four seconds
        waitFor(() -> list.getPosterCount() == 3 && list.getThemeCount() == 20
                && store.findViewById(R.id.remote_suggest_poster) != null);
        SuggestPoster poster = store.findViewById(R.id.remote_suggest_poster);
        ViewPager pager = poster.findViewById(R.id.remote_suggest_poster_pager);
        assertEquals(View.VISIBLE, poster.findViewById(R.id.remote_suggest_poster_indicator).getVisibility());
        assertEquals(0, pager.getCurrentItem());
        // Just over four seconds of looper time moves the carousel from item 0 to item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(1, pager.getCurrentItem());

        // The pager holds several poster pages as children; only the cover tagged with Integer 1,
        // the poster at item 1, is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View cover = pager.getChildAt(i).findViewById(R.id.remote_poster_cover);
            if (Integer.valueOf(1).equals(cover.getTag())) cover.performClick();
        }
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(opened.getDataString(), opened.getDataString().contains("id=com.crazygame.keyboard.font"));
    }

    @Test
    public void serverDownKeepsTheCachedListWithoutACrash() throws Exception {
        // The first visit fills the cache with the 20 themes before the store is closed.
        NewThemeActivity first = openStore();
        waitFor(() -> onlineList(first).getThemeCount() == 20);
        StoreHost.close();

        // The server is always restarted in finally, so later tests find it running even if the
        // wait fails.
        ContentServer.stop();
        try {
            NewThemeActivity again = openStore();
            CompatListView cached = onlineList(again);
            // The cached 20 themes and the load-failure toast must both be present.
            waitFor(() -> cached.getThemeCount() == 20
                    && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Could not load the list"));
        } finally {
            ContentServer.start();
        }
    }
}
