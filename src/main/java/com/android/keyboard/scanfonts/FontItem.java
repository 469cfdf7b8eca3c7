package com.android.keyboard.scanfonts;

import android.graphics.Typeface;

import com.android.keyboard.theme.TypefaceCache;

/**
 * One font of a scan list line "package:file". Fonts of installed font packages carry the
 * package name and the asset path ("fonts/X.ttf"); fonts found on the storage carry
 * FontScanner.STORAGE_PACKAGE and the absolute file path. The type is the package and the name
 * is the file, so "type:name" is the key the font is stored and cached under.
 */
public class FontItem {
    private final String packageName;
    private final String fileName;

    public FontItem(String packageName, String fileName) {
        this.packageName = packageName;
        this.fileName = fileName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFontName() {
        return fileName;
    }

    public String getName() {
        return fileName;
    }

    public String getType() {
        return packageName;
    }

    /**
     * The file name without folders and extension: "fonts/Cool.ttf" gives "Cool".
     */
    public String getLabel() {
        String label = fileName;
        int start = label.lastIndexOf('/') + 1;
        int end = label.lastIndexOf('.');
        if (end <= start) {
            end = label.length();
        }
        return label.substring(start, end);
    }

    /**
     * The typeface once loaded into TypefaceCache (no context: fonts of packages load only
     * through the cache's callers that have one), else null.
     */
    public Typeface getTypeface() {
        return TypefaceCache.getTypeface(packageName + ":" + fileName, null);
    }
}
