/*
 * Wraps one NativeAd through its life. detach starts loading it. createAdView fills the inflated
 * layout with the ad's title, body, call-to-action, icon and media, and registers views for
 * clicks. reset destroys the ad. The AdContainer given to attachAd learns of load results through
 * NativeAdListener and of clicks through show. handleClick resets the holder after notifying, so
 * it shows at most one ad until detach loads another.
 */
package com.ralnero.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.base.AdContainer;
import com.ads.base.AdManager;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

public class NativeAdHolder implements AdManager {

    protected Context context;

    protected NativeAd nativeAd;

    protected String placementId;

    /**
     * Set by NativeAdListener once createAdView succeeds, and cleared on each new load.
     */
    protected boolean adReady = false;

    AdContainer listener;

    /**
     * Chooses whether createAdView registers the whole central container or only the yes button
     * for ad clicks.
     */
    protected boolean clickWholeView = true;

    public NativeAdHolder(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setClickWholeView(boolean clickWholeView) {
        this.clickWholeView = clickWholeView;
    }

    /**
     * Destroys any previous ad before creating a new one, so a holder keeps one live NativeAd.
     */
    private void loadNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        adReady = false;

        //Create native ads
        nativeAd = new NativeAd(this.context, this.placementId);
        // NativeAdListener builds the view and notifies the container on load. A caller may
        // replace it afterwards, as FullscreenAdManager does.
        nativeAd.setAdListener(new NativeAdListener(this));
        nativeAd.loadAd();
    }

    /**
     * Runs on ad clicks and close taps. The container is told through show, which makes
     * FullscreenAdsActivity finish. The ad is then destroyed, so createAdView returns null from
     * here on.
     */
    public void handleClick(){
        if (listener != null)
            listener.show();
        reset();
    }


    public ViewGroup createAdView() {
        ViewGroup adViewContainer = null;
        // Returns null until the ad has loaded, so callers must check the result.
        if (nativeAd != null && nativeAd.isAdLoaded()){

            // The root is cast to FrameLayout, so the layout's root must be a FrameLayout or this
            // throws ClassCastException.
            ViewGroup inflateLayout = (FrameLayout)LayoutInflater.from(this.context).inflate(AdResourceLayouts.native_ads_layout,null,false);
            MediaView nativeAdMedia = inflateLayout.findViewById(AdResourceIds.native_ad_mediaview);
            ImageView nativeAdIcon = inflateLayout.findViewById(AdResourceIds.native_ad_icon);
            TextView nativeAdTitle = inflateLayout.findViewById(AdResourceIds.native_ad_title);
            TextView nativeAdDescription = inflateLayout.findViewById(AdResourceIds.native_ad_content);
            TextView nativeAdCallToAction = inflateLayout.findViewById(AdResourceIds.native_ad_call_to_action);
            Button yesButton = inflateLayout.findViewById(AdResourceIds.yes_btn);
            ImageView closeImag = inflateLayout.findViewById(AdResourceIds.adcancle_btn);

            // Set the Text.
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());


            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdDescription.setText(nativeAd.getAdBody());

            // The yes button shows the same call-to-action label as the text view above.
            yesButton.setText(nativeAd.getAdCallToAction());

            // Download and display the ad icon.
            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

            // Media plays automatically, on mobile data as well.
            nativeAdMedia.setNativeAd(nativeAd);
            nativeAdMedia.setAutoplay(true);
            nativeAdMedia.setAutoplayOnMobile(true);

            // Add the AdChoices icon
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.LEFT;

            // These margins are in pixels, not density-independent units.
            lp.leftMargin = 20;

            lp.bottomMargin = 20;

            LinearLayout centralLinearLayout = inflateLayout.findViewById(AdResourceIds.native_ad_container);

            AdChoicesView adChoicesView = new AdChoicesView(this.context, nativeAd, true);

            // Index 3 needs the container to already hold at least three children, or addView
            // throws IndexOutOfBoundsException.
            centralLinearLayout.addView(adChoicesView, 3, lp);

            // The close image always gets a listener and runs the same handleClick as an ad click.
            closeImag.setOnClickListener(new CloseClickListener(this));


            adViewContainer = inflateLayout;
            // When clickWholeView is true the whole central container is registered for clicks;
            // otherwise only yesButton is.
            if(clickWholeView){
                nativeAd.registerViewForInteraction(centralLinearLayout);
            }else {
                nativeAd.registerViewForInteraction(yesButton);
            }
        }
        return adViewContainer;
    }

    public boolean isAdReady() {
        return adReady;
    }

    /**
     * Starts loading a new native ad when a placement id is set.
     */
    @Override
    public void detach() {
        if(!TextUtils.isEmpty(placementId)){
            this.loadNativeAd();
        }
    }


    @Override
    public void reset(){
        // Does nothing when no ad exists, so repeated calls have no effect. Otherwise it drops the
        // container, detaches the ad's listener and destroys the ad.
        if(this.nativeAd != null){
            this.listener = null;
            this.nativeAd.setAdListener(null);
            this.nativeAd.destroy();
            this.nativeAd = null;
        }
    }

    @Override
    public void attachAd(AdContainer listener) {
        this.listener = listener;
    }
}
