package com.android.common.inbuymodule;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The suggested-app list of the content server: {"data":[{"id","title","package","icon"}]}.
 */
public class AppInfoParser {
    private static final String BASE_URL = "http://api.themes.example";

    /** The list's address for a menu app id; the content.server property replaces the host. */
    public static String getAppListUrl(String appId) {
        String server = System.getProperty("content.server");
        return (server == null || server.isEmpty() ? BASE_URL : server) + "/v2/apps/list?appid=" + appId;
    }

    /** Adds the list's apps that name a package to list. */
    public static void parseAppList(ArrayList list, JSONObject json) {
        JSONArray data = json == null ? null : json.optJSONArray("data");
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject entry = data.optJSONObject(i);
            if (entry == null || entry.optString("package", "").isEmpty()) {
                continue;
            }
            AppInfo app = new AppInfo();
            app.id = entry.optString("id", null);
            app.title = entry.optString("title");
            app.packageName = entry.optString("package");
            app.iconUrl = entry.optString("icon", null);
            list.add(app);
        }
    }
}
