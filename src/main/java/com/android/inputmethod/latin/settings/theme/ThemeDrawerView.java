/*
 * Builds the side drawer of the theme settings screen: a set of menu entries that open settings
 * pages, sharing, rating and the emoji plugin, plus a slot for one native ad. After inflation,
 * onFinishInflate binds the entries and adds red-dot tips to two icons. Unless ads are removed, it
 * also creates the ad and posts a delayed message whose handler starts the load. The ad SDK then
 * calls onAdLoaded, which swaps the logo for the filled ad view. release and destroyAds undo this:
 * they remove the tips, detach and destroy the ad and drop any pending load message.
 */
package com.android.inputmethod.latin.settings.theme;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.inbuymodule.AdUpdateHelper;
import com.android.inputmethod.latin.settings.SettingsActivity;
import com.android.inputmethod.latin.settings.SettingsFragment;
import com.android.inputmethod.latin.settings.moreapp.EmojiPluginActivity;
import com.android.inputmethod.latin.utils.AppLinkUtils;
import com.android.inputmethod.latin.utils.PublishUtils;
import com.privirix.theme.whiteblue.R;
import com.app.res.ResourceIds;
import com.stats.events.EventTracker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.lantavel.barley.common.AdIds;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.uimodule.tip.TipManager;

public class ThemeDrawerView extends LinearLayout implements View.OnClickListener, AdListener {

    private static final String KEY_THEME_SLIDER = "name";
    private static final String EVENT_THEME_SLIDER_CLICK = "theme_slider_menu_click";

    private View mSettingView;
    private View mFontsView;
    private View mColorView;
    private View mWallPaperView;
    private View mBuyView;
    private View mShareView;
    private View mRateView;
    private View mFaceBookView;
    private View mColorEmojiView;

    private ImageView mDrawerLogo;
    private ViewGroup mAdsContentView;
    private ImageView mAdsPoster;
    private ViewGroup mAdsTagContainer;
    private ImageView mAdsIcon;
    private TextView mAdsTitle;
    private TextView mAdsAction;
    private TextView mAdsDesc;

    private Context mContext;

    /**
     * The current ad, or null when ads are removed or after destroyAds. The load handler checks it
     * before loading, and onAdLoaded fills the views only when the reporting ad is this instance.
     */
    NativeAd mNativeAd = null;

    /**
     * This is the what-code of the delayed load message. The handler returns false for any other
     * code, so those messages fall through to the Handler's own handleMessage.
     */
    private static final int MSG_DELAY_LOAD_DRAWER_ADS = 201;
    private Handler mHandler;

