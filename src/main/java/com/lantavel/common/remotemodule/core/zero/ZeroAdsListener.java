/*
 * Callbacks that report, per app id, ad requests sent, update-time and ad responses with
 * round-trip cost in milliseconds, and popup shows and clicks.
 */
package com.lantavel.common.remotemodule.core.zero;

import com.lantavel.common.remotemodule.core.zero.request.AdsInfo;

public interface ZeroAdsListener {
    void onPostRequest(String appId, String requestUrl);

    void onGetUpdateTime(String appId, long costTime);

    void onGetAds(String appId, String key, AdsInfo info, long costTime);

    void onAdsDialogShow(String appId, String key, AdsInfo info);

    void onAdsDialogClick(String appId, String key, AdsInfo info, String action);
}
