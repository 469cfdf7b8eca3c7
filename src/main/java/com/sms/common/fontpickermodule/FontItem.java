/*
 * Names one font as an app package plus an asset path inside it; the path "default" marks the
 * built-in entry.
 */
package com.sms.common.fontpickermodule;

import android.text.TextUtils;

public class FontItem {
    String packageName;
    String path;

    public FontItem(String packageName, String path){
        this.packageName = packageName;
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getFontKey() {
        return FontLoader.buildFontKey(packageName, path);
    }

    public boolean isDefault() {
        return TextUtils.equals("default", path);
    }

    public String getDisplayName() {
        String name = path;
        if(path != null){
            // Keeps the text between the last slash and the last dot: "fonts/Roboto.ttf" gives 5
            // and 11, so start 6 and "Roboto"; a path with no slash, a leading slash only, or no
            // later dot is returned whole.
            int start = path.lastIndexOf("/");
            int end = path.lastIndexOf(".");
            if (start > 0) start++;
            if(start > 0 && end < path.length() &&  start < end)
            {
                name = path.substring(start,end);
            }
        }
        return name;
    }
}
