/*
 * Defines the lifecycle of a native ad source: set a placement id before loadAd, bind the loaded
 * data into a holder, and finally call destroy.
 */
package com.lantavel.barley.common;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.ui.themestyle.AdsItemHolder;

public interface AdController {
    void setPlacementId(String adsid);
    void loadAd();
    void bindNativeAd(AdsInfo adsInfo, AdsItemHolder holder, ImageLoadingListener load);
    void onPause();
    void onResume();
    void destroy();
}