    public ThemeDrawerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeDrawerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        initHandle();
    }

    /**
     * Removes the two tips added in onFinishInflate and destroys the ad. mContext is cleared
     * before destroyAds, which does not read it. After this, onClick and onFinishInflate would
     * dereference a null context.
     */
    public void release() {
        TipManager.getInstance(mContext).removeTipView(TIP_COLOREMOJI_NAME);
        TipManager.getInstance(mContext).removeTipView(TIP_BUYPRO_NAME);
        mContext = null;
        destroyAds();
    }

    @Override
    public void onFinishInflate() {
        // Every entry must exist in the layout, because the listeners set below are attached
        // without a null check.
        mSettingView = findViewById(ResourceIds.theme_drawer_setting);
        mFontsView = findViewById(ResourceIds.theme_drawer_fonts);
        mColorView = findViewById(ResourceIds.theme_drawer_color);
        mWallPaperView = findViewById(ResourceIds.theme_drawer_wallpaper);
        mBuyView = findViewById(ResourceIds.theme_drawer_buy);
        mShareView = findViewById(ResourceIds.theme_drawer_share);
        mRateView = findViewById(ResourceIds.theme_drawer_rate);
        mFaceBookView = findViewById(ResourceIds.theme_drawer_facebook);
        mColorEmojiView = findViewById(ResourceIds.theme_drawer_coloremoji);

        mColorEmojiImageView = (ImageView) findViewById(ResourceIds.theme_drawer_ic_coloremoji);
        // Puts a red dot on the emoji icon under TIP_COLOREMOJI_NAME. The same key dismisses it
        // when the emoji entry is clicked and removes it in release.
        TipManager.getInstance(mContext).addTipView(mContext, mColorEmojiImageView, TIP_COLOREMOJI_NAME, false, mContext.getResources().getDrawable(R.drawable.ic_red_dot), null);

        ImageView buyImageView = (ImageView) findViewById(ResourceIds.theme_drawer_ic_buy);
        TipManager.getInstance(mContext).addTipView(mContext, buyImageView, TIP_BUYPRO_NAME, false, mContext.getResources().getDrawable(R.drawable.ic_red_dot), null);

        mSettingView.setOnClickListener(this);
        mFontsView.setOnClickListener(this);
        mColorView.setOnClickListener(this);
        mWallPaperView.setOnClickListener(this);
        mBuyView.setOnClickListener(this);
        mShareView.setOnClickListener(this);
        mRateView.setOnClickListener(this);
        mFaceBookView.setOnClickListener(this);
        mColorEmojiView.setOnClickListener(this);

        // The ad views must be looked up before showNativeAd. The load it schedules ends in
        // onAdLoaded, which writes to them.
        initInflate();

        if(!AdUpdateHelper.isAdsRemoved(getContext())) {
            showNativeAd(); 
        }

        applyVersionTheme();
    }

    private void applyVersionTheme() {
        // Picks the release or preview selector and applies it to each direct child that is a
        // LinearLayout. Other children and deeper descendants keep their own background.
        int resId = PublishUtils.isRelease(mContext) ? R.drawable.theme_drawer_select
                : R.drawable.theme_drawer_select_preview;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            if (child instanceof LinearLayout) {
                ((LinearLayout) child).setBackgroundResource(resId);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Entries are matched against the views bound in onFinishInflate. The buy entry matches
        // but starts nothing, and any other view reaches only the logging step below.
        if (v.equals(mSettingView)) {
            Intent intent = new Intent(mContext, SettingsActivity.class);
            AppLinkUtils.launchActivityFromToolBar(mContext, intent);
        } else if (v.equals(mFontsView)) {
            SettingsFragment.switchFontsettingNew(mContext);
        } else if (v.equals(mColorView)) {
            SettingsFragment.switchColorThemeSettingNew(mContext);
        } else if (v.equals(mWallPaperView)) {
            SettingsFragment.switchWallpaperSettingNew(mContext);
        } else if (v.equals(mShareView)) {
            Intent intent = AppLinkUtils.assembleShareIntent(mContext);
            AppLinkUtils.launchActivityFromToolBar(mContext, intent);
        } else if (v.equals(mRateView)) {
            AdUpdateHelper.launchRatePage(mContext, mContext.getPackageName());
        } else if (v.equals(mFaceBookView)) {
            Intent intent = AppLinkUtils.assembleFacebookIntent(mContext);
            AppLinkUtils.launchActivityFromToolBar(mContext, intent);
        } else if (v.equals(mBuyView)) {
            // the buy entry has no action of its own
        } else if (v.equals(mColorEmojiView)){
            Intent intent = new Intent(mContext, EmojiPluginActivity.class);
            AppLinkUtils.launchActivityFromToolBar(mContext, intent);

            TipManager.getInstance(mContext).dismissTip(TIP_COLOREMOJI_NAME);
        }
        // Logs the tapped entry's label when the clicked view is itself a TextView. getText
        // returns a CharSequence, so if it is not a String (for example styled text), the cast
        // throws. The exception is swallowed and no event is logged.
        if(v instanceof TextView) {
            TextView textView =  (TextView) v;
            String text = null;
            try {
                text= (String) textView.getText();
            } catch (Exception e) {
            }
            if(text != null) {
                EventTracker.logEvent(mContext, EVENT_THEME_SLIDER_CLICK, KEY_THEME_SLIDER, text);
            }
        }
    }

    private void initInflate(){
        mDrawerLogo = (ImageView) findViewById(ResourceIds.drawer_logo);
        // The logo starts visible. onAdLoaded uses that visibility to decide whether to hide it in
        // favour of the ad.
        if (mDrawerLogo != null){
            mDrawerLogo.setVisibility(View.VISIBLE);
        }
        //native ad init
        mAdsContentView = (ViewGroup) findViewById(ResourceIds.ads_content);
        mAdsPoster = (ImageView) findViewById(ResourceIds.keyboard_drawer_ads_poster);
        mAdsTagContainer = (ViewGroup) findViewById(ResourceIds.keyboard_drawer_ads_tag_container);
        mAdsIcon = (ImageView) findViewById(ResourceIds.keyboard_drawer_ads_icon);
        mAdsTitle = (TextView) findViewById(ResourceIds.keyboard_drawer_ads_title);
        mAdsAction = (TextView) findViewById(ResourceIds.keyboard_drawer_ads_action);
        mAdsDesc = (TextView) findViewById(ResourceIds.keyboard_drawer_ads_desc);
    }

    /**
     * Called when an ad fails to load.
     */
    @Override
    public void onError(Ad ad, AdError error) {

    }

    /**
     * Called when ad is loaded and ready to be displayed.
     */
    @Override
    public void onAdLoaded(Ad ad) {

        // Both branches show the ad content. The logo becomes INVISIBLE rather than GONE, so it
        // keeps its space and its measured width, which sizes the poster below.
        if(mDrawerLogo.getVisibility() == View.VISIBLE) {
            mDrawerLogo.setVisibility(View.INVISIBLE);
            mAdsContentView.setVisibility(View.VISIBLE);
        } else {
            mAdsContentView.setVisibility(View.VISIBLE);
        }

        // Only the ad created by showNativeAd gets its content filled in. A callback for any other
        // ad changes only the visibility above.
        if(mNativeAd != null && ad.equals(mNativeAd)) {
            NativeAd.Image coverImage = mNativeAd.getAdCoverImage();
            if(coverImage != null) {
                ImageLoaderWrapper.displayImage(coverImage.getUrl(), mAdsPoster);
                // scale the poster to the logo width, keeping the cover's aspect ratio
                int viewWidth = mDrawerLogo.getMeasuredWidth();
                // For example, a 1200x600 cover gives a ratio of 2.0, so a logo measured at 600 px
                // wide yields a 600x300 poster.
                int viewHeight = (int)(viewWidth / ((float)coverImage.getWidth() / (float)coverImage.getHeight()));
                ViewGroup.LayoutParams lp = mAdsPoster.getLayoutParams();
                if(lp == null) {
                    lp = new FrameLayout.LayoutParams(viewWidth, viewHeight);
                } else {
                    lp.width = viewWidth;
                    lp.height = viewHeight;
                }
                mAdsPoster.setLayoutParams(lp);
            }
            NativeAd.Image adIcon = mNativeAd.getAdIcon();
            if(adIcon != null) {
                ImageLoaderWrapper.displayImage(adIcon.getUrl(), mAdsIcon);
            }
            AdChoicesView adChoicesView = new AdChoicesView(getContext(), mNativeAd, true);
            // The tag container is emptied first, so repeated loads replace the AdChoices view
            // instead of stacking several.
            mAdsTagContainer.removeAllViews();
            mAdsTagContainer.addView(adChoicesView);
            mAdsTitle.setText(mNativeAd.getAdTitle());
            mAdsAction.setText(mNativeAd.getAdCallToAction());
            mAdsDesc.setText(mNativeAd.getAdSubtitle());
            // Register the whole ad content view to listen for clicks.
            mNativeAd.unregisterView();
            mNativeAd.registerViewForInteraction(mAdsContentView);
        }
    }

    /**
     * Called when an ad is clicked by the user.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    /**
     * Called when an impression has been logged for an ad.
     *
     * @param ad The ad this impression is relevant to.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }

    private void showNativeAd() {
        // The ad is created and given this view as its listener now. loadAd itself is deferred by
        // 200 ms through the handler.
        mNativeAd = new NativeAd(getContext(), AdIds.nativeAdIdAlt);
        mNativeAd.setAdListener(this);
        mHandler.sendEmptyMessageDelayed(MSG_DELAY_LOAD_DRAWER_ADS, 200);
    }

    private void initHandle() {
        // The handler is bound to the main looper, so the deferred loadAd runs on the main thread
        // whichever thread built the view.
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                boolean result = true;
                switch (msg.what) {
                    case MSG_DELAY_LOAD_DRAWER_ADS:
                        // This check skips the load when destroyAds has already cleared the ad.
                        if(mNativeAd != null) {
                            mNativeAd.loadAd();
                        }
                        break;
                    default:
                        result = false;
                        break;
                }
                return result;
            }
        });
    }

    /**
     * Detaches the listener before destroying the ad, so no later callback reaches this view. It
     * then clears the field and removes a pending load message. A second call finds a null ad and
     * only removes messages again.
     */
    public void destroyAds() {
        if(mNativeAd != null) {
            mNativeAd.setAdListener(null);
            mNativeAd.destroy();
        }
        mNativeAd = null;
        mHandler.removeMessages(MSG_DELAY_LOAD_DRAWER_ADS);
    }
    /**
     * Tip keys, one per entry. In this class, only the emoji and buy-pro keys are added to and
     * removed from the tip manager.
     */
    private static final String TIP_SETTING_NAME = "theme_drawer_setting";
    private static final String TIP_FONTS_NAME = "theme_drawer_fonts";
    private static final String TIP_COLOR_NAME = "theme_drawer_color";
    private static final String TIP_WALLPAPER_NAME = "theme_drawer_wallpaper";
    private static final String TIP_BUY_NAME = "theme_drawer_buy";
    private static final String TIP_SHARE_NAME = "theme_drawer_share";
    private static final String TIP_RATE_NAME = "theme_drawer_rate";
    private static final String TIP_FACEBOOK_NAME = "theme_drawer_facebook";
    private static final String TIP_COLOREMOJI_NAME = "theme_drawer_coloremoji";
    private static final String TIP_BUYPRO_NAME = "theme_drawer_buypro";
    private ImageView mColorEmojiImageView;
}
