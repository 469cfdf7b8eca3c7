/*
 * Hosts one ads grid view inside a theme fragment and relays data, styling and events between that
 * grid and the fragment's listener. onCreate prepares the theme list and, when editable, registers
 * for package add/remove broadcasts. createView inflates the layout and looks up the grid. refresh
 * makes this fragment the grid's callback and starts a fresh PackageScanHandler scan. Every
 * grid-facing method checks adsGridView for null, so calls made before createView or after
 * releaseResources are dropped, and releaseResources tears down the receiver, then the loader,
 * then the grid, and finally empties the list.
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
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class CompatThemeFragment extends ThemeFragment implements ThemeAdsCallback {

    private static final String TAG = CompatThemeFragment.class.getSimpleName();

    /**
     * Holds the latest theme entries passed to updateLists; it is created in onCreate and emptied,
     * but not nulled, in releaseResources.
     */
    ArrayList themeList = null;
    CompatSingleThemeAdsGridView adsGridView = null;

    /**
     * Replaced on each refresh and quit in releaseResources, so at most one loader is referenced
     * at a time.
     */
    private PackageScanHandler themeLoader = null;
    private PackageChangeReceiver packageReceiver = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeList = new ArrayList();

        // When editable is false, packageReceiver stays null and no package broadcasts are
        // received.
        if (editable) {
            registerPackageReceiver();
        }
    }

    private void registerPackageReceiver() {
        // The null check makes a second call a no-op, so the same fragment never registers two
        // receivers.
        if (packageReceiver == null) {
            packageReceiver = new PackageChangeReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package added and removed broadcasts carry a package: URI as their data, so a filter
            // without this scheme would match none of them.
            filter.addDataScheme("package");
            try {
                appContext.registerReceiver(packageReceiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pairs with the pause in onPause, so the shared ImageLoaderWrapper is resumed and paused
        // in step with the fragment.
        ImageLoaderWrapper.resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        ImageLoaderWrapper.pause();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.remote_local_theme_compat_fragment, container, false);

        // The cast assumes the view with this id in the layout is a CompatSingleThemeAdsGridView;
        // every later grid call goes through this field.
        adsGridView = (CompatSingleThemeAdsGridView) view.findViewById(ViewIds.remote_local_ads_grid_view);

        return view;
    }

    @Override
    protected void releaseResources() {
        // When editable was false, no receiver was registered and this call fails. The catch lets
        // teardown go on to the loader and grid steps below.
        try {
            appContext.unregisterReceiver(packageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (themeLoader != null) {
            themeLoader.quit();
            themeLoader = null;
        }

        if (adsGridView != null) {
            adsGridView.release();
            adsGridView = null;
        }

        // Because the list object is kept, updateLists still works after release, only on an
        // emptied list.
        themeList.clear();
    }

    @Override
    public void updateLists(ArrayList themeInfo, ArrayList adsInfo) {
        // Clear-then-addAll replaces the contents in the same list object; the themeInfo argument
        // itself is not retained.
        themeList.clear();
        themeList.addAll(themeInfo);

        if (adsGridView != null) {
            adsGridView.setThemeInfoList(adsInfo);
        }
    }

    @Override
    public void setDrawables5(Drawable listBk, Drawable itemBk, Drawable loadingBk, Drawable loadingIcon, Drawable loadErrorIcon) {
        if (adsGridView != null) {
            adsGridView.setItemBk(itemBk);
            adsGridView.setLoadingDrawables(loadingBk, loadingIcon, loadErrorIcon);
        }
    }

    @Override
    public void applyFlags(boolean needTitle, boolean needInstalled, boolean fetchStatic) {
        if (adsGridView != null) {
            adsGridView.setNeedTitle(needTitle);
            adsGridView.setNeedInstalled(needInstalled);
            adsGridView.setFetchStats(fetchStatic);
        }
    }

    @Override
    public void setScale(float pagerScale, float listScale) {
        if (adsGridView != null) {
            // Only the list scale is applied, as the grid's theme ratio. pagerScale is ignored.
            adsGridView.setThemeRatio(listScale);
        }
    }

    @Override
    public void refresh() {
        if (adsGridView != null) {
            // Set on each refresh, so the grid reports back through this fragment's
            // ThemeAdsCallback methods.
            adsGridView.setThemeListListener(this);
        }

        // Any earlier loader is quit before it is replaced, so a repeated refresh restarts the
        // scan instead of leaving a second loader running.
        if (themeLoader != null) {
            themeLoader.quit();
        }
        themeLoader = new PackageScanHandler(this);
        themeLoader.requestScan();
    }

    @Override
    public void onFilterChanged(String pkgName) {
        if (adsGridView != null) {
            adsGridView.setCurrentTheme(pkgName);
        }
    }

    @Override
    public void setStatusListener(AdsInfo info) {
        if (adsGridView != null) {
            adsGridView.setAdsInfo(info);
        }
    }

    @Override
    public void setThemeData(ThemeItem data) {
        // This method and the callbacks below only forward to the fragment's listener, and they do
        // nothing while it is null.
        if (listener != null) {
            listener.onThemeClick(data);
        }
    }

    @Override
    public void onThemeChanged(String pkgName, boolean isExternal) {
        if (listener != null) {
            listener.onUrlFetchResult(pkgName, isExternal);
        }
    }

    @Override
    public void onAdsItemBound(AdsItemHolder adsItemHolder, AdsInfo adsInfo, ImageLoadingListener adsLoadListener) {
        if (listener != null) {
            listener.onBindAds(adsItemHolder, adsInfo, adsLoadListener);
        }
    }
}
