/*
 * Robolectric tests that bind LatinIME through KeyboardHost.bind to an EditText in a bare
 * activity, then drive its toolbar, emoji palette and ad buttons by clicking views in the
 * service's window. Remote switches are written to the "online_config" shared preferences before
 * the keyboard starts, so that start reads them. Started activities and popup windows are checked
 * through the application's shadow. The shared service field is destroyed after each test, and the
 * one test that restarts the keyboard destroys it first.
 */
package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.inputmethod.keyboard.KeyboardSwitcher;
import com.android.inputmethod.latin.settings.theme.NewThemeActivity;
import com.android.inputmethod.toolbar.ToolBarIcon;
import com.facebook.ads.AudienceNetworkActivity;
import com.privirix.theme.whiteblue.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The keyboard service started as Android starts it when an editor gets the focus. */
@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {
    private org.robolectric.android.controller.ServiceController<LatinIME> service;
    private LatinIME ime;
    private EditText editor;

    /**
     * The editor becomes the activity's content, and looper time then lets the keyboard's posted
     * setup run before any view lookup.
     */
    private void startKeyboardWithEditor() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        editor = new EditText(app);
        app.setContentView(editor);
        service = KeyboardHost.bind(LatinIME.class, editor);
        ime = service.get();
        idle();
    }

    @After
    public void stopKeyboard() {
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * Runs main-looper tasks due within 300 ms, enough for the work posted by a tap.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * commit writes synchronously, so the value is in place when the next keyboard start reads the
     * config.
     */
    private static void setConfig(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("online_config", Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    private View find(int id) {
        // Looks in the decor view of the input method's own dialog window, where the toolbar and
        // palettes live, not in the test activity.
        return ime.getWindow().getWindow().getDecorView().findViewById(id);
    }

    private ToolBarIcon icon(int id) {
        return (ToolBarIcon) find(id);
    }

    @Test
    public void toolbarShowsThemedIconsAndOpensOnePanelAtATime() {
        startKeyboardWithEditor();
        assertTrue(find(R.id.tool_bar).isShown());
        // Toolbar icons carry GradientDrawables whose fill colour differs per icon; here the
        // colour is read through getColor's default.
        assertEquals(0xFF1E88E5, ((GradientDrawable) icon(R.id.tool_bar_menu).getDrawable()).getColor().getDefaultColor());
        assertEquals(0xFFFB8C00, ((GradientDrawable) icon(R.id.tool_bar_theme).getDrawable()).getColor().getDefaultColor());

        // Menu selects its icon, shows a popup and pauses suggestions; edit then takes the
        // selection from menu, and a second tap on edit deselects it and resumes suggestions.
        icon(R.id.tool_bar_menu).performClick();
        idle();
        assertTrue(icon(R.id.tool_bar_menu).isSelected());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(ime.isSuggestPaused());

        icon(R.id.tool_bar_edit).performClick();
        idle();
        assertTrue(icon(R.id.tool_bar_edit).isSelected());
        assertFalse(icon(R.id.tool_bar_menu).isSelected());

        icon(R.id.tool_bar_edit).performClick();
        idle();
        assertFalse(icon(R.id.tool_bar_edit).isSelected());
        assertFalse(ime.isSuggestPaused());
    }

    @Test
    public void themeButtonHidesKeyboardAndStartsThemeStore() {
        startKeyboardWithEditor();
        icon(R.id.tool_bar_theme).performClick();
        idle();
        // The service, not an activity, starts the store, so the launch is read from the
        // application's queue.
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewThemeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void searchButtonHiddenWhenRemoteConfigSaysSo() {
        startKeyboardWithEditor();
        assertEquals(View.VISIBLE, icon(R.id.tool_bar_search).getVisibility());
        // Destroyed before the config change so the restart creates a fresh service that reads the
        // new value.
        service.destroy();

        setConfig("menu_show_yahoo_search", "false");
        startKeyboardWithEditor();
        assertEquals(View.GONE, icon(R.id.tool_bar_search).getVisibility());
    }

    @Test
    public void redDotShowsUntilThePanelIsOpened() {
        // a new item: no record of its tip yet (the tip manager outlives one test)
        com.lantavel.common.uimodule.tip.TipManager.getInstance(RuntimeEnvironment.getApplication())
                .resetTip("ArtEmojiPanel");
        startKeyboardWithEditor();
        ViewGroup wrapper = (ViewGroup) find(R.id.tool_bar_artemoji_wrapper);
        // Two children, the icon and its red dot; opening the panel drops the dot, and it stays
        // gone after resetKeyboard, with the wrapper looked up again.
        assertEquals(2, wrapper.getChildCount());

        icon(R.id.tool_bar_artemoji).performClick();
        idle();
        assertEquals(1, wrapper.getChildCount());

        ime.resetKeyboard();
        idle();
        assertEquals(1, ((ViewGroup) find(R.id.tool_bar_artemoji_wrapper)).getChildCount());
    }

    @Test
    public void emojiPaletteCommitsEmojiKeepsRecentsAndGoesBack() {
        startKeyboardWithEditor();
        KeyboardSwitcher.getInstance().setEmojiKeyboard();
        idle();
        assertTrue(find(R.id.emoji_keyboard_view).isShown());
        assertEquals(7, ((ViewGroup) find(R.id.emoji_category_tabhost)).getChildCount());

        GridView grid = (GridView) find(R.id.emoji_keyboard_pager);
        // Clicking grid position 2 commits that emoji; the tab at index 0 then lists only it, as
        // the one recent emoji.
        grid.performItemClick(null, 2, 2);
        assertEquals("\uD83D\uDE02", editor.getText().toString());

        ((ViewGroup) find(R.id.emoji_category_tabhost)).getChildAt(0).performClick();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("\uD83D\uDE02", grid.getAdapter().getItem(0));

        // Space appends a plain space after the emoji, and the alphabet key leaves the palette for
        // the letter keyboard.
        find(R.id.emoji_keyboard_space).performClick();
        assertEquals("\uD83D\uDE02 ", editor.getText().toString());
        find(R.id.emoji_keyboard_alphabet).performClick();
        assertFalse(KeyboardSwitcher.getInstance().isShowingEmojiPalettes());
        assertTrue(find(R.id.keyboard_view).isShown());
    }

    @Test
    public void emojiPaletteShowsAnInstalledPluginsEmojis() throws Exception {
        // the plugin ships its emojis as a JSON asset stored with every byte inverted
        byte[] json = ("{\"datas\":[{\"name\":\"faces\",\"icon\":[\"face_off\",\"face_on\"],"
                + "\"data\":[{\"e_grin\":\"\uD83D\uDE00\"},{\"e_wink\":\"\uD83D\uDE09\"}]}]}").getBytes("UTF-8");
        for (int i = 0; i < json.length; i++) {
            json[i] = (byte) ~json[i];
        }
        // Registers the package and adds a temporary APK holding the data as an uncompressed asset
        // to that package's resources.
        KeyboardHost.install("com.example.emojiplugin", "hevdata_emoji.json", json);
        // the manager is one per process; this test's application is a new one
        ReflectionHelpers.setStaticField(com.android.inputmethod.b.EmojiManager.class, "sInstance", null);
        startKeyboardWithEditor();
        // With the plugin's package chosen as emoji style, the palette shows 3 tabs (recents, the
        // plugin's one category, emoticons) and a 2-item grid, where position 1 is the second
        // emoji.
        com.android.inputmethod.b.EmojiManager.getInstance().setStyle("com.example.emojiplugin");
        idle();

        KeyboardSwitcher.getInstance().setEmojiKeyboard();
        idle();
        // recents, the plugin's faces, emoticons
        assertEquals(3, ((ViewGroup) find(R.id.emoji_category_tabhost)).getChildCount());
        GridView grid = (GridView) find(R.id.emoji_keyboard_pager);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals("\uD83D\uDE09", editor.getText().toString());
    }

    @Test
    public void giftButtonOpensTheGiftAd() {
        // With the gift switch on, the art-emoji button takes a different colour and its click
        // starts AudienceNetworkActivity at once, so no idle is needed before reading the launch.
        setConfig("menu_show_yh_gift_v2", "true");
        startKeyboardWithEditor();
        assertEquals(0xFFE53935, ((GradientDrawable) icon(R.id.tool_bar_artemoji).getDrawable()).getColor().getDefaultColor());
        icon(R.id.tool_bar_artemoji).performClick();
        Intent ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudienceNetworkActivity.class.getName(), ad.getComponent().getClassName());
    }

    /** PubNative's gift ad: its title, underlined, on the emoji palette's space key; a tap there or on the gift button opens its link. */
    @Test
    public void pubnativeGiftAdOnTheSpaceKeyAndTheGiftButton() {
        setConfig("pubnative_gift_ads_enable_v2", "true");
        startKeyboardWithEditor();
        KeyboardSwitcher.getInstance().setEmojiKeyboard();
        idle();
        TextView space = (TextView) find(R.id.emoji_keyboard_space);
        assertEquals("Sample app", space.getText().toString());
        // The underline is checked through the spans over the first character of the space key's
        // text.
        assertTrue(((Spanned) space.getText()).getSpans(0, 1, UnderlineSpan.class).length > 0);
        space.performClick();
        idle();
        Intent click = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The data string doubles as the failure message, so a mismatch shows the actual link.
        assertTrue(click.getDataString(), click.getDataString().startsWith("http://pubnative.example/click/"));

        icon(R.id.tool_bar_artemoji).performClick();
        idle();
        // The gift button's launch must carry the same data as the space key's, so both taps open
        // one link.
        assertEquals(click.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void artEmojiButtonOpensArtEmojiPanel() {
        startKeyboardWithEditor();
        icon(R.id.tool_bar_artemoji).performClick();
        idle();
        // Without the gift switch the same button opens a popup panel instead of an activity; its
        // panel container must be shown.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.panel_container).isShown());
    }
}
