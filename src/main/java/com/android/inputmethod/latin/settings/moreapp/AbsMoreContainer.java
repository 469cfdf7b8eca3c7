/*
 * A view that fills a MoreAppListView with remote app entries for the app id a subclass supplies.
 * onCreate first asks RemoteDataCache for the cached list at the URL built from that id. A cache
 * answer is shown and then starts a network fetch. A network answer replaces the entries and is
 * written back to the cache. Both answers rebuild mMoreAppInfo and then call afterFetchData, so
 * that method may run twice. The host must forward onResume, onPause and onDestroy to this view.
 */
package com.android.inputmethod.latin.settings.moreapp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.inputmethod.latin.LatinApplication;
import com.privirix.theme.whiteblue.R.drawable;
import com.privirix.theme.whiteblue.R.id;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.lantavel.common.remotemodule.core.data.PosterAds;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.core.url.ListUrls;
import com.lantavel.common.remotemodule.core.url.RemoteDataCache;
import com.lantavel.common.remotemodule.core.url.RemoteDecoder;
import com.lantavel.common.remotemodule.core.url.RemoteResponseListener;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class AbsMoreContainer extends FrameLayout implements MoreAppListView$ItemClickListener, RemoteResponseListener {
    protected static final String TAG = AbsMoreContainer.class.getSimpleName();
    protected MoreAppListView mListView = null;
    /**
     * Holds MoreAppInfo objects. The list is created in init, so it is null until onCreate has
     * run.
     */
    protected ArrayList mMoreAppInfo;
    /**
     * Matched against the URL of each RemoteDataCache callback; callbacks for other URLs are
     * ignored.
     */
    private String mMoreApplistUrl = null;
    private String mMoreAppId = null;

    public ArrayList getMoreAppData() {
        return mMoreAppInfo;
    }

    public AbsMoreContainer(Context context) {
        super(context);
    }

    public AbsMoreContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsMoreContainer(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    public void onCreate() {
        init();
    }

    public void onResume() {
        ImageLoaderWrapper.resume();
    }

    public void onPause() {
        ImageLoaderWrapper.pause();
    }

    public void onDestroy() {
        // Unregistering comes first so that later responses cannot touch the views and data
        // released below.
        RemoteDataCache.getInstance(getContext()).removeListener(this);
        if (mListView != null) {
            final int count = mListView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = mListView.getChildAt(i);
                if (view != null) {
                    // Each row's pending image load is cancelled and its drawable cleared before
                    // the list view is destroyed.
                    ImageView bkView = (ImageView) view.findViewById(id.more_app_img_background);
                    ImageLoaderWrapper.cancelDisplay(bkView);
                    bkView.setImageDrawable(null);
                }
            }
            mListView.destroy();
        }
        if (mMoreAppInfo != null) {
            // Each entry's image URL is removed from the cache that
            // ImageLoaderWrapper.getDiskCache() returns. After that the list is emptied.
            MemoryCache cache = ImageLoaderWrapper.getDiskCache();
            if (cache != null) {
                for (MoreAppInfo info : (ArrayList<MoreAppInfo>) mMoreAppInfo) {
                    if (info != null && info.mSuggestInfo != null && info.mSuggestInfo.imageUrl != null) {
                        cache.remove(info.mSuggestInfo.imageUrl);
                    }
                }
            }
            mMoreAppInfo.clear();
        }
    }

    private void init() {
        mMoreAppInfo = new ArrayList();
        Resources res = getContext().getResources();
        Drawable loadingBk = res.getDrawable(drawable.ic_loading);
        Drawable loadingError = res.getDrawable(drawable.ic_load_error);
        mListView = (MoreAppListView) findViewById(id.more_app_list);
        mListView.setItemBk(res.getDrawable(drawable.more_app_item_bk));
        mListView.setLoadingRes(loadingBk, loadingError);
        mListView.setItemClickListener(this);

        // The URL is computed before this view registers as a listener, because every callback
        // compares against it.
        mMoreAppId = getAppId();
        mMoreApplistUrl = ListUrls.adsUrlForApp(mMoreAppId);
        RemoteDataCache.getInstance(getContext()).addListener(this);
        // beforeFetchData runs before the cache read is requested, so subclasses can prepare state
        // ahead of any response.
        beforeFetchData();
        postGetMoreAppDataCache();
    }

    @Override
    public void onItemClick(MoreAppInfo info) {
        clickItem(info);
    }

    @Override
    public void onResponse(String requestUrl, Object response) {
        if (mMoreApplistUrl.equals(requestUrl)) {
            JSONObject json = null;
            // A response that is not a JSONObject is logged and passed on as null.
            try {
                json = (JSONObject) response;
            } catch (Exception e) {
                e.printStackTrace();
            }
            onGetMoreAppResponse(json, false);
        }
    }

    @Override
    public void onCacheResponse(String requestUrl, Object response) {
        if (requestUrl != null && requestUrl.equals(mMoreApplistUrl)) {
            JSONObject json = null;
            try {
                json = (JSONObject) response;
            } catch (Exception e) {
                e.printStackTrace();
            }
            onGetMoreAppResponse(json, true);
        }
    }

    @Override
    public void onErrorResponse(String requestUrl, VolleyError error) {
        if (mMoreApplistUrl.equals(requestUrl)) {
            // In a release build a failure reads "get more app  error: " followed by the error
            // class name. A 404 response then appends "error code: 404" with no separator. Debug
            // builds put the URL in the message and also log it, and every build shows it as a
            // toast.
            String defaultErrMsg = "get more app  error: ";
            if (LatinApplication.isDebugBuild()) {
                defaultErrMsg = "get more app url: " + requestUrl + " error: ";
            }
            String errMsg = null;
            if (error == null) {
                errMsg = defaultErrMsg + "unkown";
            } else {
                errMsg = defaultErrMsg + error.getClass().getSimpleName();
                if (error.networkResponse != null) {
                    errMsg = errMsg + "error code: " + error.networkResponse.statusCode;
                }
            }
            if (LatinApplication.isDebugBuild()) {
                Log.d(TAG, errMsg);
            }
            showTip(errMsg);
        }
    }

    private void onGetMoreAppResponse(JSONObject json, boolean fromCache) {
        // Nothing is done until init has found the list view.
        if (mListView != null) {
            // Entries are rebuilt rather than merged. Items a subclass added in an earlier
            // afterFetchData are gone before it runs again.
            mMoreAppInfo.clear();
            ArrayList contactInfo = new ArrayList();
            RemoteDecoder.parseSuggestList(contactInfo, json);
            for (int i = 0; i < contactInfo.size(); i++) {
                MoreAppInfo info = new MoreAppInfo();
                info.mSuggestInfo = (PosterAds) contactInfo.get(i);
                mMoreAppInfo.add(info);
            }
            contactInfo.clear();

            // A cache answer starts the network fetch, while a network answer is only stored. This
            // gives one read-then-fetch cycle per onCreate.
            if (fromCache) {
                postFetchMoreAppData();
            } else {
                // cache MoreAppInfo
                if (mMoreApplistUrl != null) {
                    RemoteDataCache.getInstance(getContext()).postWriteCache(mMoreApplistUrl, json);
                }
            }

            afterFetchData();
            mListView.setMoreAppInfo(mMoreAppInfo);
            showMoreAppInfoResult();
        }
    }

    private void postFetchMoreAppData() {
        // Any pending request for the same URL is cancelled first, so only the newest request
        // remains for it.
        RemoteDataCache.getInstance(getContext()).cancelRequest(mMoreApplistUrl);
        RemoteDataCache.getInstance(getContext()).requestJson(mMoreApplistUrl, true, true);
    }

    private void postGetMoreAppDataCache() {
        RemoteDataCache.getInstance(getContext()).cancelRequest(mMoreApplistUrl);
        RemoteDataCache.getInstance(getContext()).postReadCache(mMoreApplistUrl);
    }

    private void showMoreAppInfoResult() {
        // Each entry is logged only in debug builds.
        if (LatinApplication.isDebugBuild()) {
            for (int i = 0; i < mMoreAppInfo.size(); i++) {
                MoreAppInfo info = (MoreAppInfo) mMoreAppInfo.get(i);
                if (info != null) {
                    Log.d(TAG, info.toString());
                }
            }
        }
    }

    private void showTip(String tips) {
        Toast.makeText(getContext(), tips, Toast.LENGTH_SHORT).show();
    }

    protected abstract void afterFetchData();

    protected abstract void beforeFetchData();

    protected abstract void clickItem(MoreAppInfo info);

    protected abstract String getAppId();
}
