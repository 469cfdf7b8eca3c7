/*
 * Process-wide singleton that issues JSON GET requests through a Volley queue and stores JSON
 * responses as files under the app cache's "remote" directory. Network results reach registered
 * RemoteResponseListeners through SuccessResponseListener and ErrorResponseListener. Cache reads
 * and writes posted with postReadCache and postWriteCache run on a private HandlerThread via
 * CacheMessageCallback. Read results then pass to the main looper through ResponseMessageCallback
 * before onCacheResponse is called. The listener list is guarded by the instance lock, shared by
 * add, remove and the three notify methods.
 */
package com.lantavel.common.remotemodule.core.url;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.lantavel.common.remotemodule.core.drawable.GlobalFlag;
import com.lantavel.common.util.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.json.JSONObject;
import org.json.JSONTokener;

public class RemoteDataCache
{
	private static final String logTag = RemoteDataCache.class.getSimpleName();

	/**
	 * Created lazily by getInstance and never reset in this class.
	 */
	private static RemoteDataCache instance = null;
	private RequestQueue requestQueue = null;
	private Context context = null;
	/**
	 * Raw list of RemoteResponseListener; addListener refuses duplicates, and all access is
	 * synchronized on this.
	 */
	private ArrayList listeners = null;
	private Handler cacheHandler = null;
	private Handler workerHandler = null;
	private HandlerThread workerThread = null;
	/**
	 * Keeps the application context rather than the caller's, and asks StorageUtils to clean the
	 * cache directory when it exceeds 5*1024*1024 = 5,242,880 bytes before the handlers start.
	 */
	private RemoteDataCache(Context context)
	{
		this.context = context.getApplicationContext();
		if(null == requestQueue){
			requestQueue = Volley.newRequestQueue(this.context);
		}
		listeners = new ArrayList();

		StorageUtils.cleanDirIfOverLimit(getCacheDirPath(), 5*1024*1024L, true);
		initHandlers();
	}
	
	/**
	 * Only the first caller's context is used; later calls return the same instance and ignore
	 * their argument.
	 */
	public static RemoteDataCache getInstance(Context context)
	{
		if(null == instance){
			synchronized(RemoteDataCache.class){
				if(null == instance){
					instance = new RemoteDataCache(context);
				}
			}
		}
		return instance;
	}

	private String getCacheDirPath()
	{
		return context.getCacheDir().toString() + File.separator + "remote"; 
	}
	
	/**
	 * The worker handler keeps disk I/O off the main thread; the cache handler is bound to the
	 * main looper so onCacheResponse callbacks run there.
	 */
	private void initHandlers()
	{
		if(null == workerThread){
			workerThread = new HandlerThread(logTag + "-" + hashCode());
			workerThread.start();
			workerHandler = new Handler(workerThread.getLooper(), 
					new CacheMessageCallback(this));
		}

		if(null == cacheHandler){
			cacheHandler = new Handler(Looper.getMainLooper(), 
					new ResponseMessageCallback(this));
		}
	}
	
	/**
	 * Target of the worker thread's WRITE message; the boolean result of writeCache is dropped.
	 */
	final void writeCacheInternal(String key, JSONObject response)
	{
		writeCache(key, response);
	}
	
	/**
	 * Runs on the worker thread: reads from disk there, then posts the result, possibly null, to
	 * the main looper as a CACHE message.
	 */
	final void dispatchCachedResponse(String key)
	{
		JSONObject cachedData = readCache(key);
		if(null != cacheHandler){
			Message msg = cacheHandler.obtainMessage(ResponseMessageCallback.CACHE,
					new CacheMessage(this, key, cachedData));
			cacheHandler.sendMessage(msg);
		}
	}
	
	/**
	 * 
	 * @param key
	 * @param cacheObject
	 * @return
	 * 
	 * write cache, success for true otherwise false
	 */
	public boolean writeCache(String key, JSONObject cacheObject)
	{
		boolean success = false;
		if(null != key && null != cacheObject){
			// The file name is key.hashCode(), so keys with equal hash codes map to the same file;
			// a key whose hashCode is -12345 is stored as remote/-12345.
			String cacheFilePath = getCacheDirPath() + File.separator + key.hashCode();
			File cacheFile = new File(cacheFilePath);
			success = StorageUtils.createFile(cacheFilePath);
			if(success){
				OutputStream out = null;
				OutputStreamWriter wr = null;
				try 
				{
					// Passing false truncates earlier content, so the file holds only the latest
					// JSON.
					out = new FileOutputStream(cacheFile, false);
					wr = new OutputStreamWriter(out);
					String jsonStringRaw = cacheObject.toString();
					wr.write(jsonStringRaw, 0, jsonStringRaw.length());
					wr.flush();
					out.flush();
				} catch (Exception e) {
					success = false;
					e.printStackTrace();
				} finally {
					if(null != wr){
						try {
							wr.close();
						} catch (Exception e2) {
						}
					}
					if(null != out){
						try {
							out.close();
						} catch (Exception e2) {
						}
					}
				}
			}else{
				Log.w(logTag, "create cache file for: " + cacheFilePath +" failed !");
			}
		}
		return success;
	}
	
