/*
 * Tests NewThemeActivity, the theme store, as started by the launcher. Every test runs with
 * StoreHost's content-server rule. Most tests start through StoreHost.startStore, and nextStarted
 * drains recorded starts so each check reads only the intent its own click caused. Helpers run the
 * clock while drawing frames, simulate a left swipe, and read the tab strip and pager. The tests
 * cover the splash and tab layout, page switching, drawer and menu targets, the setup prompt and
 * its absence when this keyboard is the default, and which preference key the store reads for the
 * current theme.
 */
package com.android.inputmethod.latin.settings.theme;

import static com.android.inputmethod.latin.settings.theme.StoreHost.idle;
import static com.android.inputmethod.latin.settings.theme.StoreHost.startStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.SettingsActivity;
import com.android.inputmethod.latin.setup.SetupWizardActivity;
import com.lantavel.barley.common.EmojiPluginActivity;
import com.lantavel.barley.common.SoundActivity;
import com.lantavel.barley.common.ThemeSettings;
import com.lantavel.common.remotemodule.ui.ViewIds;
import com.lantavel.common.remotemodule.ui.themestyle.LocalThemeFragment;
import com.lantavel.common.remotemodule.ui.themestyle.OnlineThemeFragment;
import com.lantavel.common.remotemodule.ui.themestyle.RemoteHintDialog;
import com.lantavel.common.remotemodule.ui.themestyle.SoundThemeFragment;
import com.lantavel.common.uimodule.SlidingTabLayout;
import com.privirix.theme.whiteblue.R;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The theme store as the launcher starts it: splash, tabs, drawer, toolbar menu, setup prompt. */
@RunWith(RobolectricTestRunner.class)
public class NewThemeActivityTest {

    @Rule
    public final TestRule server = StoreHost.rule();

    /**
     * Every recorded start is read from this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the clock and draws the screen each frame, as the display would (scrolls settle on draw). */
    static void drawFrames(android.app.Activity activity, long ms) {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a view that has not been laid out
        // still gets a 1x1 target.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(
                Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
        // Each step is 16 ms, about one 60 Hz frame. For 1500 ms this gives 94 steps, since 94 ×
        // 16 = 1504.
        for (long t = 0; t < ms; t += 16) {
            idle(16);
            root.draw(new android.graphics.Canvas(bitmap));
        }
    }

