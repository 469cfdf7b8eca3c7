/*
 * Process-wide singleton that loads a list of suggested apps and their icons. initData registers
 * for RemoteDataCache responses and, unless mUseYhData is set, builds the list URL that
 * postFetchTask then requests. onResponse parses the JSON into mAppInfos, filters one target
 * package, records every icon URL in mTaskQueue and starts the image loads. Each image callback
 * removes its URL, and once the queue is empty the listener's onIconFetchDone is called. getIcon
 * reads the loaded bitmaps back from the image loader's memory cache, getSuggestAppInfo cycles
 * through the list, and release unregisters, evicts the icons and clears the state.
 */
package com.android.inputmethod.toolbar.menupanel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.common.inbuymodule.AppInfo;
import com.android.common.inbuymodule.AppInfoParser;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.android.inputmethod.latin.LatinApplication;
import com.android.inputmethod.latin.utils.YhAdsEntry;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.core.url.RemoteDataCache;
import com.lantavel.common.remotemodule.core.url.RemoteResponseListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONObject;

public class AppIconFetcher implements ImageLoadingListener, RemoteResponseListener{

	private static final String TAG = "AppIconFetcher";
	private static final String CACHE_PATH = "app_icon";
	private static final String ICON_FORMAT = "png";
	private static final String APP_ONLINE_NAME = "suggestapp_icons";
	private static final String APP_SECTION_NAME = "suggestapp";

	private Context mContext = null;
	private String mCachePath = null;
	/**
	 * When true, initData builds no list URL and postFetchTask requests nothing.
	 */
	private boolean mUseYhData;
	private ArrayList mAppInfos;
	private String mGetAppInfoListUrl;
	private YhAdsEntry mAdsIconEntry;
	private OnFetchTaskListener mFetchListener;
	/**
	 * Keys are icon URLs whose loads are still pending; every put stores null, so the map works as
	 * a set.
	 */
	private HashMap mTaskQueue;
	private Random mRandom;
	/**
	 * Index of the next getSuggestAppInfo result, kept in the range 0 to size minus 1.
	 */
	private int mAppInfoIndex;
	/**
	 * Volatile so the double-checked locking in getInstance sees a fully built instance; the lock
	 * is taken only while it is still null.
	 */
	private static volatile AppIconFetcher sInstance =null;
	
	static public AppIconFetcher getInstance(){
		if(sInstance == null){
			synchronized(AppIconFetcher.class){
				if(sInstance == null){
					sInstance = new AppIconFetcher();
				}
			}
		}
		return sInstance;
	}
	private AppIconFetcher(){
		mContext = null;
		mCachePath = null;
		mUseYhData = false;
		mAppInfos = new ArrayList();
		mGetAppInfoListUrl = null;
		mAdsIconEntry = null;
		mFetchListener = null;
		mTaskQueue = new HashMap();
		mRandom = new Random();
		mAppInfoIndex = 0;

	}

	/**
	 * Must run before postFetchTask, which uses the context and the URL set here.
	 */
	public void initData(Context context, YhAdsEntry adsIconEntry, boolean useYhData){
		mContext = context;
		mAdsIconEntry = adsIconEntry;
		mUseYhData = useYhData;
		if(mContext != null){
			RemoteDataCache.getInstance(mContext).addListener(this);
			ImageLoaderWrapper.resume();
		}
		if(!mUseYhData){
			mAppInfos.clear();
			mGetAppInfoListUrl = AppInfoParser.getAppListUrl(LatinApplication.getAppIconMenuId());
			mRandom.setSeed(System.currentTimeMillis());
		}
	}

	private void checkCachePath(){
		File file = new File(mCachePath);
		if(!file.exists()){
			file.mkdirs();
		}
	}

