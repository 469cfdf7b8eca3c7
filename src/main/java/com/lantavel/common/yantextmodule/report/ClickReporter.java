/*
 * Builds a string map of click attributes and hands it to a_2.a under an event name made from the
 * caller's prefix. Both methods add the new-use day count for this app's own package and the
 * country. reportClick adds source and destination packages only when they are non-empty, while
 * reportButtonClick always adds the label.
 */
package com.lantavel.common.yantextmodule.report;

import android.content.Context;
import android.text.TextUtils;

import com.c.a.a_2;
import com.lantavel.common.util.AppInfo;

import java.util.HashMap;

public class ClickReporter {
    public static void reportClick(Context context, String prefix, String src_pkg, String dst_pkg) {
        HashMap<String, String> map = new HashMap<String, String>();
        // A null or empty source package leaves the "pkg" key out of the map instead of sending an
        // empty value.
        if (src_pkg != null && !TextUtils.isEmpty(src_pkg)) {
            map.put("pkg", src_pkg);
        }

        if (dst_pkg != null && !TextUtils.isEmpty(dst_pkg)) {
            map.put("dst_pkg", dst_pkg);
        }

        int days = AppInfo.getNewUseDays(context, context.getPackageName());
        // The int is sent as its decimal string, so 3 days becomes "3".
        map.put("newusedays", days + "");

        String country = AppInfo.getCountry(context);
        map.put("country", country);
        // With the prefix "menu", the event name is "menu_click"; reportButtonClick below would
        // use "menu_btn_click".
        a_2.a(context, prefix + "_click", map);
    }

    public static void reportButtonClick(Context context, String prefix, String label) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("label", label);
        int days = AppInfo.getNewUseDays(context, context.getPackageName());
        map.put("newusedays", days + "");

        String country = AppInfo.getCountry(context);
        map.put("country", country);
        a_2.a(context, prefix + "_btn_click", map);
    }
}
