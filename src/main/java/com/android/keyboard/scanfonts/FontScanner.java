package com.android.keyboard.scanfonts;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds fonts and writes the two private list files the font settings screen reads, one line
 * "package:file" per font:
 * "scan_ttf_fonts_flipfont" for the fonts of installed FlipFont packages (assets "fonts/*.ttf"),
 * "scan_ttf_fonts" for the .ttf files on the shared storage.
 * The scan type "simple" looks at the storage's top folder and the folders right under it and
 * keeps the storage fonts of the last list that still exist; any other type searches the whole
 * storage and replaces the list. The scan runs on a thread of its own; the listener hears of
 * each font found and then "-1", on the main thread.
 */
public class FontScanner {
    public static final String FLIPFONT_LIST = "scan_ttf_fonts_flipfont";
    public static final String STORAGE_LIST = "scan_ttf_fonts";
    /** The package part of a storage font's line; its file part is the absolute path. */
    public static final String STORAGE_PACKAGE = "sdcard";
    static final String FLIPFONT_PACKAGE_PREFIX = "com.monotype.android.font";
    static final String STATUS_FINISHED = "-1";

    private static FontScanListener scanListener = null;

    public static void setScanListener(FontScanListener listener) {
        scanListener = listener;
    }

    public static void startScan(Context context, String type) {
        startScan(context, type, null);
    }

    /**
     * With a null listener, the one set through setScanListener is told (read when told, so it
     * may be set after the start).
     */
    static void startScan(Context context, final String type,
            final FontScanListener listener) {
        final Context appContext = context.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List found = new ArrayList();
                scanPackages(appContext, found);
                List storageFonts = new ArrayList();
                File root = Environment.getExternalStorageDirectory();
                if ("simple".equals(type)) {
                    keepExisting(appContext, storageFonts);
                    scanFolder(root, 1, storageFonts, found, mainHandler, listener);
                } else {
                    scanFolder(root, Integer.MAX_VALUE, storageFonts, found, mainHandler,
                            listener);
                }
                writeList(appContext, FLIPFONT_LIST, found);
                writeList(appContext, STORAGE_LIST, storageFonts);
                found.addAll(storageFonts);
                report(mainHandler, listener, found, STATUS_FINISHED);
            }
        }, "FontScanner").start();
    }

    private static void report(Handler handler, final FontScanListener listener,
            final List result, final String status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                FontScanListener l = (listener != null) ? listener : scanListener;
                if (l != null) {
                    l.onScanFinished(result, status);
                }
            }
        });
    }

    private static void scanPackages(Context context, List output) {
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (!info.packageName.startsWith(FLIPFONT_PACKAGE_PREFIX)) {
                continue;
            }
            try {
                Resources res = pm.getResourcesForApplication(info.packageName);
                String[] files = res.getAssets().list("fonts");
                if (files == null) {
                    continue;
                }
                for (String file : files) {
                    if (file.toLowerCase().endsWith(".ttf")) {
                        output.add(new FontItem(info.packageName, "fonts/" + file));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void keepExisting(Context context, List output) {
        for (String line : readList(context, STORAGE_LIST).split("\n")) {
            String[] parts = line.split(":");
            if (parts.length == 2 && new File(parts[1]).isFile()) {
                output.add(new FontItem(parts[0], parts[1]));
            }
        }
    }

    private static boolean contains(List fonts, String path) {
        for (int i = 0; i < fonts.size(); i++) {
            if (path.equalsIgnoreCase(((FontItem) fonts.get(i)).getFileName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * depth 0 looks at the folder's own files only.
     */
    private static void scanFolder(File folder, int depth, List output, List found,
            Handler handler, FontScanListener listener) {
        File[] files = (folder != null) ? folder.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (depth > 0) {
                    scanFolder(file, depth - 1, output, found, handler, listener);
                }
            } else if (file.getName().toLowerCase().endsWith(".ttf")
                    && file.getPath().indexOf(':') < 0
                    && !contains(output, file.getPath())) {
                output.add(new FontItem(STORAGE_PACKAGE, file.getPath()));
                report(handler, listener, new ArrayList(output), file.getPath());
            }
        }
    }

    private static String readList(Context context, String name) {
        try {
            InputStream in = context.openFileInput(name);
            byte[] data = new byte[in.available()];
            int n = in.read(data);
            in.close();
            return (n > 0) ? new String(data, 0, n) : "";
        } catch (Exception e) {
            return "";
        }
    }

    private static void writeList(Context context, String name, List fonts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fonts.size(); i++) {
            FontItem item = (FontItem) fonts.get(i);
            sb.append(item.getPackageName()).append(':').append(item.getFileName()).append('\n');
        }
        FileOutputStream out = null;
        try {
            out = context.openFileOutput(name, Context.MODE_PRIVATE);
            out.write(sb.toString().getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A storage font loads from its file; a package font from that package's assets, which
     * needs a context (null without one).
     */
    public static Typeface loadTypeface(Context context, String packageName, String font) {
        if (STORAGE_PACKAGE.equals(packageName)) {
            File file = new File(font);
            return file.isFile() ? Typeface.createFromFile(file) : null;
        }
        if (context == null) {
            return null;
        }
        try {
            Resources res = context.getPackageManager().getResourcesForApplication(packageName);
            return Typeface.createFromAsset(res.getAssets(), font);
        } catch (Exception e) {
            return null;
        }
    }
}
