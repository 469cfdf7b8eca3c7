/*
 * Handles messages on the cache worker thread. A WRITE message carries a CacheMessage whose JSON
 * is written to disk. A READ message carries a bare String key, which is read and forwarded to the
 * main thread.
 */
package com.lantavel.common.remotemodule.core.url;

import android.os.Handler;
import android.os.Message;

class CacheMessageCallback implements Handler.Callback
{
	// message types
	public static final int WRITE = 10000;
	public static final int READ = 10001;
	
	final RemoteDataCache owner;
	CacheMessageCallback(RemoteDataCache owner)
	{
		this.owner = owner;
	}
	
	@Override
	public boolean handleMessage(Message msg) 
	{
		boolean consumed = true;
		switch(msg.what){
		case WRITE:
		{
			final CacheMessage cb = (CacheMessage)msg.obj;
			owner.writeCacheInternal(cb.key, cb.data);
		}
		break;
		
		case READ:
		{
			String key = (String)msg.obj;
			owner.dispatchCachedResponse(key);
		}
		break;
		
		// Returning false lets the Handler fall back to its own handleMessage for unknown codes.
		default:
			consumed = false;
		break;
		}
		return consumed;
	}

}
