/*
 * Turns JSON replies from a GIF service into tag and category title arrays and lists of GIF image
 * URLs, and can point a service URL at a different server when the content.server system property
 * is set. Each parser reads the top-level "data" array and skips entries that lack the wanted
 * field. A reply with no "data" array gives null for titles but an empty list for URLs.
 */
package com.landeza.loader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the GIF lists: tags and categories from the content server's lists ({"data":[{"title"}]}),
 * GIF addresses from GIF search and trending replies ({"data":[{"images":{"fixed_width":{"url"}}}]}).
 */
public class GifJsonParser {
    private static final String GIPHY_HOST = "api.giphy.com";

    /** The GIF service's address, or the content server's when the content.server property is set. */
    public static String serviceUrl(String url) {
        String server = System.getProperty("content.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int start = url.indexOf(GIPHY_HOST);
        return server + url.substring(start + GIPHY_HOST.length());
    }

    public static String[] parseTags(JSONObject json) {
        return parseTitles(json);
    }

    public static String[] parseCategories(JSONObject json) {
        return parseTitles(json);
    }

    public static ArrayList<String> parseGifUrls(JSONObject json) {
        ArrayList<String> urls = new ArrayList<String>();
        JSONArray data = json == null ? null : json.optJSONArray("data");
        if (data == null) {
            return urls;
        }
        for (int i = 0; i < data.length(); i++) {
            // An entry that is not a JSON object gives null here and is skipped.
            JSONObject images = data.optJSONObject(i) == null ? null : data.optJSONObject(i).optJSONObject("images");
            JSONObject image = images == null ? null : images.optJSONObject("fixed_width");
            // The "original" image is used only when "fixed_width" is absent.
            if (image == null && images != null) {
                image = images.optJSONObject("original");
            }
            // An entry whose url is missing or empty adds nothing, so the list can be shorter than
            // "data".
            if (image != null && image.optString("url", "").length() > 0) {
                urls.add(image.optString("url"));
            }
        }
        return urls;
    }

    public static ArrayList<String> parseUrls(JSONObject json) {
        return parseGifUrls(json);
    }

    private static String[] parseTitles(JSONObject json) {
        JSONArray data = json == null ? null : json.optJSONArray("data");
        if (data == null) {
            // Callers can tell a reply with no "data" array (null) from one with no titled entries
            // (an empty array).
            return null;
        }
        ArrayList<String> titles = new ArrayList<String>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject entry = data.optJSONObject(i);
            if (entry != null && entry.optString("title", "").length() > 0) {
                titles.add(entry.optString("title"));
            }
        }
        return titles.toArray(new String[titles.size()]);
    }
}
