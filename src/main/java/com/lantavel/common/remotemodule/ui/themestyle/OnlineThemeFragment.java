/*
 * Shows a pull-to-refresh list of remote themes, or in load mode 3 an emoji list read from one
 * URL, together with a poster strip, both fed from RemoteDataCache. refresh() first posts cache
 * reads. When a cached answer comes back through onCacheResponse, it is shown and a network
 * request for the same URL follows; that answer arrives in onResponse or onErrorResponse.
 * getRequestType picks the handler by matching the answering URL against suggestBaseUrl,
 * themePageUrl and emojiUrl, so those fields must stay put while a request is pending. pageIndex
 * moves forward in advancePageUrls and back on empty or failed pages.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.PosterAds;
import com.lantavel.common.remotemodule.core.data.SuggestList;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.core.url.ListUrls;
import com.lantavel.common.remotemodule.core.url.RemoteDataCache;
import com.lantavel.common.remotemodule.core.url.RemoteDecoder;
import com.lantavel.common.remotemodule.core.url.RemoteResponseListener;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.lantavel.common.remotemodule.core.drawable.ResourceHelper;
import com.lantavel.common.remotemodule.ui.LayoutIds;
import com.lantavel.common.remotemodule.ui.RemoteColors;
import com.lantavel.common.remotemodule.ui.RemoteDrawables;
import com.lantavel.common.remotemodule.ui.StringIds;
import com.lantavel.common.remotemodule.ui.ViewIds;
import com.lantavel.common.uimodule.swiperefreshlayout.OnRefreshListener;
import com.lantavel.common.uimodule.swiperefreshlayout.SwipeRefreshLayout;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as the list view's listener, the data cache's response listener and the swipe layout's
 * refresh listener; the list and swipe listeners are registered in refresh(), the cache listener
 * in onResume().
 */
public class OnlineThemeFragment extends ThemeFragment implements RemoteResponseListener, ThemeListListener2, OnRefreshListener {

    private static final String TAG = OnlineThemeFragment.class.getSimpleName();

    /**
     * The message code posted by postDelayedRefresh; OnlineThemeHandlerCallback matches the same
     * literal 9000, so both must change together.
     */
    private static final int MSG_RESET_REFRESH_MODE = 9000;
    /**
     * Passed to ListUrls for the poster URL and every page URL; it comes from
     * showMessageWithLists, which therefore has to run before refresh().
     */
    private String query = null;
    /**
     * Package compared against each entry so the matching one is marked used; it stays empty until
     * onFilterChanged is called.
     */
    private String currentTheme = "";

    /**
     * URL of the most recently requested theme page; getRequestType compares responses against it.
     */
    private String themePageUrl = null;
    /**
     * Holds the theme URL for the page before themePageUrl; fetchThemePage cancels requests for
     * it.
     */
    private String suggestPageUrl = null;
    /**
     * Poster URL for the query, built once in refresh().
     */
    private String suggestBaseUrl = null;
    /**
     * Set only through setEmojiUrl; while it is null no response can map to type 3.
     */
    private String emojiUrl= null;

    /**
     * Start times of the last theme and poster requests, used to log and report how long a fetch
     * took; each is reset when its response arrives.
     */
    private long themeFetchStartTime = 0L;
    private long suggestFetchStartTime = 0L;
    /**
     * Localized error text loaded in refresh(); onErrorResponse appends the error class and status
     * code to it for the toast.
     */
    private String fetchErrorMessage = null;

    /**
     * Entries per page; showMessageWithLists replaces zero or negative sizes with this default of
     * 10.
     */
    private int pageSize = 10;
    /**
     * Number of the last requested page: 0 before refresh, 1 after the first advancePageUrls. Page
     * 1 replaces the list and is cached; higher pages are appended.
     */
    private int pageIndex = 0;
    /**
     * Counts poster retries after errors, capped at 3; onResume resets it to 0, and turning
     * caching off presets it to 3 so no retries happen until then.
     */
    private int retryCount = 0;
    /**
     * True until any fetch method runs; onResume reloads empty lists only after a fetch has
     * happened, leaving the first load to refresh().
     */
    private boolean firstLoad = true;

    /**
     * Only loadSuggestCache consults this flag; showMessageWithLists and setCacheEnabled both
     * write it.
     */
    private boolean cacheEnabled = true;

