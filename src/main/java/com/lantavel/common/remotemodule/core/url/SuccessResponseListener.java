package com.lantavel.common.remotemodule.core.url;

import com.android.c.y;

import org.json.JSONObject;

/**
 * Forwards the parsed response to notifyResponse keyed by the request url, so listeners can match
 * it to requestJson.
 */
class SuccessResponseListener implements y<JSONObject>
{
	final RemoteDataCache owner;
	private String requestKey = null;
	public SuccessResponseListener(RemoteDataCache owner, String requestKey)
	{
		this.owner = owner;
		this.requestKey = requestKey;
	}
	
	@Override
	public void a(JSONObject response) 
	{
		owner.notifyResponse(requestKey, response);
	}
}
