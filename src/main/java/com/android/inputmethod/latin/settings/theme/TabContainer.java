/*
 * Abstract FrameLayout base for one tab of the theme screen, whose lifecycle, scroll and install
 * hooks are empty for subclasses to override. themeClick applies or fetches a theme, reporting the
 * change through the TabContainerCallback set with setCallback. The application context and
 * package name are captured at construction, and onCreate runs once inflation from XML finishes.
 * Install and uninstall notices are handled for either list type by adding or removing built-in
 * themes and marking or unmarking external ones.
 */
package com.android.inputmethod.latin.settings.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.android.inputmethod.latin.utils.StatsUtils;
import com.android.keyboard.theme.ThemeManager;
import com.android.keyboard.view.ThemePreviewDialog;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.ui.themestyle.CompatListView;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeListView;

public abstract class TabContainer extends FrameLayout {

    protected Context mContext = null;
    protected String mPkgName = null;
    protected TabContainerCallback mCallback = null;

    public TabContainer(Context context) {
        super(context);
        init(context);
    }

    public TabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Stores the application context, used for stats and ThemeManager lookups, plus the package
     * name that themeClick passes to openInStore.
     */
    private void init(Context context) {
        mContext = context.getApplicationContext();
        mPkgName = context.getPackageName();
    }

    /**
     * onFinishInflate runs only when the view is inflated from XML, so a container built in code
     * never reaches onCreate from here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        onCreate();
    }

    public void setCallback(TabContainerCallback callback) {
        mCallback = callback;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onScrollIn() {
    }

    public void onScrollOut() {
    }

    public void setCurrentTheme(String theme) {
    }

    public void themeInstalled(String theme) {
    }

    public void themeUninstall(String theme) {
    }

    /**
     * Null items or packages are ignored. Installed or built-in themes are applied through the
     * callback. Other themes are also applied when a callback exists, and then their store page
     * opens and the package is recorded as the extra package for stats. The applied package is set
     * only when a callback exists, so without one no preview stats are logged.
     */
    protected void themeClick(ThemeItem item, boolean needLog, String source) {
        if (item == null || item.pkg == null) {
            return;
        }
        String applyThemePkg = null;
        String extraThemePkg = null;
        if (item.install || item.internal) {
            if (mCallback != null) {
                mCallback.onThemeChange(item.pkg);
                applyThemePkg = item.pkg;
            }
        } else {
            if (mCallback != null) {
                mCallback.onThemeChange(item.pkg);
                applyThemePkg = item.pkg;
                extraThemePkg = null;
            }
            PackageHelper.openInStore(getContext(), item.pkg, mPkgName, "themelist");
            extraThemePkg = item.pkg;
        }
        if (needLog) {
            String theme = item.pkg;
            // Built-in themes are logged by title instead of package, and the applied name
            // switches to the title too when one was applied.
            if (item.internal) {
                theme = item.title;
                if (applyThemePkg != null) {
                    applyThemePkg = theme;
                }
            }
            StatsUtils.postThemeListClickEvent(mContext, theme, item.title,
                    item.internal, extraThemePkg, null, applyThemePkg);
        }
        if (applyThemePkg != null) {
            ThemePreviewDialog.logPreviewStats(mContext, applyThemePkg, source);
        }
    }

    /**
     * A null list is ignored; built-in themes are added with their info from ThemeManager, while
     * external ones are only marked on the list.
     */
    protected void themeInstalled(ThemeListView grid, String theme, boolean isInternal) {
        if (grid == null) {
            return;
        }
        if (isInternal) {
            grid.addTheme(ThemeManager.getInstance(mContext).getThemeInfo(theme));
        } else {
            grid.markExternal(theme);
        }
    }

    protected void themeUninstall(ThemeListView grid, String theme, boolean isInternal) {
        if (grid == null) {
            return;
        }
        if (isInternal) {
            grid.removeTheme(theme);
        } else {
            grid.unmarkExternal(theme);
        }
    }

    protected void themeInstalled(CompatListView grid, String theme, boolean isInternal) {
        if (grid == null) {
            return;
        }
        if (isInternal) {
            grid.addThemeInfo(ThemeManager.getInstance(mContext).getThemeInfo(theme));
        } else {
            grid.markThemeUpdating(theme);
        }
    }

    /**
     * Mirrors the CompatListView install case: removes built-in theme info or clears the updating
     * mark on external themes.
     */
    protected void themeUninstall(CompatListView grid, String theme, boolean isInternal) {
        if (grid == null) {
            return;
        }
        if (isInternal) {
            grid.removeThemeInfo(theme);
        } else {
            grid.clearThemeUpdating(theme);
        }
    }

    /**
     * Lets a tab report a chosen theme package back to its owner.
     */
    interface TabContainerCallback {

        void onThemeChange(String style);

    }

}