    /**
     * suggestList and themeList are scratch lists refilled for each parsed response; posterList
     * and themeInfoList hold caller-supplied entries that go ahead of the first page and the
     * posters.
     */
    private ArrayList suggestList =  null;
    private ArrayList themeList = null;
    private ArrayList posterList = null;
    private ArrayList themeInfoList = null;

    CompatListView listView = null;
    private SwipeRefreshLayout refreshLayout = null;

    /**
     * Created in refresh() and nulled in releaseResources; postDelayedRefresh and cancelRefresh do
     * nothing while it is null.
     */
    private Handler handler = null;

    private PackageChangeReceiver2 packageReceiver = null;
    private boolean dirty = false;

    // 3 loads the emoji list, 4 parses theme pages with color info, others load plain theme pages
    private int loadMode = 2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The package receiver is registered only for editable lists; it goes on the application
        // context, so releaseResources has to unregister it.
        if (this.editable) {
            registerPackageReceiver();
        }

        // Created here rather than in refresh() so showMessageWithLists can fill them before the
        // list is loaded.
        posterList = new ArrayList();
        themeInfoList = new ArrayList();
    }

    private void registerPackageReceiver() {
        // The null check keeps a repeated call from registering a second receiver.
        if (this.packageReceiver == null) {
            this.packageReceiver = new PackageChangeReceiver2(this);
            IntentFilter intent = new IntentFilter();
            intent.addAction(Intent.ACTION_PACKAGE_ADDED);
            intent.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package added and removed broadcasts carry a package: data URI, so the filter needs
            // this scheme to match them.
            intent.addDataScheme("package");

            // A failed registration is only logged, and the fragment then runs without package
            // updates.
            try {
                this.appContext.registerReceiver(this.packageReceiver, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // Every setter below checks listView and does nothing until this has run.
        View view = inflater.inflate(LayoutIds.remote_online_theme_fragment, container, false);
        this.refreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.remote_online_refresh_layout);
        this.listView = (CompatListView) view.findViewById(ViewIds.remote_online_list_view);
        this.refreshLayout.setColorScheme(RemoteColors.remote_refresh_color1, RemoteColors.remote_refresh_color2, RemoteColors.remote_refresh_color3, RemoteColors.remote_refresh_color4);
        this.refreshLayout.setRefreshMode(1);
        // The typeface listener is passed only if themeData was set before the view was built.
        if(this.themeData != null) {
            this.listView.setTypefaceListener(themeData);
        }

        return view;
    }

    @Override
    public void onPause() {
        // Cancelling the pending requests and removing the listener stops responses from reaching
        // the fragment while it is paused; onResume adds the listener back and reloads whatever is
        // still empty.
        super.onPause();
        ImageLoaderWrapper.pause();
        RemoteDataCache.getInstance(this.appContext).cancelRequest(this.suggestBaseUrl);
        RemoteDataCache.getInstance(this.appContext).cancelRequest(this.themePageUrl);
        RemoteDataCache.getInstance(this.appContext).cancelRequest(this.emojiUrl);
        RemoteDataCache.getInstance(this.appContext).removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageLoaderWrapper.resume();
        RemoteDataCache.getInstance(this.appContext).addListener(this);
        this.retryCount = 0;
        // Before the first fetch, refresh() does the initial load, so nothing is requested here.
        if (!this.firstLoad && this.listView != null) {
            // Requests the current URL again without advancing the page, for example after onPause
            // cancelled the request before it finished.
            if (this.listView.getThemeCount() <= 0) {
                if(loadMode == 3){
                    fetchEmoji();
                }else {
                    fetchThemePage();
                }

            }

            if (this.listView.getPosterCount() <= 0) {
                fetchSuggest();
            }

        }
    }

    @Override
    protected void releaseResources() {
        // Unregistering a receiver that is not registered throws; the exception is only logged.
        if (this.packageReceiver != null) {
            try {
                this.appContext.unregisterReceiver(this.packageReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.listView != null) {
            // Image statistics are read before release(), while the list view still holds them.
            if (this.listener != null) {
                this.listener.onThemeImgFetchStat(this.listView.getSingleImageFetchTime(), this.listView.getImageFetchSuccessPercent());
            }

            this.listView.release();
            this.listView = null;
        }

        if (this.suggestList != null) {
            this.suggestList.clear();
            this.suggestList = null;
        }

        if (this.themeList != null) {
            this.themeList.clear();
            this.themeList = null;
        }

        if (this.posterList != null) {
            this.posterList.clear();
            this.posterList = null;
        }

        if (this.themeInfoList != null) {
            this.themeInfoList.clear();
            this.themeInfoList = null;
        }

        if (this.refreshLayout != null) {
            this.refreshLayout.setOnClickListener((View.OnClickListener) null);
            this.refreshLayout = null;
        }

        // After this, RemoteDataCache no longer delivers to this fragment, and requests still
        // pending for the poster and page URLs are cancelled.
        RemoteDataCache.getInstance(this.appContext).removeListener(this);
        RemoteDataCache.getInstance(this.appContext).cancelRequest(this.suggestBaseUrl);
        RemoteDataCache.getInstance(this.appContext).cancelRequest(this.themePageUrl);
        // The pending spinner restart is removed before the handler is dropped, so it cannot fire
        // after release.
        this.cancelRefresh();
        this.handler = null;
    }

    @Override
    public void showMessageWithLists(String query, int pageSize, boolean cacheEnable, ArrayList posterList, ArrayList infoList) {
        // Has to run after onCreate, because it appends to the lists created there; a second call
        // appends the same entries again.
        this.query = query;
        this.pageSize = pageSize;
        this.cacheEnabled = cacheEnable;
        // For example a pageSize of 0 or -5 becomes 10.
        if (this.pageSize <= 0) {
            this.pageSize = 10;
        }

        // Turning the cache off also stops poster retries, since onErrorResponse retries only
        // while retryCount is below 3.
        if (!this.cacheEnabled) {
            this.retryCount = 3;
        }

        // Null lists are skipped; given entries are later placed before each first page and each
        // poster list.
        if (posterList != null) {
            this.posterList.addAll(posterList);
        }

        if (infoList != null) {
            this.themeInfoList.addAll(infoList);
        }

    }

    @Override
    public void setDrawables5(Drawable themeLoading, Drawable posterLoading, Drawable listLoading, Drawable cover, Drawable error) {
        // These setters forward to the list view and are ignored before createView or after
        // releaseResources, when listView is null.
        if (this.listView != null) {
            this.listView.setBackgrounds(themeLoading, posterLoading);
            this.listView.setLoadingDrawables(listLoading, cover, error);
        }

    }

    @Override
    public void setDrawables4(Drawable listLoading, Drawable cover, Drawable error, Drawable listHeader) {
        if (this.listView != null) {
            this.listView.setDefaultDrawables(listLoading, cover, error, listHeader);
        }

    }

    @Override
    public void setSize(int pagerHeight, int listHeight) {
        if (this.listView != null) {
            this.listView.setItemSize(pagerHeight, listHeight);
        }

    }

    @Override
    public void applyFlags(boolean showTitle, boolean autoInstalled, boolean share) {
        if (this.listView != null) {
            this.listView.setNeedTitle(showTitle);
            this.listView.setNeedInstalled(autoInstalled);
            this.listView.setNeedFetchStats(share);
        }

    }

    @Override
    public void setScale(float pagerScale, float listScale) {
        if (this.listView != null) {
            this.listView.setPosterRatio(pagerScale);
            this.listView.setThemeRatio(listScale);
        }

    }

    @Override
    public void refresh() {
        // Until this runs, swiping does not reach refreshData and list events do not reach this
        // fragment.
        if (this.refreshLayout != null) {
            this.refreshLayout.setOnRefreshListener(this);
        }

        if (this.listView != null) {
            this.listView.setCompatListListener(this);
        }

        this.fetchErrorMessage = this.getResources().getString(StringIds.remote_fetch_theme_error);
        // New scratch lists; the result handlers clear and refill them for each response.
        this.themeList = new ArrayList();
        this.suggestList = new ArrayList();
        this.suggestBaseUrl = ListUrls.adsUrlForApp(this.query);
        // The handler exists before the cache reads are posted, so a cached answer can schedule
        // the delayed spinner restart.
        this.createHandler();
        // Caller-supplied entries are shown at once, before any data arrives; listView must
        // already exist here.
        if (!this.posterList.isEmpty()) {
            this.listView.setPosterList(this.posterList);
        }

        if (!this.themeInfoList.isEmpty()) {
            this.listView.setThemeInfoList(this.themeInfoList);
        }
        // Emoji mode reads a single URL with no paging; the other modes first advance to page 1,
        // for example pageIndex 0 becomes 1 and themePageUrl is built for page 1.
        if(loadMode == 3){
            this.loadEmojiCache();
        }else {
            this.advancePageUrls();
            this.loadThemeCache();
        }

        this.loadSuggestCache();
    }

    private void createHandler() {
        this.handler = new Handler(Looper.getMainLooper(), new OnlineThemeHandlerCallback(this));
    }

    @Override
    public void onFilterChanged(String theme) {
        // Stored so later responses can mark the matching package as used; entries already shown
        // are updated through the list view right away.
        this.currentTheme = theme;
        if (this.listView != null) {
            this.listView.setCurrentTheme(theme);
        }
    }

    @Override
    public void setStatusListener(AdsInfo adsInfo) {
        if(this.listView != null) {
            this.listView.setAdsInfo(adsInfo);
        }
    }

    @Override
    public void refreshData(int reason) {
        // Shows the spinner before fetching. In the paging modes a swipe asks for the next page:
        // after page 1 it requests page 2, and that result is appended.
        this.setLoading(1);
        if(loadMode == 2 || loadMode == 4){
            this.advancePageUrls();
            this.fetchThemePage();
        }else {
            fetchEmoji();
        }

    }

    /**
     * This and the following callbacks pass list events to the host listener under its own method
     * names, and each is dropped while no listener is set.
     */
    @Override
    public void onCurrentTheme(String theme) {
        if (this.listener != null) {
            this.listener.onPosterClick(theme);
        }
    }

    @Override
    public void setThemeData(ThemeItem theme) {
        if (this.listener != null) {
            this.listener.onThemeClick(theme);
        }
    }

    @Override
    public void onThemeChanged(String packageName, boolean dirty) {
        if (this.listener != null) {
            this.listener.onUrlFetchResult(packageName, dirty);
        }
    }

    @Override
    public void onAdsItemBound(AdsItemHolder holder, AdsInfo info, ImageLoadingListener loader) {
        if (this.listener != null) {
            this.listener.onBindAds(holder, info, loader);
        }

    }

    @Override
    public void addThemeFilterViewWithLoader(ViewGroup parent, SuggestList suggestList, ImageLoadingListener loader) {
        if (this.listener != null) {
            this.listener.onBindSuggest(parent, suggestList, loader);
        }

    }

    @Override
    public void addThemeFilterView(ViewGroup parent, SuggestList suggestList) {
        if (this.listener != null) {
            this.listener.onBindSuggestView(parent, suggestList);
        }

    }

    @Override
    public void onResponse(String fetchUrl, Object response) {
        // A URL that matches none of the stored URLs gets type 0 and is ignored.
        int reqType = this.getRequestType(fetchUrl);
        if (reqType != 0) {
            long fetchTime;

            JSONObject json = null;

            // If the response is not a JSONObject the cast throws; the trace is printed and the
            // handler receives null.
            try {
                json = (JSONObject) response;
            } catch (Exception e) {
                e.printStackTrace();
            }

            switch (reqType) {
                case 1:
                    // Elapsed time since fetchSuggest set the start; the start is then reset, so a
                    // later response for the same URL is measured from this one.
                    fetchTime = System.currentTimeMillis() - this.suggestFetchStartTime;
                    this.suggestFetchStartTime = System.currentTimeMillis();
                    if (this.initialized) {
                        Log.d(TAG, "fetch url=" + fetchUrl + " cost time " + fetchTime + " ms");
                    }

                    this.handleSuggestResult(json, false);
                    break;
                case 2:
                    fetchTime = System.currentTimeMillis() - this.themeFetchStartTime;
                    this.themeFetchStartTime = System.currentTimeMillis();
                    if (this.initialized) {
                        Log.d(TAG, "fetch url=" + fetchUrl + " cost time " + fetchTime + " ms");
                    }

                    if (this.listener != null) {
                        this.listener.onThemeListFetchTime(fetchTime);
                        // The 'update_s' status is reported only for page 1.
                        if (1 == this.pageIndex) {
                            this.listener.onThemeListFetchStatus("update_s");
                        }
                    }

                    this.handleThemeResult(json, false);
                    break;
                case 3:
                    // Emoji responses are neither timed nor reported to the listener.
                    this.handleEmojiResult(json,false);
                    break;
            }

        }
    }

    @Override
    public void onCacheResponse(String fetchUrl, Object response) {
        // Cached answers skip timing and status reports and reach the handlers with cache set to
        // true, which then request fresh data.
        int reqType = this.getRequestType(fetchUrl);
        if (0 != reqType) {

            JSONObject json = null;
            try {
                json = (JSONObject) response;
            } catch (Exception e) {
                e.printStackTrace();
            }

            switch (reqType) {
                case 1:
                    this.handleSuggestResult(json, true);
                    break;
                case 2:
                    this.handleThemeResult(json, true);
                    break;
                case 3:
                    this.handleEmojiResult(json,true);
                    break;
            }
        }
    }

    @Override
    public void onErrorResponse(String fetchUrl, VolleyError error) {
        int reqType = getRequestType(fetchUrl);
        if (0 != reqType) {

            // errorTips goes to the debug log and errorCode to the toast. For example, an error
            // with status 404 appends its class name and 'error code: 404' to the localized
            // message.
            String errorCode = this.fetchErrorMessage;
            String errorTips = "get request url: " + fetchUrl + " error: ";
            if (error == null) {
                errorTips = errorTips + " unkown";
                errorCode = errorCode + " unkown";
            } else if (error.networkResponse == null) {
                errorTips = errorTips + error.getClass().getSimpleName() + " status code null";
                errorCode = errorCode + error.getClass().getSimpleName() + " error code unkown";
            } else {
                errorTips = errorTips + error.getClass().getSimpleName() + " status code: " + error.networkResponse.statusCode;
                errorCode = errorCode + error.getClass().getSimpleName() + " error code: " + error.networkResponse.statusCode;
            }

            if (this.initialized) {

                Log.d(TAG, errorTips);
            }

            boolean resetFlag;
            switch (reqType) {
                case 1:
                    // The poster request is retried only while no posters are shown; with
                    // retryCount at 0, 1 and 2 that gives at most three retries.
                    if (this.listView != null && this.listView.getPosterCount() <= 0 && this.retryCount < 3) {
                        ++this.retryCount;
                        Log.d(TAG, "retry No." + this.retryCount + " to fetch suggest info !!");
                        this.fetchSuggest();
                    }
                    break;
                case 2:
                    resetFlag = false;
                    if (this.listView != null) {
                        int themeCount = this.listView.getThemeCount();
                        // On page 1, 'update_f' means items from earlier, such as the cache, are
                        // still shown; 'none' means nothing is shown, and onThemeFetchNoData is
                        // also called below.
                        if (this.listener != null && 1 == this.pageIndex) {
                            if (themeCount > 0) {
                                this.listener.onThemeListFetchStatus("update_f");
                            } else {
                                this.listener.onThemeListFetchStatus("none");
                                resetFlag = true;
                            }
                        }

                        // Undoes the page advance so the next swipe asks for the same page again:
                        // a failed page 3 leaves pageIndex at 2, and the next refreshData builds
                        // page 3 again. Page 1 is never rolled back.
                        if (this.pageIndex > 1) {
                            --this.pageIndex;
                        }

                        // The layout is hidden when no themes are shown; otherwise only the
                        // spinner stops.
                        if (themeCount <= 0) {
                            this.setLoading(2);
                        } else {
                            this.setLoading(0);
                        }

                        this.showToast(errorCode);
                    }

                    if (this.listener != null) {
                        if (resetFlag) {
                            this.listener.onThemeFetchNoData();
                        }

                        // -1 stands for a failed fetch in place of a duration.
                        this.listener.onThemeListFetchTime(-1L);
                    }
                    break;
                case 3:
                    // Emoji errors get no retry, no page rollback and no status report, only the
                    // loading state and the toast.
                    if (this.listView.getThemeCount() <= 0) {
                        this.setLoading(2);
                    } else {
                        this.setLoading(0);
                    }

                    this.showToast(errorCode);
            }

        }
    }

    /**
     * Parses posters into the scratch list and puts the caller's posters first; the host listener
     * gets the combined list through onApplySuggestPosterPolicy before it is shown.
     */
    private void handleSuggestResult(JSONObject json, boolean cache) {
        if (this.listView != null) {
            this.suggestList.clear();
            RemoteDecoder.parseSuggestList(this.suggestList, json);
            // A cached answer is shown only when it is non-empty, but the network request follows
            // either way.
            if (cache) {
                if (!this.suggestList.isEmpty()) {
                    if (!this.posterList.isEmpty()) {
                        this.suggestList.addAll(0, this.posterList);
                    }

                    if (this.listener != null) {
                        this.listener.onApplySuggestPosterPolicy(this.suggestList);
                    }

                    this.listView.setPosterList(this.suggestList);
                }

                this.fetchSuggest();
            } else if (!this.suggestList.isEmpty()) {
                if (!this.posterList.isEmpty()) {
                    this.suggestList.addAll(0, this.posterList);
                }

                if (this.listener != null) {
                    this.listener.onApplySuggestPosterPolicy(this.suggestList);
                }

                this.listView.setPosterList(this.suggestList);
                RemoteDataCache.getInstance(this.appContext).postWriteCache(this.suggestBaseUrl, json);
            }
        }

    }

    private void handleThemeResult(JSONObject json, boolean cache) {
        if(listView != null) {
            this.themeList.clear();
            // Mode 4 uses the parser for entries with color info, every other mode the plain
            // parser; both receive currentTheme.
            if(loadMode == 4) {
                RemoteDecoder.parseThemeListWithColor(this.themeList, json, this.appContext, this.currentTheme);
            }else {
                RemoteDecoder.parseThemeList(this.themeList, json, this.appContext, this.currentTheme);
            }
            // Cached page: shown if non-empty, then the same page is requested from the network
            // and a spinner restart is scheduled 500 ms later.
            if (cache) {
                if (!this.themeList.isEmpty()) {
                    if (!this.themeInfoList.isEmpty()) {
                        this.themeList.addAll(0, this.themeInfoList);
                    }

                    this.listView.setThemeInfoList(this.themeList);
                }

                this.fetchThemePage();
                this.postDelayedRefresh();
            } else {
                // An empty network page is taken to mean no more data: the page advance is undone
                // and a toast is shown.
                if (this.themeList.isEmpty()) {
                    Log.i(TAG, "fetch theme page is empty, current page=" + this.pageIndex + ", may be is not more data");
                    if (this.pageIndex > 1) {
                        --this.pageIndex;
                    }

                    this.showToastResource(StringIds.remote_no_more_theme);
                } else {
                    Log.i(TAG, "fetch done, current page=" + this.pageIndex);
                    // Only page 1 replaces the list, with the caller's entries first, and is
                    // written to the cache; any later page, for example pageIndex 2, goes to
                    // addThemeInfoList.
                    if (1 == this.pageIndex) {
                        if (!this.themeInfoList.isEmpty()) {
                            this.themeList.addAll(0, this.themeInfoList);
                        }

                        RemoteDataCache.getInstance(this.appContext).postWriteCache(this.themePageUrl, json);
                        this.listView.setThemeInfoList(this.themeList);
                    } else {
                        this.listView.addThemeInfoList(this.themeList);
                    }
                }

                // Counts everything the list view holds, not just this page, so the layout stays
                // visible while earlier pages remain.
                if (this.listView.getItemCount() <= 0) {
                    this.setLoading(2);
                } else {
                    this.setLoading(0);
                }
            }
            this.themeList.clear();
        }
    }
    /**
     * Turns a JSON list in the poster format into theme entries: the default entry first, then one
     * uninstalled entry per parsed poster, with its image URL, package and title.
     */
    private void handleEmojiResult(JSONObject json,boolean cache){
        if(this.listView != null){
            this.themeList.clear();
            addDefaultTheme();
            ArrayList temp = new ArrayList();
            RemoteDecoder.parseSuggestList(temp,json);
            for(PosterAds info : (ArrayList<PosterAds>) temp){
                ThemeItem item = new ThemeItem();
                item.install =false;
                item.internal = false;
                item.previewUrl = info.imageUrl;
                item.pkg = info.packageName;
                // Only the entry whose package equals currentTheme is marked used.
                if(this.currentTheme.equals(item.pkg)){
                    item.used = true;
                }

                item.title = info.title;
                this.themeList.add(item );
            }
            // Overwrites the install flags just set, including the default entry's, with whether
            // each package is actually installed.
            updateInstallState();
            if(cache){
                if (!this.themeList.isEmpty()) {
                    this.listView.setThemeInfoList(this.themeList);
                }
                this.fetchEmoji();
                this.postDelayedRefresh();
            }else{
                // Emptiness is judged on the parsed list because themeList always holds the
                // default entry; an empty reply keeps what was shown and is not cached.
                if (temp.isEmpty()) {
                    Log.i(TAG, "fetch theme page is empty, current page=" + this.pageIndex + ", may be is not more data");
                    if (this.pageIndex > 1) {
                        --this.pageIndex;
                    }

                    this.showToastResource(StringIds.remote_no_more_theme);
                } else {
                    this.listView.setThemeInfoList(this.themeList);

                    RemoteDataCache.getInstance(this.appContext).postWriteCache(this.emojiUrl, json);
                }

                if (this.listView.getItemCount() <= 0) {
                    this.setLoading(2);
                } else {
                    this.setLoading(0);
                }
            }
            this.themeList.clear();
        }
    }

    /**
     * Maps a response URL to 1 (posters), 2 (theme page), 3 (emoji) or 0 (none). The checks run in
     * that order, so if two stored URLs are equal the lower type wins, and a null stored URL never
     * matches.
     */
    private int getRequestType(String fetchUrl) {
        byte reqType = 0;
        if (fetchUrl != null) {
            if (fetchUrl.equals(this.suggestBaseUrl)) {
                reqType = 1;
            } else if (fetchUrl.equals(this.themePageUrl)) {
                reqType = 2;
            } else if(fetchUrl.equals(this.emojiUrl)){
                reqType = 3;
            }
        }

        return reqType;
    }

    private void setLoading(int loading) {
        this.setLoadingState(loading, false);
    }

    /**
     * 0 stops the spinner and shows the layout, 1 shows the spinner, and any other value hides the
     * layout; 0 and the others also drop the pending restart. With reset, which the delayed
     * message passes, a running spinner is switched off and then on again.
     */
    void setLoadingState(int loading, boolean reset) {
        // Does nothing before createView or after releaseResources.
        if (this.listView != null && this.refreshLayout != null) {
            if (loading == 0) {
                this.cancelRefresh();
                this.refreshLayout.setVisibility(View.VISIBLE);
                this.refreshLayout.setRefreshing(false);
            } else if (1 == loading) {
                this.refreshLayout.setVisibility(View.VISIBLE);
                if (reset && this.refreshLayout.isRefreshing()) {
                    this.refreshLayout.setRefreshing(false);
                }

                this.refreshLayout.setRefreshing(true);
            } else {
                this.cancelRefresh();
                this.refreshLayout.setVisibility(View.GONE);
                this.refreshLayout.setRefreshing(false);
            }

        }
    }

    private void postDelayedRefresh() {
        if (this.handler != null) {

            // Removing first keeps only one pending message, so repeated cache hits restart the
            // 500 ms delay instead of stacking up.
            this.handler.removeMessages(MSG_RESET_REFRESH_MODE);
            this.handler.sendEmptyMessageDelayed(MSG_RESET_REFRESH_MODE, 500L);
        }
    }

    private void cancelRefresh() {
        if (this.handler != null) {
            this.handler.removeMessages(MSG_RESET_REFRESH_MODE);
        }
    }

    private void advancePageUrls() {
        // suggestPageUrl gets the page before the increment and themePageUrl the page after it;
        // for example, pageIndex 1 gives suggestPageUrl for page 1, then pageIndex 2 and
        // themePageUrl for page 2.
        this.suggestPageUrl = ListUrls.themesPageUrl(this.query, this.pageIndex, this.pageSize);
        ++this.pageIndex;
        this.themePageUrl = ListUrls.themesPageUrl(this.query, this.pageIndex, this.pageSize);
    }

    private void fetchSuggest() {
        this.firstLoad = false;
        this.suggestFetchStartTime = System.currentTimeMillis();
        // Any request still pending for the poster URL is cancelled before the new one is made.
        RemoteDataCache.getInstance(this.appContext).cancelRequest(this.suggestBaseUrl);
        RemoteDataCache.getInstance(this.appContext).requestJson(this.suggestBaseUrl, true, true);
        if (this.initialized) {
            Log.d(TAG, "postFetchSuggestData: " + this.suggestBaseUrl);
        }

    }

    private void loadSuggestCache() {
        if (this.cacheEnabled) {

            RemoteDataCache.getInstance(this.appContext).cancelRequest(this.suggestBaseUrl);
            RemoteDataCache.getInstance(this.appContext).postReadCache(this.suggestBaseUrl);
            if (this.initialized) {
                Log.d(TAG, "postGetSuggestDataCache: " + this.suggestBaseUrl);
            }

        }
    }

    private void fetchThemePage() {
        this.firstLoad = false;
        this.themeFetchStartTime = System.currentTimeMillis();
        this.setLoading(1);

        // Cancels the request for the previous page's URL, then requests themePageUrl.
        RemoteDataCache.getInstance(this.appContext).cancelRequest(this.suggestPageUrl);
        RemoteDataCache.getInstance(this.appContext).requestJson(this.themePageUrl, true, true);
        if (this.initialized) {
            Log.d(TAG, "postFetchThemeData: " + this.themePageUrl);
        }

    }

    private void loadThemeCache() {
        // The spinner shows while the cache is read; no fetch timing starts here.
        this.setLoading(1);

        RemoteDataCache.getInstance(this.appContext).cancelRequest(this.themePageUrl);
        RemoteDataCache.getInstance(this.appContext).postReadCache(this.themePageUrl);
        if (this.initialized) {
            Log.d(TAG, "postGetThemeDataCache: " + this.themePageUrl);
        }

    }

    public void setAdsPosition(int position) {
        if (this.listView != null) {
            this.listView.setAdsPosition(position);
        }

    }

    /**
     * Always requests the whole emoji list; there is no paging and no page rollback on success.
     */
    private void fetchEmoji(){
        this.setLoading(1);
        this.firstLoad = false;
        this.themeFetchStartTime = System.currentTimeMillis();
        RemoteDataCache.getInstance(this.appContext).cancelRequest(this.emojiUrl);
        RemoteDataCache.getInstance(this.appContext).requestJson(this.emojiUrl, true, true);
    }
    private void loadEmojiCache(){
        this.setLoading(1);

        RemoteDataCache.getInstance(this.appContext).cancelRequest(this.emojiUrl);
        RemoteDataCache.getInstance(this.appContext).postReadCache(this.emojiUrl);
    }

    /**
     * Should be set before refresh(), since refresh, refreshData, onResume and handleThemeResult
     * all branch on it.
     */
    public void setLoadMode(int mode) {
        this.loadMode = mode;
    }

    /**
     * Only loadSuggestCache reads this, and showMessageWithLists overwrites it.
     */
    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    /**
     * Null or empty URLs are ignored, so the previous URL is kept.
     */
    public void setEmojiUrl(String url) {
        if(!TextUtils.isEmpty(url)){
            this.emojiUrl = url;
        }
    }

     /**
      * Adds an entry for the host app's own package, marked installed, with its preview URL built
      * by ResourceHelper from a bundled drawable.
      */
     public void addDefaultTheme(){
         ThemeItem item = new ThemeItem();
         item.install = true;
         item.pkg = this.getActivity().getPackageName();
         item.title="Default";
         item.previewUrl = ResourceHelper.buildUrl(RemoteDrawables.emoji_plugin_default,"drawable",getActivity().getPackageName());
         if(this.currentTheme.equals(item.pkg)){
             item.used = true;
         }
         item.internal = false;
         this.themeList.add(item);

     }
     public void updateInstallState(){
         // Returns at once on a null or empty list, for example after releaseResources.
         if(this.themeList == null || this.themeList.isEmpty()){
             return;
         }

         for(ThemeItem theme : (ArrayList<ThemeItem>)this.themeList){
             // Each package name goes through PackageHelper.parsePackage before the installed
             // check.
             String path = PackageHelper.parsePackage(theme.pkg);

            theme.install = PackageHelper.isInstalled(this.getActivity(),path);

         }

     }

}
