/*
 * A fragment that lists installed themes in a CompatDoubleThemeAdsGridView. The host fills
 * packageNames through updateLists and pushes drawables, colors, flags and scale, and each of
 * these reaches the grid only after createView has found it. refresh starts a ThemeLoadHandler,
 * which matches installed apps against packageNames in its worker message and adds each match to
 * gridView in its UI message. Clicks and ad binding coming back from the grid are passed on to
 * listener, and releaseResources unregisters the receiver, quits the loader and releases the grid.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.ui.LayoutIds;
import com.lantavel.common.remotemodule.ui.ViewIds;

import java.util.ArrayList;

public class LocalThemeFragment extends ThemeFragment implements
        ThemeAdsListener {
    private static final String tag = LocalThemeFragment.class.getSimpleName();
    /**
     * Package-name prefixes that installed apps are matched against; updateLists replaces them
     * all, and ThemeLoadHandler's worker message reads them.
     */
    ArrayList packageNames = null;
    CompatDoubleThemeAdsGridView gridView = null;
    private ThemeLoadHandler loader = null;
    private PackageReceiver packageReceiver = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageNames = new ArrayList();
        // The receiver for package installs and removals is registered only when the fragment is
        // editable.
        if (editable) {
            registerPackageReceiver();
        }
    }

    public void registerPackageReceiver() {
        // The null check means repeated calls register the receiver only once.
        if (packageReceiver == null) {
            packageReceiver = new PackageReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: URI, so without this scheme the filter would
            // match none of them.
            intentFilter.addDataScheme("package");
            try {
                // A failed registration is only logged, and packageReceiver stays set.
                appContext.registerReceiver(packageReceiver, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageLoaderWrapper.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ImageLoaderWrapper.pause();
    }

    @Override
    public View createView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.remote_local_theme_ads_fragment,
                container, false);
        gridView = (CompatDoubleThemeAdsGridView) view
                .findViewById(ViewIds.remote_local_ads_list_view);
        // When themeData is absent, the grid gets no typeface listener.
        if (themeData != null) {
            gridView.setTypefaceListener(themeData);
        }
        return view;
    }

    @Override
    protected void releaseResources() {
        if (packageReceiver != null) {
            try {
                appContext.unregisterReceiver(packageReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // After the loader is quit and gridView is set to null, any theme the loader still posts
        // finds a null gridView and is dropped.
        if (loader != null) {
            loader.quit();
            loader = null;
        }
        if (gridView != null) {
            gridView.release();
            gridView = null;
        }
        packageNames.clear();
    }

    @Override
    public void updateLists(ArrayList packages, ArrayList retainedIds) {
        // The scan started by refresh reads whatever packageNames holds when it runs, so call this
        // before refresh if the new prefixes should take effect.
        packageNames.clear();
        packageNames.addAll(packages);
        if (gridView != null) {
            gridView.setThemeInfoList(retainedIds);
        }
    }

    @Override
    public void setDrawables5(Drawable loadingBkDrawable,
                              Drawable itemBkDrawable, Drawable loadingPosterDrawable,
                              Drawable loadingItemDrawable, Drawable itemInnerDrawable) {
        // Only the item background and the loading poster, item and inner drawables are passed to
        // the grid.
        if (gridView != null) {
            gridView.setItemBk(itemBkDrawable);
            gridView.setLoadingDrawables(loadingPosterDrawable,
                    loadingItemDrawable, itemInnerDrawable);
        }
    }

    @Override
    public void setDrawables4(final Drawable markDrawable,
                              final Drawable markDrawableEx,
                              final Drawable borderDrawable,
                              final Drawable shadowDrawable) {
        if (gridView != null) {
            gridView.setThemeDrawables(markDrawable,
                    markDrawableEx, borderDrawable);
        }
    }

    @Override
    public void setSize(int titleColor, int highlightColor) {
        if (gridView != null) {
           // The two ints reach the grid as the title and highlight text colors.
           gridView.setTextColors(titleColor, highlightColor);
        }
    }

    @Override
    public void applyFlags(boolean needTitle, boolean needInstalled,
                           boolean needFetchStats) {
        if (gridView != null) {
            gridView.setNeedTitle(needTitle);
            gridView.setNeedInstalled(needInstalled);
            gridView.setNeedFetchStats(needFetchStats);
        }
    }

    @Override
    public void setScale(float pagerScale, float listScale) {
        if (gridView != null) {
            // Only listScale is applied to the grid.
            gridView.setThemeRatio(listScale);
        }
    }

    @Override
    public void refresh() {
        if (gridView != null) {
           // Makes this fragment the grid's theme list listener before the new loader starts.
           gridView.setThemeListListener(this);
        }
        // Any previous loader is quit before a new one is created, and start then posts the scan
        // request to the new loader's worker.
        if (loader != null) {
            loader.quit();
        }
        loader = new ThemeLoadHandler(this);
        loader.start();
    }

    @Override
    public void onFilterChanged(String filterString) {
        if (gridView != null) {
            gridView.setCurrentTheme(filterString);
        }
    }

    @Override
    public void setStatusListener(AdsInfo adsStatus) {
        if (gridView != null) {
            gridView.setAdsInfo(adsStatus);
        }
    }

    @Override
    public void setThemeData(ThemeItem themeData) {
        if (listener != null) {
            // This callback and the two below do nothing when no listener is set.
            listener.onThemeClick(themeData);
        }
    }

    @Override
    public void onThemeChanged(String themePackageName, boolean selected) {
        if (listener != null) {
            // A theme change is passed on as onUrlFetchResult with the same arguments.
            listener.onUrlFetchResult(themePackageName, selected);
        }
    }

    @Override
    public void onAdsItemBound(AdsItemHolder holder, AdsInfo adsInfo, com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayOptions) {
        if (listener != null) {
            listener.onBindAds(holder, adsInfo, displayOptions);
        }
    }
}
