package com.lantavel.common.remotemodule.core.url;

import com.android.c.ad;
import com.android.c.x;

/**
 * Forwards failures to notifyError under the request url, the same key used for onResponse.
 */
class ErrorResponseListener implements x
{
	final RemoteDataCache owner;
	private String requestKey = null;
	public ErrorResponseListener(RemoteDataCache owner, String requestKey)
	{
		this.owner = owner;
		this.requestKey = requestKey;
	}
	
	@Override
	public void a(ad error) 
	{
		owner.notifyError(requestKey, error);
	}
}
