/*
 * Callbacks keyed by request URL or cache key, for network success, network error and cache read
 * results.
 */
package com.lantavel.common.remotemodule.core.url;

import com.android.volley.VolleyError;

public interface RemoteResponseListener {
	
	void onResponse(String key, Object response);
	void onErrorResponse(String key, VolleyError error);
	void onCacheResponse(String key, Object cachedResponse);
}
