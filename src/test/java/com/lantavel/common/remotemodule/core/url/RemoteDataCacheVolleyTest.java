/*
 * Sends requests through RemoteDataCache and records what comes back. The request helper registers
 * a Recorder as listener, starts a JSON request, and waits in real time until Volley has delivered
 * either a response or an error. It then unregisters the recorder. One test checks a theme list
 * served by the local content server; the other checks that a missing path reports its HTTP
 * status.
 */
package com.lantavel.common.remotemodule.core.url;

import static com.android.inputmethod.latin.KeyboardHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import com.android.volley.VolleyError;
import com.lantavel.stubs.ContentServer;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A theme-list request goes through Volley to the local content server and back to the listener. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDataCacheVolleyTest {

    /**
     * Keeps the last key together with either the response or the error. Cache callbacks are
     * ignored, so only a network answer makes answered() true.
     */
    static class Recorder implements RemoteResponseListener {
        String key;
        Object response;
        VolleyError error;

        @Override
        public void onResponse(String key, Object response) {
            this.key = key;
            this.response = response;
        }

        @Override
        public void onErrorResponse(String key, VolleyError error) {
            this.key = key;
            this.error = error;
        }

        @Override
        public void onCacheResponse(String key, Object cachedResponse) {
        }

        boolean answered() {
            return response != null || error != null;
        }
    }

    /**
     * The listener is added before the request so that no answer is missed, and it is removed
     * afterwards so that later requests on the same cache instance don't reach a stale recorder.
     */
    private Recorder request(String url) throws InterruptedException {
        RemoteDataCache cache = RemoteDataCache.getInstance(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        cache.addListener(recorder);
        cache.requestJson(url, true, true);
        // Volley works on its own threads and answers on the main looper
        waitUntil(recorder::answered, 10_000);
        cache.removeListener(recorder);
        return recorder;
    }

    @Test
    public void themeListArrivesThroughVolley() throws Exception {
        ContentServer.start();
        // Page 1 with a page size of 2, so the data array holds exactly two themes.
        String url = ListUrls.themesPageUrl("emojikeyboard7", 1, 2);
        Recorder recorder = request(url);
        assertEquals(url, recorder.key);
        JSONArray themes = ((JSONObject) recorder.response).getJSONArray("data");
        assertEquals(2, themes.length());
        assertEquals("Blue Sky", themes.getJSONObject(0).getString("title"));
    }

    @Test
    public void missingPageReportsItsStatusCode() throws Exception {
        // start() returns the server's base URL; a path with no file there makes the server answer
        // 404, which Volley hands over as the error's networkResponse.
        String url = ContentServer.start() + "/img/none.png";
        Recorder recorder = request(url);
        assertEquals(url, recorder.key);
        assertNotNull(recorder.error.networkResponse);
        assertEquals(404, recorder.error.networkResponse.statusCode);
    }
}
