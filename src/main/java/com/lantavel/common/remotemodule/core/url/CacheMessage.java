/*
 * Carries a cache key and its JSON data between handler threads, tagged with the owning cache.
 */
package com.lantavel.common.remotemodule.core.url;

import org.json.JSONObject;

class CacheMessage
{

	final RemoteDataCache owner;
	String key;
	JSONObject data;
	public CacheMessage(RemoteDataCache owner, String key, JSONObject data)
	{
		this.owner = owner;
		this.key = key;
		this.data = data;
	}
}
