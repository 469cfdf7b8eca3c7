/*
 * Hosts the art emoji pages in a view pager with a title indicator, commits tapped emoji to the
 * input method's current connection, and mixes poster ad pages from a remote list in among the
 * pages. Pages live in items: emoji packages are added through handleEmojiItem, and posters
 * through the RemoteDataCache callbacks, where a cached answer is handled first and then triggers
 * a network request. start registers for responses and restores the recent pages, stop saves the
 * recent emoji and drops the other pages, and release frees everything. setAppId must come before
 * any request, since the request URL is built from it.
 */
package com.lantavel.common.artemojimodule.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.lantavel.common.artemojimodule.R;
import com.lantavel.common.artemojimodule.data.ArtEmojiItem;
import com.lantavel.common.artemojimodule.data.ArtEmojiManager;
import com.lantavel.common.artemojimodule.data.ArtEmojiPackage;
import com.lantavel.common.artemojimodule.data.ArtEmojiPageData;
import com.lantavel.common.artemojimodule.data.ArtEmojiStorage;
import com.lantavel.common.artemojimodule.util.ArtEmojiDebug;
import com.lantavel.common.artemojimodule.util.EmojiClickTracker;
import com.lantavel.common.remotemodule.core.data.PosterAds;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.core.url.ListUrls;
import com.lantavel.common.remotemodule.core.url.RemoteDataCache;
import com.lantavel.common.remotemodule.core.url.RemoteDecoder;
import com.lantavel.common.remotemodule.core.url.RemoteResponseListener;
import com.lantavel.common.uimodule.coolviewpager.CoolTitlePageIndicator;
import com.lantavel.common.uimodule.coolviewpager.CoolViewPager;

import java.util.ArrayList;

import org.json.JSONObject;

public class ArtEmojiPanel extends RelativeLayout implements View.OnClickListener, ArtEmojiPanelListener, RemoteResponseListener {

	private static final String TAG = ArtEmojiPanel.class.getSimpleName();

	private Context appContext = null;
	private InputMethodService inputService = null;

	LayoutInflater inflater = null;
	ArrayList<ArtEmojiPageData> items = null; // includes recentItems
	/**
	 * Pages whose key starts with a dot. stop does not release them, and start adds them back into
	 * items.
	 */
	private ArrayList<ArtEmojiPageData> recentItems = null;

	Drawable normalTabDrawable = null;
	Drawable selectedTabDrawable = null;
	Drawable disabledTabDrawable = null;
	
	private String appId = null;
	private String requestUrl = null;
	
	private ArrayList<PosterAds> responseItems = null;
	private ArtEmojiPagerAdapter pagerAdapter = null;
	CoolViewPager pager = null;
	private CoolTitlePageIndicator pageIndicator = null;
	private ImageView closeButton = null;

	private ArtEmojiActionListener listener = null;
	private Handler handler = null;
	
	public ArtEmojiPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	public ArtEmojiPanel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	private void initialize(Context context) {
		appContext = context.getApplicationContext();
		inflater = LayoutInflater.from(context);
		items = new ArrayList<ArtEmojiPageData>();
		recentItems = new ArrayList<ArtEmojiPageData>();
		responseItems = new ArrayList<PosterAds>();
		setupHandler();
	}
	
	private void setupHandler() {
		// The handler runs on the main looper and is given to ArtEmojiManager, so the manager's
		// messages are handled by ArtEmojiPanelHandler on the UI thread.
		handler = new Handler(appContext.getMainLooper(), new ArtEmojiPanelHandler(this));
		ArtEmojiManager.getInstance(appContext).setHandler(handler);
	}

	void handleEmojiItem(ArtEmojiPackage emoji) {
		addEmojiData(emoji, null);
	}
	
