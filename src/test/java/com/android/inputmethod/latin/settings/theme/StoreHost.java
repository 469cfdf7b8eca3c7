package com.android.inputmethod.latin.settings.theme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.inputmethod.latin.KeyboardHost;
import com.lantavel.common.remotemodule.ui.themestyle.CompatListView;
import com.lantavel.common.uimodule.SlidingTabLayout;
import com.lantavel.stubs.ContentServer;
import com.privirix.theme.whiteblue.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The theme store started from the launcher (with or without its splash) and the screens it opens;
 * its list cells found by their titles as a user sees them.
 */
public class StoreHost {
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    /** For a test class: the content server runs from each test's start; the screens start() built end after it. */
    public static TestRule rule() {
        return new ExternalResource() {
            @Override
            protected void before() {
                ContentServer.start();
            }

            @Override
            protected void after() {
                close();
            }
        };
    }

    /** Builds and shows a screen; close() ends it. The store's screens run endless animations: frames wait for the clock. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ShadowChoreographer.setPaused(true);
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup().visible();
        controllers.add(c);
        return c.get();
    }

    /** Ends the screens start() built. */
    public static void close() {
        for (ActivityController<?> c : controllers) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        controllers.clear();
    }

    /** The launcher past its splash. */
    public static NewThemeActivity open() {
        return start(NewThemeActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewThemeActivity.class)
                .putExtra(NewThemeActivity.KEY_NEED_SHOW_SPLASH, false));
    }

    /** The launcher, its splash run to its end. */
    public static NewThemeActivity startStore() {
        ShadowChoreographer.setPaused(true);
        NewThemeActivity activity = Robolectric.buildActivity(NewThemeActivity.class).setup().get();
        idle(8000);
        return activity;
    }

    /** The launcher, its splash run to its end, and the tab with this title tapped. */
    public static NewThemeActivity openTab(String title) {
        NewThemeActivity activity = startStore();
        ViewGroup strip = (ViewGroup) ((SlidingTabLayout) activity.findViewById(R.id.tab_layout)).getTabStrip();
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (title.equals(((TextView) strip.getChildAt(i)).getText().toString())) strip.getChildAt(i).performClick();
        }
        idle(2000);
        return activity;
    }

    public static void idle(long ms) {
        // in small steps, so that frames and the splash countdown follow the clock
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - t)));
        }
    }

    /** Waits (really, lists fill from worker threads) until the view with this id is laid out. */
    public static View waitForView(View root, int id) throws InterruptedException {
        KeyboardHost.waitFor(() -> root.findViewById(id) != null);
        return root.findViewById(id);
    }

    /** The theme list of the store page with this fragment id, once the page is laid out. */
    public static CompatListView pageList(Activity store, int pageId) throws InterruptedException {
        KeyboardHost.waitFor(() -> store.findViewById(pageId) != null
                && store.findViewById(pageId).findViewById(R.id.remote_online_list_view) != null);
        return store.findViewById(pageId).findViewById(R.id.remote_online_list_view);
    }

    /** Lays the list out on a tall screen, so that all its rows are there. */
    public static ListView layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list;
    }

    /** The row whose view titleId shows title. */
    public static View row(ListView list, int titleId, String title) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(titleId);
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    /** In a list of two themes a row, the view (leftId or rightId) of the cell titled title, among the rows on screen. */
    public static View cell(ListView list, String title, int leftId, int rightId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView t1 = row.findViewById(R.id.remote_compat_theme_list_title);
            TextView t2 = row.findViewById(R.id.remote_theme_list_title2);
            if (t1 != null && title.contentEquals(t1.getText())) return row.findViewById(leftId);
            if (t2 != null && title.contentEquals(t2.getText())) return row.findViewById(rightId);
        }
        throw new AssertionError("no cell " + title);
    }

    /** The tap target of the theme cell titled title. */
    public static View cover(ListView list, String title) {
        return cell(list, title, R.id.remote_compat_theme_cover, R.id.remote_compat_theme_cover2);
    }
}
