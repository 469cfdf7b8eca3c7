package com.lantavel.common.remotemodule.core.url;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lantavel.common.util.StorageUtils;

import java.io.File;

/**
 * All state is static. Every call except isDrawableUri and isRetryable does nothing, or returns
 * false or null, until init or initWithCache has run, and logs a warning instead.
 */
public class ImageLoaderWrapper 
{
	private static final String logTag = ImageLoaderWrapper.class.getSimpleName();
	public static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.RGB_565;

	private static Handler mainHandler = null;

	private static Bitmap.Config bitmapConfig = DEFAULT_BITMAP_CONFIG;
	private static com.nostra13.universalimageloader.core.display.BitmapDisplayer memoryCache = null;
	private static boolean memoryCacheEnabled = true;

	private static DisplayImageOptions displayOptions = null;
	private static DisplayImageOptions defaultOptions = null;
	private static com.nostra13.universalimageloader.core.ImageLoaderConfiguration imageLoader = null;
  
	/**
	 * 
	 * @param context
	 * @param memoryClass
	 * @param maxSizeWidth
	 * @param maxSizeHeight
	 * @param colorDepth
	 * 
	 * init image loader with default memory/disk cache config
	 */
	public static void init(Context context, int memoryClass, int maxSizeWidth, int maxSizeHeight, Bitmap.Config colorDepth)
	{
		// The disk limit is 100 * 1024 * 1024 = 104,857,600 bytes. cachePath is relative to the
		// external storage root, giving "<root>/.remote/cache/". No loading, fail or empty
		// drawables are set.
		initWithCache(	context, 
						memoryClass, 
						maxSizeWidth, 
						maxSizeHeight, 
						100 * 1024 * 1024,
						"/.remote/cache/",
						colorDepth, 
						new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(500), 
						null, 
						null, 
						null);
	}
	
	/**
	 * 
	 * @param context
	 * @param memoryClass
	 * @param maxSizeWidth 
	 * @param maxSizeHeight
	 * @param diskCacheSize
	 * @param cachePath
	 * @param colorDepth
	 * @param cache
	 * 
	 * init image loader with given memory/disk cache config
	 */
	public static void initWithCache(Context context, 
			int memoryClass,
			int maxSizeWidth, 
			int maxSizeHeight, 
			int diskCacheSize,
			String cachePath,
			Bitmap.Config colorDepth, 
			com.nostra13.universalimageloader.core.display.BitmapDisplayer cache,
			Drawable loadingDrawable,
			Drawable failDecodeDrawable,
			Drawable emptyDrawable)
	{
		// A second init returns here before touching any static field, so the first configuration
		// stays in force.
		if(ImageLoader.getInstance().isInited()){
			Log.w(logTag, "already init, ignore it !!");
			return;
		}
		
		// new Handler() binds to the calling thread's Looper, so initWithCache must run on a
		// thread that has one, such as the main thread.
		mainHandler = new Handler();
		bitmapConfig = colorDepth;
		memoryCache  = cache;
		// A zero or negative memoryClass turns off the memory cache in the default options and
		// skips the memory cache setup below.
		if(memoryClass <= 0){
			memoryCacheEnabled = false;
		}
		// A zero or negative diskCacheSize disables the disk cache. The path is still resolved but
		// is neither cleaned nor used.
		boolean onDiskCacheEnable = diskCacheSize > 0;
		cachePath = getCachePath(context, cachePath);
		if(onDiskCacheEnable){
			// Cleaning happens before the loader is built, so the loader starts on a directory
			// already under the limit.
			if(StorageUtils.cleanDirIfOverLimit(cachePath, diskCacheSize, true)){
				Log.i(logTag, "cache size is overload limit clean it !!");
			}
		}
		defaultOptions = new DisplayImageOptions.Builder()
							.showImageOnLoading(loadingDrawable)
							.showImageOnFail(failDecodeDrawable)
							.showImageForEmptyUri(emptyDrawable)
							.resetViewBeforeLoading(false)
							.delayBeforeLoading(0)
							.cacheInMemory(memoryCacheEnabled)
							.cacheOnDisk(onDiskCacheEnable)
							.considerExifParams(true)
							.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2)
							.bitmapConfig(bitmapConfig)
							.displayer(memoryCache)
							.handler(mainHandler)
							.build();
		
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder configBuilder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
						.imageDownloader(new PackageResourceLoader(context))
						.imageDecoder(new com.nostra13.universalimageloader.core.decode.BaseImageDecoder(false))
						.defaultDisplayImageOptions(defaultOptions);
		
