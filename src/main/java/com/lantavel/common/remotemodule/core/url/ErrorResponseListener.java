/*
 * Volley error callback bound to one request key, the URL in requestJson, forwarding the error to
 * every registered listener.
 */
package com.lantavel.common.remotemodule.core.url;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class ErrorResponseListener implements ErrorListener
{
	final RemoteDataCache owner;
	private String requestKey = null;
	public ErrorResponseListener(RemoteDataCache owner, String requestKey)
	{
		this.owner = owner;
		this.requestKey = requestKey;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) 
	{
		owner.notifyError(requestKey, error);
	}
}