	/**
	 * Unlike release, this keeps the context, the list and the cached icons, so getIcon and
	 * getSuggestAppInfo keep working.
	 */
	public void clean(){
		if(mContext != null){
			RemoteDataCache.getInstance(mContext).cancelRequest(mGetAppInfoListUrl);
			RemoteDataCache.getInstance(mContext).removeListener(this);
		}
	}
	public void release(){
		if(mContext != null){
			RemoteDataCache.getInstance(mContext).cancelRequest(mGetAppInfoListUrl);
			RemoteDataCache.getInstance(mContext).removeListener(this);
			// Evicts each listed icon from the image loader's memory cache, so getIcon returns
			// null for those URLs afterwards.
			com.nostra13.universalimageloader.cache.memory.MemoryCache diskCache = ImageLoaderWrapper.getDiskCache();
			if(diskCache != null){
				if(mAppInfos != null && diskCache != null){
					for(AppInfo item : (ArrayList<AppInfo>) mAppInfos){
						if(item != null && item.iconUrl != null){
							MemoryCacheUtils.removeFromCache(item.iconUrl, diskCache);
						}
					}
				}
			}
		}
		// With the context cleared, fetchIconTask and onGetAppInfoResponse do nothing until
		// initData runs again.
		mContext = null;
		mAppInfos.clear();
		mAdsIconEntry = null;
		clearRunningTask();
	}

	private void clearRunningTask(){
	}

	public void onFinish(AppInfo appInfo) {
		synchronized(mTaskQueue){
			Log.d(TAG, "finish a fetch task: "+appInfo.getId());
			mTaskQueue.remove(appInfo.getId());
		}
		checkPostTaskDone();
	}

	private void checkPostTaskDone(){
		boolean done = false;
		synchronized(mTaskQueue){
			// Runs after every removal, but the listener is called only when no URL is left, and
			// it is called inside the queue lock.
			done = mTaskQueue.isEmpty();
			if(done && mFetchListener != null){
				mFetchListener.onIconFetchDone();
			}
		}
	}

	public void postFetchTask(OnFetchTaskListener listener){
		clearRunningTask();
		mFetchListener = listener;
		if(mUseYhData){
			if(mAdsIconEntry != null){
			}
		}else{
			// Any pending request for the same URL is cancelled before a new one is issued.
			RemoteDataCache.getInstance(mContext).cancelRequest(mGetAppInfoListUrl);
			RemoteDataCache.getInstance(mContext).requestJson(mGetAppInfoListUrl, true, true);
		}
	}

	public String assembleCachePath(AppInfo appInfo){
		return mCachePath+appInfo.getId()+"."+ICON_FORMAT;
	}

	public Drawable getIcon(String id){
		Drawable icon = null;
		do{
			// The id is an image URL. The result is null for a null id, a missing cache, no cached
			// bitmap or a recycled bitmap, and when several sizes are cached the loop keeps the
			// last one found.
			if(id == null){
				break;
			}
			com.nostra13.universalimageloader.cache.memory.MemoryCache diskCache = ImageLoaderWrapper.getDiskCache();
			if(diskCache == null){
				break;
			}
			Bitmap bitmap = null;
			// The memory cache keys are "url_WxH": the bitmap cached for this URL at any size.
			for(Bitmap cached : MemoryCacheUtils.findCachedBitmapsForImageUri(id, diskCache)){
				bitmap = cached;
			}
			if(bitmap != null && !bitmap.isRecycled()){
				icon = new BitmapDrawable(mContext.getResources(), bitmap);
			}
		}while(false);
		return icon;
	}

	private void fetchIconTask(AppInfo appInfo){
		do{
			if(mContext == null){
				break;
			}
			if(appInfo == null){
				break;
			}
			if(appInfo.iconUrl != null){
				synchronized(mTaskQueue){
					// The URL is recorded before the load starts, so a callback that arrives
					// immediately still finds it to remove.
					mTaskQueue.put(appInfo.iconUrl, null);
				}
				ImageLoaderWrapper.displayImageSized(appInfo.iconUrl, null, this, null);
			}
		}while(false);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		// Failed loads also count as finished, so one bad URL cannot stop onIconFetchDone.
		taskDone(imageUri);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Only a usable bitmap clears its URL from the queue here. Failed and cancelled loads clear
		// it in their own callbacks.
		if(loadedImage != null && !loadedImage.isRecycled()){
			taskDone(imageUri);
		}
	}

