/*
 * Runs on the main looper. A CACHE message carries the key and data read by the worker thread and
 * hands them to listeners' onCacheResponse; other codes return false.
 */
package com.lantavel.common.remotemodule.core.url;

import android.os.Handler;
import android.os.Message;

class ResponseMessageCallback implements Handler.Callback
{
	public static final int CACHE = 20000;
	final RemoteDataCache owner;
	ResponseMessageCallback(RemoteDataCache owner)
	{
		this.owner = owner;
	}
	
	@Override
	public boolean handleMessage(Message msg) 
	{
		boolean consumed = true;
		switch(msg.what){
		case CACHE:
		{
			final CacheMessage cb = (CacheMessage)msg.obj;
			owner.notifyCacheResponse(cb.key, cb.data);
		}
		break;

		default:
			consumed = false;
		break;
		}
		return consumed;
	}

}