	/**
	 * 
	 * @param key
	 * @return return Cache object for key or null if doesn't exist
	 */
	public JSONObject readCache(String key)
	{
		JSONObject cacheObject = null;
		if(null != key){
			// Same path that writeCache builds: cache dir, "remote", then key.hashCode().
			String cacheFilePath = context.getCacheDir().toString() 
										+ File.separator + "remote" 
										+ File.separator + key.hashCode();
			File cacheFile = new File(cacheFilePath);

			InputStream in = null; 
			try 
			{
				in = new FileInputStream(cacheFile);
				int available = in.available();
				// An empty file leaves the result null; a missing file throws
				// FileNotFoundException, which is caught below and also yields null.
				if(available > 0){
					byte[] rawCache = new byte[in.available()];
					in.read(rawCache, 0, available);
					String rawString = new String(rawCache);
					JSONTokener jsonParser = new JSONTokener(rawString);
					cacheObject = new JSONObject(jsonParser);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if(null != in){
						in.close();
					}
				} catch (Exception e2) {
				}
			}
		}
		return cacheObject;
	}
	
	public synchronized void addListener(RemoteResponseListener listener)
	{
		// contains uses equals, so adding the same listener twice keeps a single entry.
		if(!listeners.contains(listener)){
			listeners.add(listener);
		}
	}
	
	public synchronized void removeListener(RemoteResponseListener listener)
	{
		listeners.remove(listener);
	}
	
	/**
	 * The url serves as the request tag and as the key handed to listeners, so cancelRequest(url)
	 * cancels it and callbacks can be matched to it. When withSuccess or withError is false, that
	 * outcome is not reported to listeners.
	 */
	public void requestJson(String url, boolean withSuccess, boolean withError)
	{
		if(GlobalFlag.isEnabled()){
			Log.i(logTag, "post a get json object request: " + url);
		}
		Listener<JSONObject> success = null;
		ErrorListener error = null;
		if(withSuccess){
			success = new SuccessResponseListener(this, url);
		}
		if(withError){
			error = new ErrorResponseListener(this, url);
		}
		// method 0 is a GET request
		JsonObjectRequest request = new JsonObjectRequest(
				0, 
				url,
				null, 
				success, 
				error);
		request.setTag((Object)url);
		requestQueue.add(request);
	}
	
	/**
	 * 
	 * @param key
	 * 
	 * cancel a request for http request key
	 */
	public void cancelRequest(String key)
	{
		if(GlobalFlag.isEnabled()){
			Log.i(logTag, "cancel a request: " + key);
		}
		// Any exception from cancelAll is swallowed.
		try {
			requestQueue.cancelAll(key);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 
	 * @param key
	 * @param cacheObject
	 * 
	 * async write cache on the worker thread
	 */
	public void postWriteCache(String key, JSONObject cacheObject)
	{
		if(null != workerHandler){
			// The CacheMessage carries key and data to CacheMessageCallback on the worker thread,
			// where writeCache runs.
			Message msg = workerHandler.obtainMessage(CacheMessageCallback.WRITE,
					new CacheMessage(this, key, cacheObject));
			workerHandler.sendMessage(msg);
		}
	}
	
	/**
	 * 
	 * @param key
	 * 
	 * async read cache send to RemoteResponseListener
	 * listener.onCacheResponse(key, data)
	 * return null cache is missing
	 */
	public void postReadCache(String key)
	{
		if(null != workerHandler){
			// Only the key travels; the result arrives later on the main thread through
			// notifyCacheResponse, with null data when nothing is cached or the file can't be
			// parsed.
			Message msg = workerHandler.obtainMessage(CacheMessageCallback.READ, key);
			workerHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Listeners are called while the instance lock is held. A callback may reenter addListener or
	 * removeListener, since Java locks are reentrant. Changing the list during this for-each loop
	 * throws ConcurrentModificationException, so listeners must not add or remove listeners from
	 * inside a callback.
	 */
	synchronized void notifyResponse(String key, Object data)
	{
		for(RemoteResponseListener listener : (ArrayList<RemoteResponseListener>) listeners){
			// Null entries, which addListener(null) can insert, are skipped.
			if(null != listener){
				listener.onResponse(key, data);
			}
		}
	}
	
	synchronized void notifyCacheResponse(String key, Object data)
	{
		for(RemoteResponseListener listener : (ArrayList<RemoteResponseListener>) listeners){
			if(null != listener){
				listener.onCacheResponse(key, data);
			}
		}
	}
	
	synchronized void notifyError(String key, VolleyError error)
	{
		for(RemoteResponseListener listener : (ArrayList<RemoteResponseListener>) listeners){
			if(null != listener){
				listener.onErrorResponse(key, error);
			}
		}
	}

}
