/*
 * Volley success callback bound to one request key, the URL in requestJson. It passes the parsed
 * JSONObject to every registered listener via notifyResponse.
 */
package com.lantavel.common.remotemodule.core.url;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class SuccessResponseListener implements Listener<JSONObject>
{
	final RemoteDataCache owner;
	private String requestKey = null;
	public SuccessResponseListener(RemoteDataCache owner, String requestKey)
	{
		this.owner = owner;
		this.requestKey = requestKey;
	}
	
	@Override
	public void onResponse(JSONObject response) 
	{
		owner.notifyResponse(requestKey, response);
	}
}
