/*
 * Connects a theme list view to the fragment's lifecycle and passes the host's settings on to it.
 * createView inflates the layout, finds the list and registers this fragment as its click and load
 * listener, and also as its typeface source when the base class holds one. The settings calls do
 * nothing while the list is absent, which is the case before createView and after
 * releaseResources. updateLists replaces the stored package prefixes and hands the themes to the
 * list, and refresh starts a new installed-package scan. Theme clicks and image fetch results go
 * back through the host listener when one is set.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.ui.LayoutIds;
import com.lantavel.common.remotemodule.ui.ViewIds;

import java.util.ArrayList;

/**
 * Lists themes in a ThemeListView: the themes given by updateLists, then the installed packages
 * whose names start with one of the given prefixes (found by an InstalledThemeHandler scan and
 * resolved by the host). Clicks and image load results go to the host listener.
 */
public class BaseThemeFragment extends ThemeFragment implements ThemeListListener {
    protected ThemeListView themeListView = null;
    /**
     * Package-name prefixes from the last updateLists call. They replace the old ones rather than
     * adding to them, so any duplicates come only from the caller's list.
     */
    ArrayList<String> packagePrefixes = new ArrayList<String>();
    /**
     * Scan handler of the latest refresh. It is null until the first refresh and null again after
     * releaseResources.
     */
    private InstalledThemeHandler loader = null;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.remote_local_theme_fragment, container, false);
        themeListView = (ThemeListView) view.findViewById(ViewIds.remote_local_list_view);
        if (themeListView != null) {
            themeListView.setThemeListListener(this);
            // themeData comes from the base class. The typeface source is passed on only when it
            // is non-null.
            if (themeData != null) {
                themeListView.setTypefaceListener(themeData);
            }
        }
        return view;
    }

    @Override
    protected void releaseResources() {
        // The scan handler is stopped before the list is released, and then the prefixes are
        // cleared. Afterwards every list-facing call is a no-op until createView runs again.
        if (loader != null) {
            loader.quit();
            loader = null;
        }
        if (themeListView != null) {
            themeListView.release();
            themeListView = null;
        }
        packagePrefixes.clear();
    }

    @Override
    public void updateLists(ArrayList prefixes, ArrayList themes) {
        // A null prefix list leaves the stored prefixes empty. The themes are passed to the list
        // as given, even when null, and only if the list exists.
        packagePrefixes.clear();
        if (prefixes != null) {
            packagePrefixes.addAll(prefixes);
        }
        if (themeListView != null) {
            themeListView.setThemeInfoList(themes);
        }
    }

    @Override
    public void setDrawables5(Drawable loadingBk, Drawable itemBk, Drawable loadingBkInner,
                              Drawable loadingIcon, Drawable loadErrorIcon) {
        // Only the item background and the three loading drawables reach the list. loadingBk is
        // not used here.
        if (themeListView != null) {
            themeListView.setItemBk(itemBk);
            themeListView.setLoadingDrawables(loadingBkInner, loadingIcon, loadErrorIcon);
        }
    }

    @Override
    public void setDrawables4(Drawable theme, Drawable top, Drawable bottom, Drawable unused) {
        // The fourth drawable is not passed on.
        if (themeListView != null) {
            themeListView.setBackgroundDrawables(theme, top, bottom);
        }
    }

    @Override
    public void setSize(int selectedTitleColor, int titleColor) {
        if (themeListView != null) {
            themeListView.setImageSize(selectedTitleColor, titleColor);
        }
    }

    @Override
    public void applyFlags(boolean needTitle, boolean needInstalled, boolean fetchStats) {
        if (themeListView != null) {
            themeListView.setNeedTitle(needTitle);
            themeListView.setNeedInstalled(needInstalled);
            themeListView.setFetchStats(fetchStats);
        }
    }

    @Override
    public void setScale(float unused, float ratio) {
        // Only the second argument is used.
        if (themeListView != null) {
            themeListView.setThemeRatio(ratio);
        }
    }

    @Override
    public void onFilterChanged(String pkg) {
        if (themeListView != null) {
            themeListView.setCurrentTheme(pkg);
        }
    }

    @Override
    public void refresh() {
        // The previous handler is told to quit before a new one replaces it, so only the newest
        // scan is kept referenced.
        if (loader != null) {
            loader.quit();
        }
        loader = new InstalledThemeHandler(this);
        loader.requestLoad();
    }

    @Override
    public void onThemeClick(ThemeItem theme) {
        if (listener != null) {
            listener.onThemeClick(theme);
        }
    }

    @Override
    public void onLoadingResult(String url, boolean cached) {
        if (listener != null) {
            listener.onUrlFetchResult(url, cached);
        }
    }
}