		// Size limits apply only when both dimensions are positive. A single zero skips both.
		if(maxSizeWidth > 0 && maxSizeHeight > 0){
			configBuilder = configBuilder.memoryCacheExtraOptions(maxSizeWidth, maxSizeHeight)
					.diskCacheExtraOptions(maxSizeWidth, maxSizeHeight, null);
		}
		if(memoryCacheEnabled){
			configBuilder = configBuilder.memoryCache(
					new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(memoryClass));
		}
		if(onDiskCacheEnable){
			configBuilder = configBuilder
					.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(new File(cachePath)))
					.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator());
		}
		
		imageLoader = configBuilder.build();
		ImageLoader.getInstance().init(imageLoader);
	}
	
	/**
	 * extRelativePath is appended to the external storage root. Without external storage, the
	 * app's internal cache dir is used and extRelativePath is ignored.
	 */
	private static String getCachePath(Context context, String extRelativePath)
	{
		String path = null;
		if(StorageUtils.isExternalStorageAvailable()){
			path = Environment.getExternalStorageDirectory().getAbsolutePath() + extRelativePath; 
		}else{
			path = context.getCacheDir().getAbsolutePath();
		}
		return path;
	}
	
	/**
	 * 
	 * @return
	 * 
	 * get display options, used when displaying drawable uris
	 */
	public synchronized static DisplayImageOptions getDisplayOptions()
	{
		// The options are built on the first call and then reused. They capture memoryCache and
		// bitmapConfig as they are at that moment, so a call before init keeps a null cache and
		// RGB_565 for good.
		if(null == displayOptions){			
			displayOptions = new DisplayImageOptions.Builder()
							.cacheInMemory(true)
							.cacheOnDisk(false)
							.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE)
							.displayer(memoryCache)
							.bitmapConfig(bitmapConfig)
							.build();
		}
		return displayOptions;
	}
	
	private static boolean isInitialized()
	{
		boolean init = true;
		if(!ImageLoader.getInstance().isInited()){
			Log.w(logTag, "before you use ImageLoaderWrapper api, you must call init !!");
			init = false;
		}
		return init;
	}

	/**
	 * pause image loader
	 */
	public static void pause()
	{
		if(isInitialized()){			
			Log.d(logTag, "pauseImageLoader !!");
			ImageLoader.getInstance().pause();
		}
	}
	
	/**
	 * resume image loader
	 */
	public static void resume()
	{
		if(isInitialized()){			
			Log.d(logTag, "resumeImageLoader !!");
			ImageLoader.getInstance().resume();
		}
	}
	
	/**
	 * 
	 * @param url
	 * @param parent
	 * 
	 * display image to parent
	 */
	public static void displayImage(String url, ImageView parent)
	{
		displayImageWithListeners(url, parent, null, null);
	}

	
	/**
	 * 
	 * @param url
	 * @param parent
	 * @param loadingListerner
	 * @param progressListener
	 * 
	 * display image to parent with listeners to user control if necessary
	 */
	public static void displayImageWithListeners(	String url, 
											ImageView parent, 
											com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListerner, 
											com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener progressListener)
	{
		if(isInitialized()){
			if(isDrawableUri(url)){
				ImageLoader.getInstance().displayImage(	url, 
								parent, 
								getDisplayOptions(), 
								loadingListerner, 
								progressListener);
			}else{
				ImageLoader.getInstance().displayImage(	url, 
								parent, 
								null, 
								loadingListerner, 
								progressListener);
			}
		}
	}
	
	public static void displayImageSized(String url, com.nostra13.universalimageloader.core.assist.ImageSize size, com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListerner, com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener progressListener)
	{
		if(isInitialized()){
			if(isDrawableUri(url)){
				ImageLoader.getInstance().loadImage(	url, 
								size, 
								getDisplayOptions(), 
								loadingListerner, 
								progressListener);
			}else{
				ImageLoader.getInstance().loadImage(	url, 
								size, 
								null, 
								loadingListerner, 
								progressListener);
			}
		}
	}
	
	/**
	 * 
	 * @param imageAware
	 * 
	 * cancel display image task hook to imageAware(image view)
	 */
	public static void cancelDisplay(ImageView imageAware)
	{
		if(isInitialized()){
			ImageLoader.getInstance().cancelDisplayTask(imageAware);
		}
	}
	
    /**
     * Checks whether the image exists and loaded by the ImageLoader in cache(disk only).
     *
     * @param imageUri Image URI
     * @return <b>true</b> - if image already exists in cache(only disk not include memory cache)
     *         <b>false</b> - if image not exists in cache(only disk not include memory cache)
     */
    public static boolean isCached(String imageUri) 
    {
    	// A zero-length file counts as cached here, unlike getCachedFilePath, which requires
    	// length > 0.
    	boolean isCached = false;
    	if(isInitialized()){
    		com.nostra13.universalimageloader.cache.disc.DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
    		if(null != diskCache){
    			File cacheFile = diskCache.get(imageUri);
    			isCached = cacheFile != null && cacheFile.exists();
    		}
    	}
    	return isCached;
    }
    
    /**
     * 
     * @param uri
     * @return
     * 
     * check whether uri is a drawable uri
     */
    public static boolean isDrawableUri(String uri){
        // This is a case-sensitive prefix check; null gives false.
        return uri != null && uri.startsWith("drawable://");
    }
    
    /**
     * 
     * @param imageUri
     * @return cached file path or null for error
     * 
     * get the cached bitmap data file path
     */
    public static String getCachedFilePath(String imageUri)
    {
    	String url = null;
    	if(isInitialized()){
    		com.nostra13.universalimageloader.cache.disc.DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
    		if(null != diskCache){
    			File f = diskCache.get(imageUri);
    			// Empty files are treated as not cached and give null.
    			if(null != f && f.exists() && f.length() > 0){
    				url = f.getAbsolutePath(); 
    			}
    		}
    	}
    	return url;
    }
	
    /**
     * 
     * @param reason
     * @return
     * 
     * does the fail reason indicate a retry is worth it
     */
    public static boolean isRetryable(com.nostra13.universalimageloader.core.assist.FailReason reason){
    	boolean retryable = false;
    	// A null reason or a null type is not retryable. DECODING_ERROR, OUT_OF_MEMORY and UNKNOWN
    	// are not retryable either; every other type is.
    	if(null != reason && null != reason.getType()){
    		com.nostra13.universalimageloader.core.assist.FailReason.FailType type = reason.getType();
    		if(com.nostra13.universalimageloader.core.assist.FailReason.FailType.DECODING_ERROR != type 
    			&& com.nostra13.universalimageloader.core.assist.FailReason.FailType.OUT_OF_MEMORY != type
    			&& com.nostra13.universalimageloader.core.assist.FailReason.FailType.UNKNOWN != type){
    			retryable = true;
    		}
    	}
    	return retryable;
    }
    
    /**
     * 
     * @return
     * 
     * get the image loader's memory cache (despite the name; its callers free bitmaps through it
     * and read bitmaps from it), null if the loader is not initialized
     */
    public static com.nostra13.universalimageloader.cache.memory.MemoryCache getDiskCache()
    {
    	return !ImageLoaderWrapper.isInitialized() ? null : ImageLoader.getInstance().getMemoryCache();
    }
    
}