	private void addEmojiData(ArtEmojiPackage emoji, PosterAds poster) {
		// Nothing is added until onFinishInflate has created the pager and its adapter.
		if (pager != null) {
			if (emoji != null) {
				ArtEmojiPageData data = findItemByKey(emoji.key);
				// A package that is already shown is updated in place, and the incoming package is
				// released, since only its contents are kept.
				if (data != null) {
					data.emojiPackage.updateFrom(emoji);
					emoji.release();
				} else {
					data = new ArtEmojiPageData(emoji, null);
					// A key starting with a dot marks a recent-emoji package, so the page is also
					// kept in recentItems.
					if (emoji.key.startsWith(".")) {
						recentItems.add(data);
					}
					items.add(data);
					pagerAdapter.notifyDataSetChanged();
				}
			} else if (poster != null) {
				// Posters are deduplicated by package name.
				if (findItemByKey(poster.packageName) == null) {
					ArtEmojiPageData data = new ArtEmojiPageData(null, poster);
					items.add(data);
					pagerAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	public void setInputService(InputMethodService service) {
		inputService = service;
	}
	
	public void setListener(ArtEmojiActionListener actionListener) {
		listener = actionListener;
	}

	public void setDrawables(Drawable closeN, Drawable closeP, Drawable tabN, Drawable tabS, Drawable tabD) {
		normalTabDrawable = tabN;
		selectedTabDrawable = tabS;
		disabledTabDrawable = tabD;
		if (closeButton != null) {
			closeButton.setImageDrawable(closeN);
			closeButton.setBackgroundDrawable(closeP);
		}
	}
	
	public void setAppId(String id) {
		appId = id;
		// Responses for any URL other than this one are ignored.
		requestUrl = ListUrls.adsUrlForApp(appId);
	}

	@Override
	protected void onFinishInflate() {
		pager = (CoolViewPager) this.findViewById(R.id.art_emoji_panel_pager);
		pageIndicator = (CoolTitlePageIndicator) this.findViewById(R.id.art_emoji_panel_pager_indicator);
		closeButton = (ImageView) this.findViewById(R.id.art_emoji_panel_close);
		pagerAdapter = new ArtEmojiPagerAdapter(this);
		pager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(pager);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(closeButton)) {
			if (listener != null) {
				listener.requestClose();
			}
			EmojiClickTracker.trackButtonClick(appContext, "btn_close");
		}
	}
		
	@Override
	public void onCloseContainer(PosterAds ads) {
		if (listener != null) {
			listener.requestCloseContainer();
		}
	}

	@Override
	public void onEmojiClick(String emoji) {
		if (listener != null) {
			listener.onArtEmojiClick(emoji);
		}
		if (emoji != null && inputService != null) {
			InputConnection connection = inputService.getCurrentInputConnection();
			if (connection != null) {
				connection.commitText(emoji, 1);
			}
			// The recent page at index 0 is updated only when the emoji came from another page, so
			// a tap on the recent page does not reorder it. Entries with the same text are
			// removed, and the new item goes to the head. For example, with 12 entries, index 11
			// is dropped and the new emoji is added, which leaves 12.
			if (pager.getCurrentItem() != 0) {
				if (items.get(0).emojiPackage != null && items.get(0).emojiPackage.items != null) {
					ArrayList recentEmojis = items.get(0).emojiPackage.items;
					for (int i = 0; i < recentEmojis.size(); i++) {
						if (emoji.equals(((ArtEmojiItem) recentEmojis.get(i)).emojiText)) {
							recentEmojis.remove(i);
						}
					}
					// keep the recent list below 12 entries before adding the new one
					if (recentEmojis.size() >= 12) {
						recentEmojis.remove(11);
					}
					ArtEmojiItem addEmojiItem = new ArtEmojiItem();
					// position records the list size before the insert.
					addEmojiItem.position = recentEmojis.size();
					addEmojiItem.emojiText = emoji;
					recentEmojis.add(0, addEmojiItem);
					pagerAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	public void start() {
		// The recent pages are appended to items, and the pager moves to index 1.
		if (recentItems != null && (! recentItems.isEmpty())) {
			items.addAll(recentItems);
			pagerAdapter.notifyDataSetChanged();
			if (items.size() > 0) {
				pager.setCurrentItem(1);
			}
		}
		RemoteDataCache.getInstance(appContext).addListener(this);
		ImageLoaderWrapper.resume();
		if (items != null) {
			// status depends on whether any page is already shown
			if (items.isEmpty()) {
				ArtEmojiManager.getInstance(appContext).setStatus(3);
			} else {
				ArtEmojiManager.getInstance(appContext).setStatus(2);
			}
		}
	}
	
	public void stop() {
		// The recent emoji must be saved before items is cleared, because saveRecentItems reads
		// them from the first page.
		saveRecentItems();
		RemoteDataCache.getInstance(appContext).cancelRequest(requestUrl);
		RemoteDataCache.getInstance(appContext).removeListener(this);
		ArtEmojiManager.getInstance(appContext).stopLoading();
		cancelPendingLoads();
		// Every page's package is released except those also held in recentItems, which survive
		// for the next start.
		if (items != null && recentItems != null) {
			for (ArtEmojiPageData data : items) {
				if (data != null && ! recentItems.contains(data)) {
					if (data.emojiPackage != null) {
						data.emojiPackage.release();
					}
				}
			}
			items.clear();
			pagerAdapter.notifyDataSetChanged();
		}
	}
	
	public void release() {
		// Unlike stop, this also releases the recent pages, detaches the adapter from the pager,
		// and drops the drawables, the input service and the listener.
		RemoteDataCache.getInstance(appContext).cancelRequest(requestUrl);
		RemoteDataCache.getInstance(appContext).removeListener(this);
		ArtEmojiManager.getInstance(appContext).clearHandler();
		cancelPendingLoads();
		if (items != null) {
			for (ArtEmojiPageData data : items) {
				if (data != null) {
					if (data.emojiPackage != null) {
						data.emojiPackage.release();
					}
				}
			}
			items.clear();
		}
		if (recentItems != null) {
			for (ArtEmojiPageData data : recentItems) {
				if (data != null) {
					if (data.emojiPackage != null) {
						data.emojiPackage.release();
					}
				}
			}
			recentItems.clear();
		}
		if (pagerAdapter != null) {
			pager.setAdapter(null);
			pagerAdapter.clear();
		}
		if (closeButton != null) {
			closeButton.setImageDrawable(null);
		}
		responseItems = null;
		normalTabDrawable = null;
		selectedTabDrawable = null;
		disabledTabDrawable = null;
		inputService = null;
		listener = null;
	}
	
	/**
	 * Removes each poster page's image URL from the cache returned by
	 * ImageLoaderWrapper.getDiskCache; emoji pages are skipped.
	 */
	private void cancelPendingLoads() {
		com.nostra13.universalimageloader.cache.memory.MemoryCache cache = ImageLoaderWrapper.getDiskCache();
		if (items != null && cache != null) {
			for (ArtEmojiPageData data : items) {
				if (data != null && data.posterAds != null) {
					cache.remove(data.posterAds.imageUrl);
				}
			}
		}
	}
	
	/**
	 * Matches key against the emoji package's packageName, or against the poster's packageName for
	 * poster pages, and returns the first match or null.
	 */
	private ArtEmojiPageData findItemByKey(String key) {
		ArtEmojiPageData result = null;
		if (items != null && key != null) {
			for (ArtEmojiPageData data : items) {
				if (data != null) {
					if (data.emojiPackage != null) {
						if (key.equals(data.emojiPackage.packageName)) {
							result = data;
							break;
						}
					} else if (data.posterAds != null) {
						if (key.equals(data.posterAds.packageName)) {
							result = data;
							break;
						}
					}
				}
			}
		}
		return result;
	}
	
	private void saveRecentItems() {
		// Writes the first page's items to a file named by ArtEmojiManager in the app's files
		// directory; nothing is saved without pages or a file name.
		String cacheFileName = ArtEmojiManager.getInstance(appContext).getCacheFileName();
		if (items != null && items.size() > 0) {
			ArtEmojiPageData data =  items.get(0);
			if (data != null && data.emojiPackage != null) {
				ArrayList list = data.emojiPackage.items;
				if (list != null && cacheFileName != null) {
					ArtEmojiStorage.saveItems(appContext.getApplicationContext().getFilesDir() + "/" + cacheFileName, list);
				}
			}
		}
	}
	
	private void requestData() {
		if (ArtEmojiDebug.isEnabled()) {
			Log.d(TAG, "postGetArtEmoji: " + requestUrl);
		}
		RemoteDataCache.getInstance(appContext).cancelRequest(requestUrl);
		RemoteDataCache.getInstance(appContext).requestJson(requestUrl, true, true);
	}
	
	/**
	 * The cached list arrives in onCacheResponse, and handleResponse then calls requestData to
	 * fetch the network copy.
	 */
	final void requestCache() {
		if (ArtEmojiDebug.isEnabled()) {
			Log.d(TAG, "postGetArtEmojiCache: " + requestUrl);
		}
		RemoteDataCache.getInstance(appContext).cancelRequest(requestUrl);
		RemoteDataCache.getInstance(appContext).postReadCache(requestUrl);
	}

	@Override
	public void onResponse(String url, Object data) {
		// A payload that is not a JSONObject makes the cast throw; the exception is printed and
		// handleResponse gets null.
		if (requestUrl != null && requestUrl.equals(url)) {
			JSONObject object = null;
			try {
				object = (JSONObject) data;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			handleResponse(object, false);
		}
	}

	@Override
	public void onCacheResponse(String url, Object data) {
		if (requestUrl != null && requestUrl.equals(url)) {
			JSONObject object = null;
			try {
				object = (JSONObject) data;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			handleResponse(object, true);
		}
	}
	
	@Override
	public void onErrorResponse(String url, VolleyError error) {
		if (requestUrl != null && requestUrl.equals(url)) {
			StringBuilder builder = new StringBuilder();
			builder.append("get request url: ").append(url);
			builder.append(" error: ");
			if (error == null) {
				builder.append(" unkown");
			} else if (error.networkResponse == null) {
				builder.append(error.getClass().getSimpleName()).append(" status code null");
			} else {
				builder.append(error.getClass().getSimpleName()).append(" status code: ").append(error.networkResponse.statusCode);
			}
			if (ArtEmojiDebug.isEnabled()) {
				Log.d(TAG, builder.toString());
			}
		}
	}
	
	/**
	 * Cached and network answers are handled alike when the list is not empty. Old poster pages
	 * are removed, posters whose package already has an emoji page are skipped, and the first new
	 * poster goes to index 2 while the rest are appended. For example, with pages [recent, A, B]
	 * and posters P and Q, the result is [recent, A, P, B, Q]. With one page or fewer, no poster
	 * is inserted. Only the network answer is written to the cache, and a cache answer always
	 * leads to requestData.
	 */
	private void handleResponse(JSONObject object, boolean isCache) {
		responseItems.clear();
		RemoteDecoder.parseSuggestList(responseItems, object);
		ArrayList<ArtEmojiPageData> list = new ArrayList<ArtEmojiPageData>();
		if (isCache) {
			if(! responseItems.isEmpty()) {
				removeNetworkItems();
				for (PosterAds ad : responseItems) {
					if (ad != null && ! hasItem(ad.packageName)) {
						list.add(new ArtEmojiPageData(null, ad));
					}
				}
				if (items.size() > 1) {
					if (list.size() > 0) {
						items.add(2, list.get(0));
						list.remove(0);
						items.addAll(list);
						pagerAdapter.notifyDataSetChanged();
					}
				}
			}
			requestData();
		} else {
			if(! responseItems.isEmpty()) {
				removeNetworkItems();
				for (PosterAds ad : responseItems) {
					if (ad != null && ! hasItem(ad.packageName)) {
						list.add(new ArtEmojiPageData(null, ad));
					}
				}
				RemoteDataCache.getInstance(appContext).writeCache(requestUrl, object);
				if (items.size() > 1) {
					if (list.size() > 0) {
						items.add(2, list.get(0));
						list.remove(0);
						items.addAll(list);
						pagerAdapter.notifyDataSetChanged();
					}
				}
			}
		}
		list.clear();
		responseItems.clear();
	}

	/**
	 * Poster pages are the ones without an emojiPackage; removing them before a new list is
	 * inserted keeps posters from piling up across responses.
	 */
	private void removeNetworkItems() {
		if (items != null) {
			ArrayList list = new ArrayList();
			for(ArtEmojiPageData data : items) {
				if (data != null && data.emojiPackage == null) {
					list.add(data);
				}
			}
			if (items.removeAll(list)) {
				pagerAdapter.notifyDataSetChanged();
			}
			list.clear();
		}
	}
	
	/**
	 * Compares the key parsed from the poster name with each emoji package's key; poster pages are
	 * not checked.
	 */
	private boolean hasItem(String pname) {
		String key = PackageHelper.parsePackage(pname);
		if (items != null && key != null) {
			for (ArtEmojiPageData data : items) {
				if (data != null && data.emojiPackage != null) {
					if (key.equals(data.emojiPackage.key)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
}
