/*
 * Loads one Facebook NativeAd at a time for the placement id and fills an AdsItemHolder from it.
 * loadAd tears down any previous ad and attaches a NativeAdLoadListener, which builds AdsInfo for
 * the fragment once the ad loads. mAdView remembers the last bound container, so the AdChoices
 * view and click registration are redone only when the container changes.
 */
package com.lantavel.barley.common;

import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.ui.themestyle.AdsItemHolder;

public class FacebookNativeAdController implements  AdController {
    private String placementID;
    /**
     * Package-private so NativeAdLoadListener can compare callbacks against the current ad.
     */
    NativeAd nativeAd= null;
    private View mAdView = null;
    private Context context = null;
    Fragment fragment = null;
    private AdListener adListener = null;

    public FacebookNativeAdController(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void setPlacementId(String adsid) {
        placementID = adsid;
    }

    @Override
    public void loadAd() {
        adListener =new NativeAdLoadListener(this);
        // The old ad's listener is cleared and its view unregistered before destroy, so it stops
        // reporting to this controller.
        if (nativeAd != null) {
            nativeAd.setAdListener(null);
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
        // Cleared so the next bindNativeAd treats any container as new and registers the fresh ad.
        mAdView = null;
        nativeAd = new NativeAd(context.getApplicationContext(), placementID);
        nativeAd.setAdListener(adListener);
        nativeAd.loadAd();
    }

    @Override
    public void bindNativeAd(AdsInfo adsInfo, AdsItemHolder holder, ImageLoadingListener load) {

        if (holder.poster instanceof MediaView) {
            ((MediaView) holder.poster).setNativeAd(nativeAd);
            ((MediaView) holder.poster).setAutoplay(true);
            ((MediaView) holder.poster).setAutoplayOnMobile(true);
        }

        // The icon is reloaded only when the view's tag differs from the ad's icon URL.
        if (!TextUtils.equals((String) holder.icon.getTag(), adsInfo.iconUrl)) {
            ImageLoaderWrapper.displayImageWithListeners(adsInfo.iconUrl, holder.icon, load, null);
        }

        holder.title.setText(adsInfo.title);
        holder.desc.setText(adsInfo.body);
        holder.action.setBackgroundResource(R.drawable.btn_ads_action_bk);
        holder.action.setText(adsInfo.callToAction);

        if (nativeAd != null) {

            // Rebinding the same container skips rebuilding AdChoices and re-registering. Only the
            // action button is registered for clicks.
            if (!holder.container.equals(mAdView)) {
                AdChoicesView adChoicesView = new AdChoicesView(context.getApplicationContext(), nativeAd, true);
                holder.tagContainer.removeAllViews();
                holder.tagContainer.addView(adChoicesView);

                nativeAd.unregisterView();
                nativeAd.registerViewForInteraction(holder.action);
            }

            mAdView = holder.container;
        }

    }

    /**
     * Pause and resume do nothing for this controller.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void destroy() {
        // The listener is detached before the ad is destroyed.
        if (nativeAd != null) {
            nativeAd.setAdListener(null);
            nativeAd.destroy();
        }
    }
}
