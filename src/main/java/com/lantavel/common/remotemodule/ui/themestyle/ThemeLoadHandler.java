/*
 * Finds installed themes for a LocalThemeFragment on a message handler and hands them to the
 * fragment's grid. start posts message 100 to the worker handler. loadInstalledThemes then
 * compares each prefix in fragment.packageNames with each installed app, posts every match as
 * message 200 to the UI handler, and notifyThemeInfo adds it there to gridView. The fragment's
 * packageNames, listener and gridView are read directly, not copied.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import com.lantavel.common.handler.BaseMessageHandler;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.drawable.InstalledPackageCache;

import java.util.List;

class ThemeLoadHandler extends BaseMessageHandler
{
    final LocalThemeFragment fragment;

    public ThemeLoadHandler(LocalThemeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected boolean handleWorkerMessage(Message msg) {
        boolean handled = false;
        switch(msg.what)
        {
            // 100 is the scan request that start posts.
            case 100:
                handled = true;
                loadInstalledThemes();
                break;

            default:
                break;
        }
        return handled;
    }

    @Override
    protected boolean handleUiMessage(Message msg) {
        boolean handled = false;
        try {
            switch(msg.what) {
                // Each 200 message carries one ThemeItem posted by sendThemeInfo; an obj of
                // another type throws and is logged.
                case 200:
                    ThemeItem theme = (ThemeItem) msg.obj;
                    notifyThemeInfo(theme);
                    handled = true;
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handled;
    }

    // Matches installed applications against the known theme package prefixes.
    private void loadInstalledThemes()
    {
        // pm serves only as a null check; the list of apps comes from InstalledPackageCache.
        PackageManager pm = fragment.appContext.getPackageManager();
        if (pm != null) {
            List<ApplicationInfo> installedApps = InstalledPackageCache.
                    getInstance().getInstalledApplications2(fragment.appContext);
            for (String packageName : (Iterable<String>)fragment.packageNames)
            {
                if (packageName != null) {
                    for (ApplicationInfo info : installedApps)
                    {
                        if (info != null && info.packageName != null && fragment.listener != null) {
                            // Because matching is by prefix, one app can match several prefixes:
                            // with a.b and a.b.c in packageNames, the app a.b.c.d is sent twice.
                            if (info.packageName.startsWith(packageName)) {
                                // The listener turns the package name into a ThemeItem, and a null
                                // result sends nothing.
                                ThemeItem theme = fragment.listener.createInstalledThemeItem(info.packageName);
                                if (theme != null) {
                                    sendThemeInfo(theme);
                                }
                                // isStopped is checked after each match and after each prefix, so
                                // a quit ends the scan early but still reaches onThemesLoaded.
                                if (isStopped()) {
                                    break;
                                }
                            }
                        }
                    }
                    if (isStopped()) {
                        break;
                    }
                }
            }

            // Once the scan ends, either fully or through an early stop, the listener is told
            // through onThemeListFetchStatus.
            if (fragment.listener != null)
            {
                fragment.listener.onThemeListFetchStatus("");
            }
        }
    }

    private void notifyThemeInfo(final ThemeItem theme)
    {
        // After releaseResources, gridView is null and the theme is dropped.
        if(fragment.gridView != null) {
            fragment.gridView.addTheme(theme);
        }
    }

    public void start()
    {
        // Does nothing when workerHandler is null.
        if (workerHandler != null) {
            removePendingMessage();
            // Message 100 must match the case in handleWorkerMessage.
            pendingMessage = Message.obtain(workerHandler, 100, 0, 0, null);
            workerHandler.sendMessage(pendingMessage);
        }
    }

    private void sendThemeInfo(final ThemeItem theme) {
        if (uiHandler != null) {
            Message message = Message.obtain(uiHandler, 200, 0, 0, theme);
            uiHandler.sendMessage(message);
        }
    }

}
