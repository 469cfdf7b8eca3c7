/*
 * Process-wide singleton that finds installed theme packages and holds the chosen keyboard font.
 * requestScan posts message 100 to a private HandlerThread, where ThemeManagerCallback calls
 * handleScan; the scan reports to registered listener Handlers with 10000, then 10001 for each
 * theme, then 10002. Cancellation is cooperative: a newer request or cancelScan sets arg2 of the
 * pending message to 1, and the scan loop checks that mark after each theme. The font is read from
 * preferences in the constructor and reloaded by setFont. Both the "font.ttf" lookup and each
 * item's used flag depend on the selected layout package stored in preferences.
 */
package com.android.keyboard.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.drawable.ResourceHelper;
import com.lantavel.common.utils.ResourceLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThemeManager {

    // Listener handlers receive 10000 when a scan begins, 10001 with a ThemeItem
    // for each installed theme, and 10002 when the scan ends.

    private final static String TAG = ThemeManager.class.getSimpleName();

    private static final String[] COLOR_PREF_KEYS = {
            "pref_theme_suggest_text_color",
            "pref_theme_suggest_bkcolor",
            "pref_theme_preview_text_color",
            "pref_theme_preview_bkcolor",
            "pref_theme_reset_color",
            "pref_theme_key_textcolor",
            "pref_theme_key_background_color",
            "pref_theme_keyboard_bg"
    };

    private static ThemeManager sInstance = null;

    private Context appContext = null;
    private String packageName = null;
    private SharedPreferences prefs = null;
    private boolean excludeAltThemes = false;
    private AtomicBoolean cancelFlag = null;

    private Handler workerHandler = null;
    private HandlerThread workerThread = null;
    private Typeface currentTypeface = null;
    /**
     * Last message posted by requestScan; its arg2 is the cancel mark that the worker reads.
     */
    private Message pendingMessage = null;
    /**
     * Handlers that receive progress messages; every access is synchronized on this manager.
     */
    private ArrayList listeners = null;

    private ThemeManager(Context context) {
        // The application context is kept, so the singleton does not hold on to an activity.
        appContext = context.getApplicationContext();
        packageName = appContext.getPackageName();
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        listeners = new ArrayList();

        startWorker();
        String fontPath = getSelectedFont();
        loadFont(fontPath);
    }

    /**
     * The first caller's context creates the instance; contexts passed by later calls are ignored.
     */
    public static ThemeManager getInstance(Context context) {

        if (null == sInstance) {
            synchronized (ThemeManager.class) {
                if (null == sInstance) {
                    sInstance = new ThemeManager(context);
                }
            }
        }

        return sInstance;
    }

    public void setExcludeAltThemes(boolean excludeAltThemes) {
        this.excludeAltThemes = excludeAltThemes;
    }


    private void startWorker() {

        // A second call leaves the running thread and handler in place and only logs a warning.
        if (null != workerThread) {
            Log.w(TAG, "work thread is alreay running, ignore it !!");
        } else {

            cancelFlag = new AtomicBoolean(false);
            workerThread = new HandlerThread(TAG + "-" + hashCode());
            workerThread.start();

            // Messages on this handler are processed on the worker thread by ThemeManagerCallback.
            workerHandler = new Handler(workerThread.getLooper(), new ThemeManagerCallback(this));
        }
    }

    public synchronized void cancelScan() {

        // Marking arg2 first stops a scan that is already running; removeMessages then drops every
        // queued message 100, not just the pending one.
        if (null != workerHandler && null != pendingMessage) {

            cancelPending();
            workerHandler.removeMessages(pendingMessage.what);
            pendingMessage = null;
        }
    }

    /**
     * Runs on the worker thread; the start and end messages are sent even when the scan stops
     * early.
     */
    void handleScan(Message msg) {

        notifyListeners(10000, 0, 0, null);

        // The remote step runs only when requestScan passed true, which is encoded as arg1 == 1.
        boolean allowRemote = 1 == msg.arg1;
        if (allowRemote) {
            prepareScan(msg);
        }

        scanInstalledThemes(msg);

        notifyListeners(10002, 0, 0, null);
    }

    private void prepareScan(Message msg) {
    }

    private void scanInstalledThemes(Message msg) {

        PackageManager pm = appContext.getPackageManager();
        if (null != pm) {
            List<ApplicationInfo> installedApps = pm.getInstalledApplications(
                    PackageManager.GET_META_DATA);
            for (ApplicationInfo appInfo : installedApps) {
                // Each installed package that passes isThemePackage becomes an item built from its
                // app_name string and the URL of its preview drawable.
                if (null != appInfo && null != appInfo.packageName && isThemePackage(
                        appInfo.packageName)) {

                    String name = ResourceLoader.loadString(appContext, "app_name",
                            appInfo.packageName);

                    int resId = getPreviewResId(appInfo.packageName);
                    String url = ResourceHelper.buildUrl(resId, "drawable",
                            appInfo.packageName);

                    ThemeItem item = new ThemeItem(url, appInfo.packageName, name);

                    item.install = true;
                    // used is true only for the package that equals the layout name stored in
                    // preferences.
                    item.used = isSelectedLayout(appInfo.packageName);
                    item.internal = false;

                    notifyListeners(10001, 0, 0, item);

                    // The check comes after sending, so the current theme is always delivered
                    // before the loop stops.
                    if (shouldStop(msg)) {
                        break;
                    }
                }
            }

            installedApps.clear();
        }
    }

    /**
     * Tries "preview_art" first, then "preview_img"; a result of zero or less from the first
     * lookup triggers the second, whose value is returned even if it is not positive.
     */
    private int getPreviewResId(String packageName) {

        int resId = ResourceLoader.getResourceId(appContext, "preview_art", "drawable",
                packageName);

        if (resId <= 0) {
            resId = ResourceLoader.getResourceId(appContext, "preview_img", "drawable",
                    packageName);
        }

        return resId;
    }

    /**
     * Synchronized so that addListener and removeListener cannot change the list during iteration.
     */
    private synchronized void notifyListeners(int msg, int arg1, int arg2, Object obj) {

        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            Handler handler = (Handler) iterator.next();
            handler.sendMessage(handler.obtainMessage(msg, arg1, arg2, obj));
        }
    }

    public synchronized void addListener(Handler handler) {

        // A handler that is already registered is not added twice, so it gets each message once.
        if (!listeners.contains(handler)) {
            listeners.add(handler);
        }
    }

    public synchronized void removeListener(Handler handler) {

        listeners.remove(handler);
    }

    public void requestScan(boolean allowRemote) {

        // An older message that is still queued is marked but not removed; when it runs, it stops
        // after delivering its first theme.
        cancelPending();

        int arg1 = allowRemote ? 1 : 0;
        pendingMessage = workerHandler.obtainMessage(100, arg1, 0);
        workerHandler.sendMessage(pendingMessage);
    }

    public ThemeItem getThemeInfo(String packageName) {

        // Builds the same item a scan would produce for this package, except that internal is left
        // unset; a null name returns null.
        ThemeItem item = null;
        if (null != packageName) {

            String name = ResourceLoader.loadString(appContext, "app_name",
                    packageName);

            int resId = getPreviewResId(packageName);
            String url = ResourceHelper.buildUrl(resId, "drawable",
                    packageName);

            item = new ThemeItem(url, packageName, name);

            item.install = true;
            item.used = isSelectedLayout(packageName);
        }
        return item;
    }

    /**
     * <p/>
     * Get currently loaded font.
     *
     * @return the font loaded, null if load failed
     */
    public Typeface getTypeface() {
        return currentTypeface;
    }

    public String getSelectedFont() {
        return prefs.getString("pref_key_ttffont_select", "");
    }

    public void setFont(String font) {
        // The choice is saved and then loaded at once, so getTypeface returns the new font as soon
        // as this method returns.
        prefs.edit().putString("pref_key_ttffont_select", font).commit();
        loadFont(font);
    }

    /**
     * "font.ttf" or "font.otf" reads font.ttf, then font.otf, from the assets of the selected layout
     * package.
     * "package:asset" reads that asset from that package. Anything else, and any failure, leaves
     * null.
     */
    private void loadFont(String font) {

        // Cleared first, so any failure below leaves no font loaded.
        currentTypeface = null;
        // Both names start the same lookup, font.ttf and then font.otf, whichever one was chosen.
        if ("font.ttf".equals(font) || "font.otf".equals(font)) {
            String layoutName = getLayoutName();
            Resources resources = ResourceLoader.getPackageResources(appContext, layoutName);
            if (null != resources) {
                try {
                    currentTypeface = Typeface.createFromAsset(resources.getAssets(),
                            "font.ttf");
                } catch (Exception ignore) {
                }
                if (null == currentTypeface) {
                    try {
                        currentTypeface = Typeface.createFromAsset(resources.getAssets(),
                                "font.otf");
                    } catch (Exception ignore) {
                    }
                }
            }

        } else if (null != font) {

            // Worked example: "com.example.fonts:fonts/a.ttf" gives package com.example.fonts and
            // asset fonts/a.ttf; any parts after a second colon are ignored.
            String[] fontParts = font.split(":");
            if (null != fontParts && 2 <= fontParts.length) {
                String packageName = fontParts[0];
                String assetId = fontParts[1];

                Resources resources = ResourceLoader.getPackageResources(appContext, packageName);
                if (null != resources) {
                    try {
                        currentTypeface = Typeface.createFromAsset(resources.getAssets(), assetId);
                    } catch (Exception ignore) {
                    }
                }
            }
        }
    }

    public String getLayoutName() {
        // Returns "0" when no layout is stored.
        return prefs.getString("pref_keyboard_layout_20110916", "0");
    }

    /**
     * Uses the same filter as the scan but runs synchronously on the caller's thread and creates
     * no items.
     */
    public int countThemes() {
        int count = 0;
        PackageManager pm = appContext.getPackageManager();
        if (null != pm) {
            List<ApplicationInfo> installedApps = pm.getInstalledApplications(
                    PackageManager.GET_META_DATA);
            for (ApplicationInfo item : installedApps) {
                if (null != item && null != item.packageName && isThemePackage(item.packageName)) {
                    count++;
                }
            }

            installedApps.clear();
        }

        return count;
    }

    public boolean isSelectedLayout(final String layoutName) {

        String layout = getLayoutName();
        return layout.equals(layoutName);
    }

    public boolean isThemePackage(String packageName) {
        // The app's own package is excluded. The first prefix is always accepted, and the second
        // only while excludeAltThemes is false.
        return null != packageName && !packageName.equals(this.packageName) && (
                packageName.startsWith("com.lantavel.themestudio") || (!excludeAltThemes
                        && packageName.startsWith("com.privirix.theme")));
    }

    private void cancelPending() {

        if (null != pendingMessage) {
            // Locks on the message itself because the worker thread reads arg2 through
            // isCancelled.
            synchronized (pendingMessage) {
                pendingMessage.arg2 = 1;
            }
        }
    }

    private boolean isCancelled(Message msg) {

        synchronized (msg) {
            return 1 == msg.arg2;
        }
    }

    private boolean shouldStop(Message msg) {

        // The scan stops when either the manager-wide flag or the per-message mark is set.
        return true == cancelFlag.get() || isCancelled(msg);
    }

}