    /** A finger drag from right to left across the view. */
    static void swipeLeft(View view) {
        long down = android.os.SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // Starts at 80% and ends at 20% of the width at mid-height. For a width of 480 that is x
        // 384 to 96, in ten moves of 28.8 px, 10 ms apart. The up event follows at 110 ms.
        float from = view.getWidth() * 0.8f;
        float to = view.getWidth() * 0.2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 10,
                    android.view.MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 110, android.view.MotionEvent.ACTION_UP, to, y, 0));
    }

    static SlidingTabLayout tabs(NewThemeActivity activity) {
        return (SlidingTabLayout) activity.findViewById(R.id.tab_layout);
    }

    static ViewPager pager(NewThemeActivity activity) {
        return (ViewPager) activity.findViewById(R.id.content_pager);
    }

    static String tabTitle(NewThemeActivity activity, int i) {
        // Each child of the tab strip is expected to be a TextView holding that tab's title.
        return ((TextView) ((ViewGroup) tabs(activity).getTabStrip()).getChildAt(i)).getText().toString();
    }

    private Intent nextStarted() {
        // Each call removes the oldest recorded start. Calling it before a click discards starts
        // made earlier.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void start_showsSplashThenTabbedScreenOnOnlinePage() {
        // With frames paused, the splash stays up until the test advances the looper.
        ShadowChoreographer.setPaused(true);
        NewThemeActivity activity = Robolectric.buildActivity(NewThemeActivity.class).setup().get();
        View splash = activity.findViewById(R.id.splash_container);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertTrue(((ViewGroup) splash).getChildCount() > 0);

        // Advances 8 s so the splash finishes and the tabbed screen replaces it.
        idle(8000);
        assertEquals(View.GONE, splash.getVisibility());
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        assertEquals(app.getString(R.string.app_label),
                ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // Seven tabs in fixed order. Page 1, the Online tab, is the one shown first.
        assertEquals(7, ((ViewGroup) tabs(activity).getTabStrip()).getChildCount());
        String[] titles = {"Emoji", "Online", "Local", "Stickers", "Fonts", "Sounds", "Wallpapers"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabTitle(activity, i));
        }
        assertEquals(1, pager(activity).getCurrentItem());
        Fragment online = activity.getFragmentManager().findFragmentById(R.id.online_theme_fragment);
        assertTrue(online instanceof OnlineThemeFragment);
    }

    @Test
    public void tabTapsAndSwipesSwitchPagesAndEveryPageOpens() {
        NewThemeActivity activity = startStore();
        ViewGroup strip = (ViewGroup) tabs(activity).getTabStrip();
        // Taps run from the last tab back to the first, so each tap moves away from the page
        // currently shown. The 1500 ms idle lets each page switch settle before the current item
        // is checked.
        for (int i = strip.getChildCount() - 1; i >= 0; i--) {
            strip.getChildAt(i).performClick();
            idle(1500);
            assertEquals(i, pager(activity).getCurrentItem());
        }
        // Every page was visited, so each page's fragment has been created and can be found by id.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.local_theme_fragment)
                instanceof LocalThemeFragment);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.sounds_fragment)
                instanceof SoundThemeFragment);
        assertNotNull(activity.getFragmentManager().findFragmentById(R.id.emoji_sticker_content));
        assertNotNull(activity.getFragmentManager().findFragmentById(R.id.font_picker_content));

        // a swipe to the left moves one page on
        ViewPager pager = pager(activity);
        // The tap loop ended on page 0, so a current item above 0 shows that the swipe moved the
        // pager. Drawing frames lets the scroll settle.
        swipeLeft(pager);
        drawFrames(activity, 1500);
        assertTrue(pager.getCurrentItem() > 0);
    }

    @Test
    public void drawerItemsStartTheirScreens() {
        NewThemeActivity activity = startStore();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // the navigation icon opens the drawer
        View nav = null;
        // The navigation button is found as the toolbar's ImageButton child. If there are several,
        // the last one is taken.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                nav = toolbar.getChildAt(i);
            }
        }
        nav.performClick();
        // The drawer opens with an animation, so frames are drawn before the open state is
        // checked.
        drawFrames(activity, 1000);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        ListView list = (ListView) activity.findViewById(R.id.drawer_item_list_view);
        // Creates the row views so item clicks can be performed on them.
        shadowOf(list).populateItems();
        nextStarted();
        Class<?>[] targets = {SettingsActivity.class, EmojiPluginActivity.class,
                InternalFontActivity.class, SoundActivity.class};
        // Drawer positions 0 to 3 start these four screens in this order.
        for (int i = 0; i < targets.length; i++) {
            shadowOf(list).performItemClick(i);
            Intent started = nextStarted();
            assertEquals(targets[i].getName(), started.getComponent().getClassName());
        }
        // 5: rate (store page of this app)
        shadowOf(list).performItemClick(5);
        assertNotNull(nextStarted());
        // 6: feedback (this app's Facebook page; no Facebook app here, so the web page)
        shadowOf(list).performItemClick(6);
        Intent feedback = nextStarted();
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        assertEquals(app.getString(R.string.tpd_facebook_emoji_keyboard_page), feedback.getDataString());
        // 4: pro (the purchase screen of the billing service)
        shadowOf(list).performItemClick(4);
        assertEquals(com.android.vending.billing.BillingActivity.class.getName(),
                nextStarted().getComponent().getClassName());
    }

    @Test
    public void moreAppMenuOpensEmojiPlugins() {
        NewThemeActivity activity = startStore();
        nextStarted();
        // clickMenuItem returns true only if the menu item was handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_action_more_app));
        assertEquals(EmojiPluginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void setupPrompt_activeMeStartsSetup_laterDismisses() {
        NewThemeActivity activity = startStore();
        // Unless this keyboard is the default input method, starting the store shows the setup
        // prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RemoteHintDialog);
        assertTrue(dialog.isShowing());
        TextView ok = (TextView) dialog.findViewById(ViewIds.remote_hint_dlg_btn_ok);
        assertEquals("Active me", ok.getText().toString());
        // Discards earlier starts so the next intent comes from the button click.
        nextStarted();
        ok.performClick();
        Intent setup = nextStarted();
        assertEquals(SetupWizardActivity.class.getName(), setup.getComponent().getClassName());
        // The setup intent must carry both ad id extras.
        assertTrue(setup.hasExtra("fbadsid"));
        assertTrue(setup.hasExtra("adsid"));

        TextView later = (TextView) dialog.findViewById(ViewIds.remote_hint_dlg_btn_cancel);
        assertEquals("Later", later.getText().toString());
        later.performClick();
        // Gives the dismissal time to run before the showing state is checked.
        idle(100);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noSetupPromptWhenThisKeyboardIsTheDefault() {
        // Registers this app's IME as the only input method and makes its id the secure default,
        // the condition that suppresses the prompt.
        InputMethodInfo ime = new InputMethodInfo(app.getPackageName(), "com.android.inputmethod.latin.LatinIME",
                "keyboard", null);
        InputMethodManager imm = (InputMethodManager) app.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setInputMethodInfoList(Collections.singletonList(ime));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.getId());
        startStore();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes when there is no dialog, when the dialog is of another type, or when the prompt
        // exists but is not showing.
        assertFalse(dialog instanceof RemoteHintDialog && dialog.isShowing());
    }

    @Test
    public void currentThemeIsReadUnderTheKeyTheStoreWrites() throws Exception {
        // NewThemeActivity keeps the theme under pref_keyboard_layout_20110916 (B §4: it used to be
        // read under the old key before the subclass set it)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_keyboard_layout_20110916", "1")
                .putString("pref_keyboard_theme_20140509", "0").commit();
        NewThemeActivity activity = StoreHost.openTab("Local");
        // The two keys hold different values, so reading "1" rather than "0" shows that the layout
        // key is the one read.
        assertEquals("1", ThemeSettings.getThemePackage(app));
        // the built-in theme "1" (second cell of the first row) is the one marked as used
        View page = activity.getFragmentManager().findFragmentById(R.id.local_theme_fragment).getView();
        // The local page fills asynchronously, so this waits for the second cell's mark view to
        // appear before checking it.
        View second = StoreHost.waitForView(page, ViewIds.remote_compat_theme_list_selected2);
        View first = page.findViewById(ViewIds.remote_compat_theme_list_selected);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertTrue(first.getVisibility() != View.VISIBLE);
    }
}
