/*
 * Builds the settings list in code. A theme category has four rows, each starting another activity
 * by class name, and an emoji category has one CustomPreference per entry of EMOJI_STYLES. A tap
 * on an emoji row stores that style through EmojiManager and then rebuilds the whole screen, so
 * the marks are drawn again from scratch. Every launch, from a row or from the static switch
 * methods, goes through startScreen, which adds the new-task flag.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.android.inputmethod.b.EmojiManager;
import com.android.inputmethod.keyboard.CustomPreference;
import com.privirix.theme.whiteblue.R;

/**
 * The keyboard settings list: the theme store, the font, colour theme and wallpaper screens of
 * com.android.keyboard.setting, and one row per built-in emoji style (a CustomPreference whose
 * key is the style; the row of the stored style carries the selected mark).
 */
public class SettingsFragment extends PreferenceFragment {

    /**
     * setClassName resolves these class names in the launching context's package, so each activity
     * must belong to the same application package as that context.
     */
    private static final String THEME_STORE_ACTIVITY =
            "com.android.inputmethod.latin.settings.theme.NewThemeActivity";
    private static final String FONT_ACTIVITY =
            "com.android.keyboard.setting.FontsettingPagesViewer";
    private static final String COLOR_THEME_ACTIVITY =
            "com.android.keyboard.setting.ThemeColorPagesViewer";
    private static final String WALLPAPER_ACTIVITY =
            "com.android.keyboard.setting.WallpaperPagesViewer";

    /** The built-in emoji styles, as EmojiPluginActivity lists them, with their row titles. */
    private static final String[] EMOJI_STYLES = { "default", "kitkat" };
    /**
     * These titles are indexed in step with EMOJI_STYLES, so entry i titles style i. Both arrays
     * must keep the same order and length.
     */
    private static final int[] EMOJI_STYLE_TITLES = {
            R.string.settings_emoji_style_default, R.string.settings_emoji_style_kitkat };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildScreen();
    }

    /**
     * Built anew after an emoji style is chosen, so every row redraws its mark.
     */
    private void buildScreen() {
        final Context context = getActivity();
        final PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        // Setting a newly created screen discards every row of the previous one, which is what
        // lets buildScreen run again without duplicating rows.
        setPreferenceScreen(screen);

        final PreferenceCategory themes = new PreferenceCategory(context);
        themes.setTitle(R.string.settings_category_theme);
        screen.addPreference(themes);
        themes.addPreference(createEntry(context, R.string.settings_theme_store,
                THEME_STORE_ACTIVITY));
        themes.addPreference(createEntry(context, R.string.settings_font, FONT_ACTIVITY));
        themes.addPreference(createEntry(context, R.string.settings_color_theme,
                COLOR_THEME_ACTIVITY));
        themes.addPreference(createEntry(context, R.string.settings_wallpaper,
                WALLPAPER_ACTIVITY));

        final PreferenceCategory emoji = new PreferenceCategory(context);
        emoji.setTitle(R.string.settings_category_emoji_style);
        screen.addPreference(emoji);
        for (int i = 0; i < EMOJI_STYLES.length; i++) {
            // Copied into a final local so each click listener keeps its own style rather than the
            // loop index.
            final String style = EMOJI_STYLES[i];
            final CustomPreference row = new CustomPreference(context);
            row.setKey(style);
            row.setTitle(EMOJI_STYLE_TITLES[i]);
            row.setWidgetLayoutResource(R.layout.settings_emoji_mark);
            row.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(final Preference preference) {
                    // The style is stored before the rebuild, so the new rows are built against
                    // the new choice. Returning true marks the click as handled.
                    EmojiManager.getInstance().setStyle(style);
                    buildScreen();
                    return true;
                }
            });
            emoji.addPreference(row);
        }
    }

    private static Preference createEntry(final Context context, final int titleId,
            final String activityName) {
        final Preference entry = new Preference(context);
        entry.setTitle(titleId);
        entry.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                // Uses the preference's own context, which is the fragment's activity at build
                // time, so the static helper needs no fragment reference.
                startScreen(preference.getContext(), activityName);
                return true;
            }
        });
        return entry;
    }

    /**
     * Callers hand in an application or input-method context as well, so the screen opens in a
     * new task.
     */
    private static void startScreen(final Context context, final String activityName) {
        final Intent intent = new Intent();
        intent.setClassName(context, activityName);
        // Starting an activity from a context that is not an activity throws unless this flag is
        // set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Static entry points for callers holding only a context. Each opens its screen directly,
     * without showing this list.
     */
    public static void switchFontsettingNew(final Context context) {
        startScreen(context, FONT_ACTIVITY);
    }

    public static void switchColorThemeSettingNew(final Context context) {
        startScreen(context, COLOR_THEME_ACTIVITY);
    }

    public static void switchWallpaperSettingNew(final Context context) {
        startScreen(context, WALLPAPER_ACTIVITY);
    }
}
