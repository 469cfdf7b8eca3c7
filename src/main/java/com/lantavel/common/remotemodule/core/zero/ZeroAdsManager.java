/*
 * A singleton that fetches remote ad data for one app id, throttles requests, shows ad popups and
 * reports each step to registered ZeroAdsListeners. init must run first; every fetch or popup call
 * checks for a context and logs an error otherwise. fetchAds returns whatever JSON RemoteDataCache
 * already holds and posts a fresh request only when the stored time for that cache key is older
 * than the current update interval. Responses come back through onResponse, which sorts them by
 * URL type into handleUpdateTime or handleAds; both write the JSON back to the cache and notify
 * listeners. A popup asked for before any data is cached gets an unshown dialog keyed by its
 * request URL, and handleAds fills in and shows that dialog when the matching response arrives.
 */
package com.lantavel.common.remotemodule.core.zero;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.VolleyError;
import com.lantavel.common.remotemodule.core.RemoteStringRes;
import com.lantavel.common.remotemodule.core.drawable.GlobalFlag;
import com.lantavel.common.remotemodule.core.url.RemoteDataCache;
import com.lantavel.common.remotemodule.core.url.RemoteResponseListener;
import com.lantavel.common.remotemodule.core.zero.request.AdsInfo;
import com.lantavel.common.remotemodule.core.zero.request.AdsParser;
import com.lantavel.common.remotemodule.core.zero.request.AdsUrlBuilder;
import com.lantavel.common.remotemodule.core.zero.view.AdsDialog;
import com.lantavel.common.remotemodule.core.zero.view.AdsDialogActions;
import com.lantavel.common.remotemodule.core.zero.view.AdsDialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class ZeroAdsManager implements RemoteResponseListener, AdsDialogListener {
    private static final String TAG = ZeroAdsManager.class.getSimpleName();
    private static ZeroAdsManager instance = null;
    private String appId = null;
    private String packageName = null;
    private Context context = null;
    private SharedPreferences updatePrefs = null;
    private SharedPreferences adsPrefs = null;
    /**
     * Minimum gap in milliseconds between two requests for the same cache key; it falls back to
     * 1800000 (30 minutes) when no usable value is cached, and is replaced by each valid
     * update-time response.
     */
    private long updateTime = 0L;
    /**
     * Request URL mapped to the time it was sent; an entry is removed when its response is
     * handled, so the cost is measured once.
     */
    private HashMap requestTimes = null;
    private ArrayList listeners = null;
    /**
     * Dialogs created and not yet dismissed, searched by findDialog using a context, view or
     * request URL.
     */
    private ArrayList dialogs = null;
    /**
     * Request URLs of popup ad requests sent while nothing was cached; handleAds shows a dialog
     * only for URLs still in this list.
     */
    private ArrayList pendingAds = null;
    private String installText = null;
    private String noThanksText = null;

    private ZeroAdsManager() {
        this.requestTimes = new HashMap();
        this.listeners = new ArrayList();
        this.dialogs = new ArrayList();
        this.pendingAds = new ArrayList();
    }

    /**
     * Creates the single instance on first use; all later calls return that same object.
     */
    static ZeroAdsManager getInstance() {
        if(instance == null) {
            synchronized(ZeroAdsManager.class) {
                if(instance == null) {
                    instance = new ZeroAdsManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns false and changes nothing if already initialised, so a second call with a different
     * app id is ignored. Keeps the application context rather than the caller's context, and
     * registers for RemoteDataCache callbacks so responses reach onResponse.
     */
    boolean init(Context context, String appId) {
        if(this.context != null) {
            return false;
        } else {
            this.context = context.getApplicationContext();
            this.appId = appId;
            this.packageName = this.context.getPackageName();
            this.updatePrefs = this.context.getSharedPreferences("zero_update_time", 0);
            this.adsPrefs = this.context.getSharedPreferences("zero_ads_data", 0);
            this.updateTime = 0L;
            Resources res = this.context.getResources();
            this.installText = res.getString(RemoteStringRes.zero_ads_install);
            this.noThanksText = res.getString(RemoteStringRes.zero_ads_no_thank);
            RemoteDataCache.getInstance(this.context).addListener(this);
            this.refreshUpdateTime();
            return true;
        }
    }

    /**
     * Reads the interval from the cached update-time response only; no network request is made
     * here.
     */
    private void refreshUpdateTime() {
        String updateTimeUrl = AdsUrlBuilder.buildUpdateTimeUrl(this.appId);
        JSONObject cached = RemoteDataCache.getInstance(this.context).readCache(updateTimeUrl);
        this.updateTime = AdsParser.parseUpdateTime(cached);
        if(this.updateTime <= -1L) {
            this.updateTime = 1800000L;
        }

        if(GlobalFlag.isEnabled()) {
            Log.d(TAG, "appid=" + this.appId + ", updateTime=" + this.updateTime);
        }

    }

    /**
     * Duplicate registrations are ignored, so each listener is notified once per event.
     */
    void addListener(ZeroAdsListener listener) {
        if(this.listeners != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }

    }

    void removeListener(ZeroAdsListener listener) {
        if(this.listeners != null) {
            this.listeners.remove(listener);
        }

    }

    /**
     * The returned AdsInfo comes from the cache and may be stale; a newer response only updates
     * the cache for the next call. The throttle check always passes false, so forceRequest affects
     * only the URL that is built, not whether a request is sent. Caching and throttling use
     * adsUrl, while the request goes to actualUrl, which also carries the locally stored ads id,
     * version and counter.
     */
    AdsInfo fetchAds(int appType, String key, boolean forceRequest, String version, int counter, boolean popup) {
        if(this.context == null) {
            Log.e(TAG, "before you use any api, you should call init first !!");
            return null;
        } else {
            // The ads id last stored for this app id and key by storeAdsData, or null if none was
            // ever stored.
            String localVersion = this.getStoredAdsData(this.appId, key);
            String adsUrl = AdsUrlBuilder.buildAdsUrl(this.appId, key);
            String actualUrl = AdsUrlBuilder.buildAdsUrlForContext(this.context, appType, this.appId, key, localVersion, forceRequest, version, counter);
            JSONObject cached = RemoteDataCache.getInstance(this.context).readCache(adsUrl);
            boolean requested = this.requestIfDue(actualUrl, adsUrl, false);
            AdsInfo result = AdsParser.parseAds(cached);
            // Without a cache entry this returns null unless a request was actually posted just
            // now for a popup; in that case the caller gets a placeholder holding only the pending
            // URL.
            if(result == null && requested && popup) {
                // nothing cached yet: remember the request so the dialog can be filled when the response arrives
                result = new AdsInfo();
                result.pendingUrl = actualUrl;
                this.pendingAds.add(actualUrl);
            }

            return result;
        }
    }

    /**
     * Requests a fresh update interval when the throttle allows; the response is handled by
     * handleUpdateTime.
     */
    void requestAds(int appType) {
        if(this.context == null) {
            Log.e(TAG, "before you use any api, you should call init first !!");
        } else {
            String actualUrl = AdsUrlBuilder.buildUpdateTimeUrlForContext(this.context, (String)null, appType, this.appId);
            String adsUrl = AdsUrlBuilder.buildUpdateTimeUrl(this.appId);
            this.requestIfDue(actualUrl, adsUrl, false);
        }
    }

    /**
     * Returns true only when a dialog is shown right away. A placeholder result creates a dialog
     * that is tracked but not shown, and the method returns false; handleAds shows it later. When
     * context is null, the view must already be attached to a window, because its window token is
     * used to place the dialog.
     */
    boolean popupAdsDialog(Context context, View view, int x, int y, int w, int h, AdsDialogActions actions, int appType, String key, boolean forceRequest, String version, int counter) {
        if(this.context == null) {
            Log.e(TAG, "before you use any api, you should call init first !!");
            return false;
        } else {
            AdsInfo info = this.fetchAds(appType, key, forceRequest, version, counter, true);
            if(GlobalFlag.isEnabled()) {
                Log.d(TAG, "popupAdsDialog adsInfo=" + info);
            }

            if(info == null) {
                return false;
            } else {
                IBinder token = null;
                if(context == null) {
                    if(view == null) {
                        return false;
                    }

                    token = view.getWindowToken();
                    if(token == null) {
                        return false;
                    }
                }

                AdsDialog dialog;
                if(info.pendingUrl != null) {
                    String url = null;

                    try {
                        url = (String)info.pendingUrl;
                    } catch (Exception ex) {
                        ;
                    }

                    if(!TextUtils.isEmpty(url)) {
                        // With a token the dialog is built on the application context and attached
                        // to the view's window; otherwise it is built on the caller's context.
                        if(token != null) {
                            dialog = new AdsDialog(this.context, view, x, y, w, h, actions, url, key);
                            // attach to the view's window as a panel that does not take input method focus
                            Window w1 = dialog.getWindow();
                            WindowManager.LayoutParams lp = w1.getAttributes();
                            lp.token = token;
                            lp.type = 1003;
                            w1.setAttributes(lp);
                            w1.addFlags(131072);
                        } else {
                            dialog = new AdsDialog(context, (View) null, 0, 0, 0, 0, actions, url, key);
                        }

                        // Tracked unshown so that findDialog can match it by URL when the ad
                        // response arrives.
                        this.dialogs.add(dialog);
                    }
                } else if(info.needShow) {
                    boolean shown = false;
                    // Skipped when the advertised package is already installed; the ads id is
                    // still recorded below, so the same ad is not offered again.
                    if(this.shouldShowAds(info)) {
                        if(token != null) {
                            dialog = new AdsDialog(this.context, view, x, y, w, h, actions, (String)null, key);
                            // Same window setup as the pending branch above.
                            Window w2 = dialog.getWindow();
                            WindowManager.LayoutParams lp1 = w2.getAttributes();
                            lp1.token = token;
                            lp1.type = 1003;
                            w2.setAttributes(lp1);
                            w2.addFlags(131072);
                        } else {
                            dialog = new AdsDialog(context, (View) null, 0, 0, 0, 0, actions, (String)null, key);
                        }

                        this.setupDialog(dialog, info);

                        try {
                            // If show throws, the dialog is not tracked and false is returned, but
                            // needShow is still cleared below.
                            dialog.show();
                            this.dialogs.add(dialog);
                            shown = true;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Writing the cleared flag back under the key fetchAds reads makes later
                        // calls see needShow false until a newer response overwrites the cache.
                        info.needShow = false;
                        JSONObject adsJson = AdsParser.toJson(info);
                        String cacheKey = AdsUrlBuilder.buildAdsUrl(this.appId, key);
                        RemoteDataCache.getInstance(this.context).postWriteCache(cacheKey, adsJson);
                    } else if(GlobalFlag.isEnabled()) {
                        Log.d(TAG, "ads=" + info.adsId + " want to show, but is already install, ignore it");
                    }

                    // The stored ads id is sent as the local version in the next request URL for
                    // this key.
                    String params = AdsUrlBuilder.joinWithUnderscore(this.appId, key);
                    this.storeAdsData(params, info.adsId);
                    if(GlobalFlag.isEnabled()) {
                        Log.d(TAG, "mark ads=" + info.adsId + " as shown");
                    }

                    return shown;
                }

                // Reached for the placeholder path and for cached data that does not ask to be
                // shown.
                return false;
            }
        }
    }

    /**
     * Looks up by context when one is given, otherwise by view, and dismisses only the first
     * match. Removing its URL from pendingAds means a response that arrives later will not try to
     * show it.
     */
    void dismissAdsDialog(Context context, View view) {
        AdsDialog dialog;
        if(context != null) {
            dialog = this.findDialog((Object)context);
        } else {
            dialog = this.findDialog((Object)view);
        }

        if(dialog != null) {
            String url = dialog.getUrl();
            if(url != null) {
                this.pendingAds.remove(url);
            }

            dialog.dismiss();
            this.dialogs.remove(dialog);
        }

    }

    private void setupDialog(AdsDialog dialog, AdsInfo info) {
        dialog.setTitle(info.title);
        dialog.setMessage(info.message);
        // An empty button text from the server falls back to the localized install label.
        if(TextUtils.isEmpty(info.buttonText)) {
            dialog.setConfirmButton(this.installText, info);
        } else {
            dialog.setConfirmButton(info.buttonText, info);
        }

        dialog.setCancelButton(this.noThanksText, info);
        // Routes button clicks to onDialogActionWithCode and show events to onDialogAction.
        dialog.setListener(this);
    }

    /**
     * A key with no stored time counts as time 0, so its first request is always due. Example:
     * with an interval of 1800000, a key last sent at 1000000 is skipped at 2500000 (gap 1500000)
     * and sent at 2800000. The time is saved when the request is sent, not when it succeeds, so a
     * failed request still waits a full interval.
     */
    private boolean requestIfDue(String actualUrl, String cacheKey, boolean forceRequest) {
        long lastTime = this.readUpdateTime(cacheKey);
        if(lastTime < 0L) {
            lastTime = 0L;
        }

        long curTime = System.currentTimeMillis();
        boolean isTimeEnd = curTime - lastTime >= this.updateTime;
        if(!forceRequest && !isTimeEnd) {
            return false;
        } else {
            if(GlobalFlag.isEnabled()) {
                Log.d(TAG, "key=" + cacheKey + ", is time to update it in: " + curTime);
            }

            this.postRequest(actualUrl);
            this.saveUpdateTime(cacheKey);
            return true;
        }
    }

    private void postRequest(String requestUrl) {
        // The send time is recorded before the request so getRequestCost can measure the round
        // trip.
        this.requestTimes.put(requestUrl, Long.valueOf(System.currentTimeMillis()));
        // Cancels any request still running for the same URL before the new one is issued.
        RemoteDataCache.getInstance(this.context).cancelRequest(requestUrl);
        RemoteDataCache.getInstance(this.context).requestJson(requestUrl, true, true);
        if(GlobalFlag.isEnabled()) {
            Log.d(TAG, "post request=" + requestUrl);
        }

        if(this.listeners != null) {
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                ZeroAdsListener l = (ZeroAdsListener)iterator.next();
                if(l != null) {
                    l.onPostRequest(this.appId, requestUrl);
                }
            }
        }

    }

    /**
     * Handles only URLs that classifyUrl recognises, and only after init. If the response is not a
     * JSONObject, the cast error is printed and the handlers receive null.
     */
    @Override
    public void onResponse(String url, Object response) {
        String type = AdsUrlBuilder.classifyUrl(url);
        if(this.context != null && "unknown" != type) {
            JSONObject json = null;

            try {
                json = (JSONObject)response;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if("updatetime".equals(type)) {
                this.handleUpdateTime(url, json);
            } else if("ads".equals(type)) {
                this.handleAds(url, json);
            }
        }

    }

    /**
     * Empty because cached data is read directly by fetchAds and refreshUpdateTime.
     */
    @Override
    public void onCacheResponse(String url, Object response) {
    }

    /**
     * Only logs, and only when logging is enabled; listeners are not told and the send time stays
     * in requestTimes.
     */
    @Override
    public void onErrorResponse(String url, VolleyError error) {
        String type = AdsUrlBuilder.classifyUrl(url);
        if("unknown" != type && GlobalFlag.isEnabled()) {
            String msg = "get request url: " + url + " error: ";
            if(error == null) {
                msg = msg + " unknown";
            } else if(error.networkResponse == null) {
                msg = msg + error.getClass().getSimpleName() + " status code null";
            } else {
                msg = msg + error.getClass().getSimpleName() + " status code: " + error.networkResponse.statusCode;
            }

            Log.d(TAG, msg);
        }

    }

    /**
     * Negative parse results are dropped and the current interval is kept. An accepted value
     * applies at once to every later requestIfDue check and is cached so refreshUpdateTime can
     * restore it after a restart.
     */
    private void handleUpdateTime(String url, JSONObject json) {
        // The cost is taken first so the send time is cleared even when the response is rejected.
        long cost = this.getRequestCost(url);
        long updateTimeInt = AdsParser.parseUpdateTime(json);
        if(updateTimeInt >= 0L) {
            this.updateTime = updateTimeInt;
            String cacheKey = AdsUrlBuilder.normalizeUrl(url);
            RemoteDataCache.getInstance(this.context).postWriteCache(cacheKey, json);
            if(GlobalFlag.isEnabled()) {
                Log.d(TAG, "get update time: " + updateTimeInt + ", cost time=" + cost + "ms");
            }

            if(this.listeners != null) {
                Iterator iterator = this.listeners.iterator();

                while(iterator.hasNext()) {
                    ZeroAdsListener l = (ZeroAdsListener)iterator.next();
                    if(l != null) {
                        l.onGetUpdateTime(this.appId, cost);
                    }
                }
            }
        }

    }

    /**
     * Responses that do not parse to an AdsInfo are neither cached nor reported. For a URL waiting
     * on a popup, the dialog created for it is filled in and shown; in every case the JSON is
     * cached under the normalized URL and listeners get the parsed info.
     */
    private void handleAds(String url, JSONObject json) {
        long cost = this.getRequestCost(url);
        AdsInfo info = AdsParser.parseAds(json);
        if(info != null) {
            String key = AdsUrlBuilder.getUrlType(url);
            if(GlobalFlag.isEnabled()) {
                Log.d(TAG, "get ads info: " + info + ", cost time=" + cost + "ms");
            }

            // remove returns true only when this URL was still waiting on a popup; the URL of a
            // dismissed popup was already removed.
            if(this.pendingAds.remove(url)) {
                AdsDialog dialog = this.findDialog((Object)url);
                if(dialog != null && info.needShow) {
                    if(this.shouldShowAds(info)) {
                        this.setupDialog(dialog, info);

                        try {
                            dialog.show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Runs before the cache write below, so its changes to the JSON are what
                        // gets cached.
                        AdsParser.markAdsShown(json);
                    } else if(GlobalFlag.isEnabled()) {
                        Log.d(TAG, "ads=" + info.adsId + " want to show, but is already install, ignore it");
                    }
                }

                String adsKey = AdsUrlBuilder.joinWithUnderscore(this.appId, key);
                // Recorded whether or not the dialog was shown, as in popupAdsDialog.
                this.storeAdsData(adsKey, info.adsId);
                if(GlobalFlag.isEnabled()) {
                    Log.d(TAG, "mark ads=" + info.adsId + " as shown");
                }
            }

            String cacheKey = AdsUrlBuilder.normalizeUrl(url);
            RemoteDataCache.getInstance(this.context).postWriteCache(cacheKey, json);
            if(this.listeners != null) {
                Iterator iterator = this.listeners.iterator();

                while(iterator.hasNext()) {
                    ZeroAdsListener l = (ZeroAdsListener)iterator.next();
                    if(l != null) {
                        l.onGetAds(this.appId, key, info, cost);
                    }
                }
            }
        }

    }

    @Override
    public void onDialogActionWithCode(AdsDialog dialog, int actionCode) {
        AdsInfo info = null;

        try {
            info = (AdsInfo)dialog.getAdsInfo();
        } catch (Exception ex) {
            ;
        }

        if(info != null) {
            boolean ok = false;
            String action = "dismiss";
            if(actionCode == 0) {
                action = "yes";
                ok = true;
            } else if(1 == actionCode) {
                action = "no";
            } else if(3 == actionCode) {
                action = "link";
            } else if(4 == actionCode) {
                action = "close";
            } else if(5 == actionCode) {
                action = "custom";
            }

            if(this.listeners != null) {
                Iterator iterator = this.listeners.iterator();

                while(iterator.hasNext()) {
                    ZeroAdsListener l = (ZeroAdsListener)iterator.next();
                    if(l != null) {
                        l.onAdsDialogClick(this.appId, dialog.getKey(), info, action);
                    }
                }
            }

            if(ok) {
                if(!TextUtils.isEmpty(info.linkUrl)) {
                    AdsActionHandler.openLink(this.context, info.linkUrl);
                } else {
                    AdsActionHandler.launchPackage(this.context, info.appUrl, this.packageName, "zeropopupads");
                }
            }

            dialog.dismiss();
            this.dialogs.remove(dialog);
        }

    }

    @Override
    public void onDialogAction(AdsDialog dialog) {
        AdsInfo info = null;

        try {
            info = (AdsInfo)dialog.getAdsInfo();
        } catch (Exception ex) {
            ;
        }

        if(info != null) {
            if(this.listeners != null) {
                Iterator iterator = this.listeners.iterator();

                while(iterator.hasNext()) {
                    ZeroAdsListener l = (ZeroAdsListener)iterator.next();
                    if(l != null) {
                        l.onAdsDialogShow(this.appId, dialog.getKey(), info);
                    }
                }
            }

        }
    }

    /**
     * Returns -1 when no time is stored or init has not run; requestIfDue treats that as 0.
     */
    private long readUpdateTime(String url) {
        return this.updatePrefs != null?this.updatePrefs.getLong(url, -1L):-1L;
    }

    private void saveUpdateTime(String url) {
        if(this.updatePrefs != null) {
            SharedPreferences.Editor editor = this.updatePrefs.edit();
            // commit writes synchronously, so the time is saved before the request result is
            // handled.
            editor.putLong(url, System.currentTimeMillis()).commit();
        }

    }

    /**
     * Uses the same joinWithUnderscore key that storeAdsData is called with.
     */
    private String getStoredAdsData(String appId, String key) {
        return this.adsPrefs != null?this.adsPrefs.getString(AdsUrlBuilder.joinWithUnderscore(appId, key), (String)null):null;
    }

    private void storeAdsData(String key, String value) {
        if(this.adsPrefs != null) {
            SharedPreferences.Editor editor = this.adsPrefs.edit();
            editor.putString(key, value).commit();
        }

    }

    /**
     * Example: sent at 1000 and handled at 1350 gives 350 ms. A URL with no recorded send time,
     * such as a second response for it, reports 0.
     */
    private long getRequestCost(String url) {
        Long startTime = (Long)this.requestTimes.remove(url);
        return startTime != null?System.currentTimeMillis() - startTime.longValue():0L;
    }

    /**
     * Returns the first non-null tracked dialog whose matchesTarget accepts the target, which may
     * be a Context, a View or a request URL; returns null if none does.
     */
    private AdsDialog findDialog(Object target) {
        Iterator iterator = this.dialogs.iterator();

        AdsDialog dialog;
        do {
            if(!iterator.hasNext()) {
                return null;
            }

            dialog = (AdsDialog)iterator.next();
        } while(dialog == null || !dialog.matchesTarget(target));

        return dialog;
    }

    /**
     * Returns true when the ad has a link, targets this app's own package, or targets a package
     * that is not installed. Example: no linkUrl and an appUrl resolving to another installed
     * package gives false. A null info also gives false.
     */
    private boolean shouldShowAds(AdsInfo info) {
        if(info != null) {
            String target = AdsActionHandler.resolveTarget(info.appUrl);
            if(!TextUtils.isEmpty(info.linkUrl) || this.packageName.equals(target) || !TextUtils.isEmpty(info.linkUrl) || !AdsActionHandler.isInstalled(this.context, target)) {
                return true;
            }
        }

        return false;
    }
}