	private void taskDone(String imageUri){
		synchronized(mTaskQueue){
			mTaskQueue.remove(imageUri);
		}
		checkPostTaskDone();
	}

	public void clearFecthTask(){
		mFetchListener = null;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		taskDone(imageUri);
	}

	// Returns the app infos in turn, wrapping around at the end of the list
	public AppInfo getSuggestAppInfo(){
		AppInfo appInfo = null;
		if(mAppInfos.isEmpty()){
			appInfo = null;
		}else{
			// The stored index is reduced by the size first, so an index left over from a longer
			// list still lands in range: index 4 with 3 items returns item 1 and stores 2.
			int current = mAppInfoIndex % mAppInfos.size();
			mAppInfoIndex = current + 1;
			mAppInfoIndex %= mAppInfos.size();
			Log.d(TAG, "getSuggestAppInfo app index="+current+", next="+mAppInfoIndex);
			appInfo = (AppInfo)mAppInfos.get(current);
		}
		return appInfo;
	}

	@Override
	public void onResponse(String request, Object response) {
		// Responses for other URLs are ignored. A response that is not a JSONObject is printed and
		// null is passed to the parser.
		if(request!=null && request.equals(mGetAppInfoListUrl)){
			JSONObject jsonObject = null;
			try {
				jsonObject = (JSONObject)response;
			}catch(Exception e){
				e.printStackTrace();
			}
			onGetAppInfoResponse(jsonObject);
		}
	}
	private void onGetAppInfoResponse(JSONObject response){
		if(mContext != null){
			mAppInfos.clear();
			AppInfoParser.parseAppList(mAppInfos, response);
			// Only the first matching app is checked; it is dropped unless it passes the context check
			for(int i=0; i<mAppInfos.size(); ){
				if(!PackageHelper.isTargetPackage(((AppInfo)mAppInfos.get(i)).packageName)){
					i++;
					continue;
				}
				// Scanning stops at the first target package. It is kept only when the context is
				// supported and the package is not installed; in every other case it is removed,
				// and later target packages are not examined.
				if(PackageHelper.isSupported(mContext)){
					if(!PackageHelper.isInstalled(mContext, ((AppInfo)mAppInfos.get(i)).packageName)){
						break;
					}
				}
				mAppInfos.remove(i);
				break;
			}
			// All URLs are queued before any load starts, so the queue cannot empty while later
			// loads have not begun. Duplicate URLs collapse into one entry.
			Iterator<AppInfo> it = mAppInfos.iterator();
			while(it.hasNext()){
				AppInfo item = it.next();
				if(item != null && item.iconUrl != null){
					mTaskQueue.put(item.iconUrl, null);
				}
			}
			it = mAppInfos.iterator();
			while(it.hasNext()){
				AppInfo item = it.next();
				if(item != null && item.iconUrl != null){
					ImageLoaderWrapper.displayImageSized(item.iconUrl, null, this, null);
				}
			}
		}
	}
	@Override
	public void onCacheResponse(String request, Object response) {
	}
	@Override
	public void onErrorResponse(String request,
			VolleyError error) {
		// Errors are only logged, and only in debug builds. The queue and the listener are left
		// untouched, so a failed list request never triggers onIconFetchDone.
		if(request != null){
			String desc = "get request url: "+request+" error: ";
			if(error == null){
				desc += " unkown";
			}else{
				if(error.networkResponse == null){
					desc+=error.getClass().getSimpleName()+" status code null";
				}else{
					desc+=error.getClass().getSimpleName()+" status code: "+error.networkResponse.statusCode;
				}
			}
			if(LatinApplication.isDebugBuild()){
				Log.d(TAG, desc);
			}
		}
	}

	public interface OnFetchTaskListener {

		public void onIconFetchDone();
		
	}

}
