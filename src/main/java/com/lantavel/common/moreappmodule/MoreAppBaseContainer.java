/*
 * Abstract frame layout that loads the suggested-app list for an app id through RemoteDataCache
 * and shows it in a MoreAppListView. reload() must run first: it finds the list view, gives it
 * drawables and this click listener, and registers for cache callbacks. refresh() derives the
 * cache key from getAppId(), lets the subclass prepare items and queues a cache read for that key.
 * Responses for the key are parsed into MoreAppItem entries, passed to onItemsLoaded and then
 * copied into the list view. release() detaches the container and drops rows, items and their
 * cached images.
 */
package com.lantavel.common.moreappmodule;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lantavel.common.remotemodule.core.url.RemoteResponseListener;
import com.lantavel.common.remotemodule.core.data.PosterAds;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.core.url.ListUrls;
import com.lantavel.common.remotemodule.core.url.RemoteDataCache;
import com.lantavel.common.remotemodule.core.url.RemoteDecoder;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class MoreAppBaseContainer extends FrameLayout implements ItemClickListener,
        RemoteResponseListener {

    protected static final String TAG = MoreAppBaseContainer.class.getSimpleName();


    protected MoreAppListView listView = null;
    /**
     * Working list; onItemsLoaded implementations may reorder or extend it before it is copied
     * into the list view.
     */
    protected ArrayList items;
    /**
     * Built by ListUrls.adsUrlForApp from the current app id; callbacks for any other key are
     * ignored, and it stays null until refresh().
     */
    private String cacheKey = null;
    private String appId = null;


    public MoreAppBaseContainer(Context context) {
        super(context);
    }

    public MoreAppBaseContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreAppBaseContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Selects only items whose package name equals pkg and deselects the rest; pkg must be
     * non-null, and listView must exist, so reload() has to run first.
     */
    public void setSelectPkg(String pkg) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                MoreAppItem item = (MoreAppItem) items.get(i);
                if (item != null) {
                    if (pkg.equals(item.appInfo.packageName)) {
                        item.selected = true;
                    } else {
                        item.selected = false;
                    }
                }
            }
        }
        listView.refresh();
    }

    public ArrayList getMoreAppData() {
        return items;
    }

    public void reload() {
        initViews();
    }

    public void startTracking() {
        ImageLoaderWrapper.resume();
    }

    public void stopTracking() {
        ImageLoaderWrapper.pause();
    }

    /**
     * Unregisters from the cache first so no response is applied during teardown. It then cancels
     * image loads on visible rows and blanks them, evicts each item's image URL from the loader's
     * cache and empties the list.
     */
    public void release() {
        RemoteDataCache.getInstance(this.getContext()).removeListener(this);
        if (listView != null) {
            int count = listView.getChildCount();
            for (int i = 0; i < count; i++) {
                View childAt = listView.getChildAt(i);
                if (childAt != null) {
                    ImageView iv = (ImageView) childAt.findViewById(IdRes.more_app_img_background);
                    ImageLoaderWrapper.cancelDisplay(iv);
                    iv.setImageDrawable(null);
                }
            }
            listView.clearItems();
        }
        if (items != null) {
            MemoryCache dc = ImageLoaderWrapper.getDiskCache();
            if (dc != null) {
                for (MoreAppItem smartItem : (ArrayList<MoreAppItem>) items) {
                    if (smartItem != null && smartItem.appInfo != null) {
                        if (smartItem.appInfo.imageUrl != null) {
                            dc.remove(smartItem.appInfo.imageUrl);
                        }
                    }
                }
            }
            items.clear();
        }
    }

    public void refresh() {
        appId = getAppId();
        // If getAppId now returns another id, the key changes and responses for the old key stop
        // matching.
        cacheKey = ListUrls.adsUrlForApp(appId);
        // prepareItems sees the list from the last load, or the empty list created by initViews.
        prepareItems(items);
        if (listView != null) {
            listView.refresh();
        }
        // Cancels any request in flight for the key and queues a cache read for it.
        unregisterCache();
    }


    private void initViews() {
        items = new ArrayList<>();
        Resources res = getContext().getResources();
        Drawable loading = res.getDrawable(DrawableRes.more_app_ic_loading);
        Drawable error = res.getDrawable(DrawableRes.more_app_ic_load_error);
        // Needs a child with id more_app_list, so the container's layout must already be inflated.
        listView = (MoreAppListView) findViewById(IdRes.more_app_list);
        listView.setItemBk(res.getDrawable(DrawableRes.more_app_background));
        listView.setStateDrawables(loading, error);
        listView.setItemClickListener(this);


        RemoteDataCache.getInstance(this.getContext()).addListener(this);

    }

    protected abstract void handleItemClick(MoreAppItem item, ArrayList items);

    protected abstract void onItemsLoaded(final ArrayList items);

    protected abstract void prepareItems(final ArrayList items);

    protected abstract String getAppId();

    /**
     * The subclass may change item flags; the refresh redraws rows from the same item objects that
     * the list view holds.
     */
    @Override
    public void onItemClick(MoreAppItem item) {
        handleItemClick(item, items);
        listView.refresh();
    }

    @Override
    public void onResponse(String id, Object jsonObj) {
        if (!TextUtils.isEmpty(cacheKey) && cacheKey.equals(id)) {
            // A payload that is not a JSONObject fails the cast and is treated as null.
            try {
                jsonObj = (JSONObject) jsonObj;
            } catch (Exception e) {
                e.printStackTrace();
                jsonObj = null;
            }

            // false marks a network response, which is written to the cache instead of triggering
            // another request.
            applyResponse((JSONObject) jsonObj, false);
        }

    }

    @Override
    public void onCacheResponse(String name, Object response) {
        if (name != null && name.equals(cacheKey)) {
            try {
                response = (JSONObject) response;
            } catch (Exception e) {
                e.printStackTrace();
                response = null;
            }

            // true marks a cached response, which applyResponse follows with a fresh network
            // request.
            applyResponse((JSONObject) response, true);
        }
    }

    @Override
    public void onErrorResponse(String id, VolleyError error) {
        if (!TextUtils.isEmpty(cacheKey) && cacheKey.equals(id)) {
            String errorMsg = "get more app url: " + id + " error: " + ((error == null) ? "unkown"
                    : error.getClass().getSimpleName());
            if (error != null && error.networkResponse != null) {
                errorMsg += "error code: " + error.networkResponse.statusCode;
            }

            // Failures are logged and toasted only when MoreAppFlag is enabled; otherwise they are
            // dropped and the list keeps its items.
            if (MoreAppFlag.isEnabled()) {
                Log.d(TAG, errorMsg);
                showToast(errorMsg);
            }
        }

    }

    /**
     * Replaces the item list with one MoreAppItem per parsed entry, each starting uninstalled and
     * unselected; does nothing until reload() has set listView.
     */
    private void applyResponse(JSONObject response, boolean exception) {
        if (listView != null) {
            items.clear();
            ArrayList tempList = new ArrayList();
            RemoteDecoder.parseSuggestList(tempList, response);

            for (int i = 0; i < tempList.size(); i++) {
                MoreAppItem smartItem = new MoreAppItem();
                smartItem.appInfo = (PosterAds) tempList.get(i);
                items.add(smartItem);
            }
            tempList.clear();
            // Cache then network: a cache hit shows stored items at once and refetches, while
            // network data is stored for the next cache read.
            if (exception) {
                reloadFromNetwork();
            } else {
                if (!TextUtils.isEmpty(cacheKey)) {
                    RemoteDataCache.getInstance(this.getContext()).postWriteCache(cacheKey, response);
                }

            }
            // The hook runs before the copy so its reordering and flag changes reach the list
            // view.
            onItemsLoaded(items);
            listView.setMoreAppInfo(items);
            if (MoreAppFlag.isEnabled()) {
                logItems();
            }
        }
    }

    private void reloadFromNetwork() {
        // Drops any pending request for the key before issuing a new JSON request.
        RemoteDataCache.getInstance(this.getContext()).cancelRequest(cacheKey);
        RemoteDataCache.getInstance(this.getContext()).requestJson(cacheKey, true, true);
    }

    private void unregisterCache() {
        RemoteDataCache.getInstance(this.getContext()).cancelRequest(cacheKey);
        RemoteDataCache.getInstance(this.getContext()).postReadCache(cacheKey);
    }

    private void logItems() {
        for (int i = 0; i < items.size(); i++) {
            MoreAppItem item = (MoreAppItem) items.get(i);
            if (item != null) {
                Log.d(TAG, item.toString());
            }
        }
    }

    private void showToast(String content) {
        Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
    }
}
