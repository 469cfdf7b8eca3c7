package com.lantavel.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stands in for the content servers the code names (its placeholder hosts): the theme, wallpaper,
 * emoji-plugin and sticker lists and the poster/ads lists ({@code /v2/themes/list},
 * {@code /v2/ads/list}), the zero popup, the suggested apps and GIF search and trending. A small
 * HTTP server on a free loopback port serving its own small data set under {@code stubs/content/}
 * (lists.json, zero.json, gifs.json and plain placeholder images). {@link #start()} sets the
 * system property {@code content.server}; the code's URL builders use that value as scheme and
 * host when it is set.
 */
public final class ContentServer {

    /** The system property the URL builders read. */
    public static final String PROPERTY = "content.server";

    private static HttpServer server;
    private static String baseUrl;
    private static JSONObject data;

    private ContentServer() {
    }

    /** Starts the server once per process on a free loopback port; returns its base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(
                        new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("content server: " + e, e);
            }
            server.createContext("/v2/themes/list", exchange -> listRoute(exchange, "themes"));
            server.createContext("/v2/ads/list", exchange -> listRoute(exchange, "ads"));
            server.createContext("/img/", ContentServer::fileRoute);
            server.createContext("/api/zero/updatetime", ContentServer::zeroUpdateTimeRoute);
            server.createContext("/api/zero/ads", ContentServer::zeroAdsRoute);
            server.createContext("/v2/apps/list", exchange -> listRoute(exchange, "apps"));
            server.createContext("/v1/gifs/search", exchange -> gifRoute(exchange, true));
            server.createContext("/v1/gifs/trending", exchange -> gifRoute(exchange, false));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "content-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty(PROPERTY, baseUrl);
        return baseUrl;
    }

    /**
     * Stops the server; the property keeps pointing at the closed port, so requests fail as
     * they do without a network.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** A top-level section of the data set (lists.json), e.g. "themes"; null if absent. */
    public static synchronized JSONObject data(String section) {
        if (data == null) {
            try {
                data = json("lists.json");
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("content data: " + e, e);
            }
        }
        return data.optJSONObject(section);
    }

    /** A JSON file of the data set. */
    private static JSONObject json(String name) throws IOException, JSONException {
        return new JSONObject(Files.readString(new File(contentDir(), name).toPath()));
    }

    /** The data directory: stubs/content of the project. */
    public static File contentDir() {
        File here = new File("").getAbsoluteFile();
        while (here != null) {
            File candidate = new File(here, "stubs/content");
            if (candidate.isDirectory()) {
                return candidate;
            }
            here = here.getParentFile();
        }
        return new File("stubs/content");
    }

    /** The query parameters of a request (decoded; the last one of a name wins). */
    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> result = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return result;
    }

    /** Parses an int parameter; def when absent or not a number. */
    public static int intParam(Map<String, String> query, String name, int def) {
        try {
            return Integer.parseInt(query.get(name));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /**
     * One page of items: page is 1-based, num the page size. Image paths in the items
     * ("/img/...") become URLs of this server.
     */
    public static JSONArray page(JSONArray items, int page, int num) throws JSONException {
        JSONArray out = new JSONArray();
        if (items == null || page < 1 || num < 1) {
            return out;
        }
        long from = (long) (page - 1) * num;
        for (long i = from; i < Math.min(items.length(), from + num); i++) {
            out.put(withBase(items.get((int) i)));
        }
        return out;
    }

    /** Sends a JSON body with the given status. */
    public static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8",
                json.getBytes(StandardCharsets.UTF_8));
    }

    /** {"data":[items]} for the appid of the request, paged by num and page. */
    private static void listRoute(HttpExchange exchange, String section) throws IOException {
        Map<String, String> q = query(exchange);
        JSONObject lists = data(section);
        JSONArray items = lists == null ? null : lists.optJSONArray(String.valueOf(q.get("appid")));
        try {
            JSONObject body = new JSONObject();
            body.put("data", page(items, intParam(q, "page", 1), intParam(q, "num", 30)));
            sendJson(exchange, 200, body.toString());
        } catch (JSONException e) {
            sendJson(exchange, 500, "{}");
        }
    }

    /** The zero popup's refresh interval: {"updatetime": ms} (content/zero.json). */
    private static void zeroUpdateTimeRoute(HttpExchange exchange) throws IOException {
        try {
            JSONObject body = new JSONObject();
            body.put("updatetime", json("zero.json").optLong("updatetime", 1800000L));
            sendJson(exchange, 200, body.toString());
        } catch (JSONException e) {
            sendJson(exchange, 500, "{}");
        }
    }

    /**
     * The zero popup ad of the request's type: {"ads": {...}}, to be shown unless the request's id
     * is that ad (already shown). A buyer (buy=true) and an unknown type get no ad ({}).
     */
    private static void zeroAdsRoute(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange);
        try {
            JSONObject ads = json("zero.json").optJSONObject("ads");
            JSONObject ad = ads == null ? null : ads.optJSONObject(String.valueOf(q.get("type")));
            JSONObject body = new JSONObject();
            if (ad != null && !"true".equals(q.get("buy"))) {
                JSONObject out = new JSONObject(ad.toString());
                out.put("show", !ad.optString("id").equals(q.get("id")));
                body.put("ads", out);
            }
            sendJson(exchange, 200, body.toString());
        } catch (JSONException e) {
            sendJson(exchange, 500, "{}");
        }
    }

    /**
     * GIF search (q: a word of a GIF's tags, any case) or trending (every GIF), 25 from offset, in
     * the GIF service's reply form {"data":[{"images":{"fixed_width":{"url"}}}]} (content/gifs.json).
     */
    private static void gifRoute(HttpExchange exchange, boolean search) throws IOException {
        Map<String, String> q = query(exchange);
        String word = String.valueOf(q.get("q")).toLowerCase();
        int offset = intParam(q, "offset", 0);
        try {
            JSONArray gifs = json("gifs.json").getJSONArray("gifs");
            JSONArray found = new JSONArray();
            for (int i = 0; i < gifs.length(); i++) {
                JSONObject gif = gifs.getJSONObject(i);
                if (!search || gif.getJSONArray("tags").toString().toLowerCase().contains("\"" + word + "\"")) {
                    found.put(gif);
                }
            }
            JSONArray data = new JSONArray();
            for (int i = offset; i < Math.min(found.length(), offset + 25); i++) {
                JSONObject image = new JSONObject().put("url", baseUrl + found.getJSONObject(i).getString("url"));
                data.put(new JSONObject().put("images", new JSONObject().put("fixed_width", image)));
            }
            sendJson(exchange, 200, new JSONObject().put("data", data).toString());
        } catch (JSONException e) {
            sendJson(exchange, 500, "{}");
        }
    }

    /** The placeholder images under content/img. */
    private static void fileRoute(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        File file = new File(new File(contentDir(), "img"), name);
        if (name.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".gif") ? "image/gif"
                : name.endsWith(".jpg") ? "image/jpeg" : "image/png";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static Object withBase(Object value) throws JSONException {
        if (value instanceof String && ((String) value).startsWith("/img/")) {
            return baseUrl + value;
        }
        if (value instanceof JSONObject) {
            JSONObject in = (JSONObject) value;
            JSONObject out = new JSONObject();
            for (Iterator<String> it = in.keys(); it.hasNext(); ) {
                String key = it.next();
                out.put(key, withBase(in.get(key)));
            }
            return out;
        }
        return value;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getRequestBody().transferTo(OutputStream.nullOutputStream());
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
