/*
 * Shows a full-width dialog at the top of the screen with a text field for trying the keyboard
 * theme. It also has buttons that open a page, more themes, an emoji plugin or the store rating
 * page; each of these dismisses the dialog and logs a click event. show() raises the soft keyboard
 * and, unless the user is ad-free, loads a bottom banner and a fullscreen ad. onDismiss() hides
 * the keyboard, resets the field, notifies the PreviewCleanup callback and displays that
 * fullscreen ad. A main-looper handler shakes the rate area 500 ms after showing, and release()
 * tears down the ads, listeners and handler.
 */
package com.android.keyboard.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.facebookads.BaseAdsActivity;
import com.android.common.facebookads.FbBannerAds;
import com.android.common.inbuymodule.AdUpdateHelper;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.android.keyboard.R;
import com.ads.admob.AdmobAdManager;
import com.ads.base.AdProvider;
import com.analytics.stats.AdsStatsHelper;
import com.ralnero.module.FullscreenAdManager;
import com.lantavel.common.util.AppInfo;
import com.lantavel.barley.common.PreviewDialogEdit;

import java.util.HashMap;

public class ThemePreviewDialog extends Dialog implements Animator.AnimatorListener,
                        DialogInterface.OnDismissListener,
						DialogInterface.OnShowListener,
                        View.OnClickListener{
    /**
     * Application context set in initialize; it is used for intents, system services and stats
     * events.
     */
    private Context context;
    private View rateContainer;
    private ViewGroup contentContainer;
    private PreviewDialogEdit tryThemeEdit;
    private Button shareButton, moreButton;
    private ImageView emojiButton;
    private TextView rateText;
    /**
     * Notified from onDismiss when non-null; release() clears it.
     */
    private PreviewCleanup dismissCallback;

    private String shareChoose, shareTitle, shareText;
    private String facebookPkg, facebookId, facebookPageUrl;
    private String moreThemeLink;
    /**
     * Package-visible because ThemePreviewHandlerCallback starts it when the handler delivers
     * message 100.
     */
    ObjectAnimator rateAnimator = null;
    /**
     * Main-looper handler whose callback starts rateAnimator. release() nulls it, after which
     * onShow and onDismiss skip it.
     */
    private Handler handler = null;

    /**
     * Only ever assigned null here, so the rate branch of onClick falls back to packageName.
     */
    private String ratePkg = null;
    private String packageName = null;
    /**
     * Store id of the emoji plugin. It is chosen by useColorEmoji and replaced by the config value
     * theme_preview_emoji_pkg when that value is non-empty.
     */
    private String emojiPluginPkg = null;
	
	/**
	 * Bottom banner, created once by loadBottomAd and reused on later shows.
	 */
	private FbBannerAds fbBottomAd;

    /**
     * Built lazily in show(), loaded there and displayed on dismiss. It is not created while the
     * user is ad-free, and it stays null when config disables it.
     */
    private AdProvider fullscreenAd;
	
	/**
	 * Inflates the content and wires the listeners right away through initialize, so the views
	 * exist before onCreate runs.
	 */
	public ThemePreviewDialog(Context context, boolean useColorEmoji) {
        super(context, R.style.PreviewDialogStyle);
		initialize(context.getApplicationContext(), useColorEmoji);
	}
	
    /**
     * Frees both ads and clears the content views, the listeners, the dismiss callback and the
     * handler. After this the dialog no longer reacts to show or dismiss events, so call it only
     * once the dialog is done with.
     */
    public void release() {
        if(null != contentContainer) {
            contentContainer.removeAllViews();
        }
        if(fullscreenAd != null) {
            fullscreenAd.release();
            fullscreenAd = null;
        }
		
		if (fbBottomAd != null) {
            fbBottomAd.release();
        }
        
        // rateAnimator is built in initialize, so it is non-null here.
        rateAnimator.removeAllListeners();
        setOnDismissListener(null);
		setOnShowListener(null);
        dismissCallback = null;
        handler = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Stretches the window to full width at the top of the screen. 0xffffff has a zero alpha
		// byte, so the background drawable is fully transparent.
		Window window = getWindow();
		if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
			if (windowParams != null) {
				windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				windowParams.gravity = Gravity.TOP;
                window.setAttributes(windowParams);
            }
			window.setBackgroundDrawable(new ColorDrawable(0xffffff));
        }
    }

    /**
     * Reads the strings, picks the emoji link and plugin, inflates the layout, builds the shake
     * animator and registers this dialog as click, dismiss and show listener. The handler is
     * created last.
     */
    private void initialize(Context ctx, boolean useColorEmoji) {
        this.context = ctx.getApplicationContext(); 
        final Resources resources = ctx.getResources();
        shareChoose = resources.getString(R.string.tpd_share_choose);
        shareTitle = resources.getString(R.string.tpd_share_title);
        shareText = resources.getString(R.string.tpd_share_text);
        facebookPkg = resources.getString(R.string.tpd_facebook_pkg);
        facebookId = resources.getString(R.string.tpd_facebook_id);
        facebookPageUrl = resources.getString(R.string.tpd_facebook_emoji_keyboard_page);
        moreThemeLink = resources.getString(R.string.tpd_more_theme_link);
        packageName   = this.context.getPackageName();
        ratePkg = null;

        String emojiLink = null;
        if(useColorEmoji) {
            emojiLink = resources.getString(R.string.tpd_share_link);
            emojiPluginPkg = "com.emojiplugin.coloremoji.twemoji&referrer=utm_source%3Dkitkat_themepreview_twemoji";
        } else {
            emojiLink = resources.getString(R.string.tpd_share_link_preview);
            emojiPluginPkg   = "com.lantavel.emojiplugin.twemoji&referrer=utm_source%3Dwhiteblue_themepreview_twemoji";
        }
        // The share text ends with the link chosen above, separated by a single space.
        shareText = shareText + " " + emojiLink;

        String plugin = AdUpdateHelper.getConfigValue(ctx, "theme_preview_emoji_pkg");
        if(!TextUtils.isEmpty(plugin)) {
            emojiPluginPkg = plugin;
        }
        contentContainer = (ViewGroup)LayoutInflater.from(this.context).inflate(R.layout.tpd_content, null);
        setContentView(contentContainer);
        // The animation runs translationX from 0 toward range. With a cycle interpolator of 4, the
        // fraction swings between -1 and 1 four times in 600 ms, so the view shakes between -range
        // and range.
        final float range = resources.getDimensionPixelSize(R.dimen.tpd_rate_anim_range);
        rateContainer = findViewById(R.id.tpd_rate_container);
        rateAnimator = ObjectAnimator.ofFloat(rateContainer, "translationX", 0.0f, range);
        rateAnimator.setInterpolator(new CycleInterpolator(4.0f));//f 为 振动 频率
        rateAnimator.setDuration(600);
        rateAnimator.addListener(this);

        rateContainer.setOnClickListener(this);
        rateText = (TextView)findViewById(R.id.tpd_tv_rate);

        tryThemeEdit = (PreviewDialogEdit)findViewById(R.id.tpd_try_theme_edit);
        shareButton = (Button)findViewById(R.id.tpd_btn_share);
        moreButton = (Button)findViewById(R.id.tpd_btn_more);
        emojiButton = (ImageView)findViewById(R.id.tpd_btn_emoji);
        // rateText and rateContainer are not matched by any earlier branch of onClick, so both
        // fall into its final rate branch.
        rateText.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
		
		setOnDismissListener(this);
		setOnShowListener(this);
        createHandler();
    }

    private void createHandler() {
        handler = new Handler(Looper.getMainLooper(), new ThemePreviewHandlerCallback(this));
    }


    /**
     * Dispatches by view identity; any view other than the share, more and emoji buttons is
     * treated as the rate action. Every branch calls dismiss, which runs onDismiss (keyboard
     * hidden, fullscreen ad shown), before logging the click label.
     */
    public void onClick(View v) {
        Intent intent = null;
        if(v.equals(shareButton)) {
			// Opens the page configured in resources: the app link when facebookPkg is installed,
			// the web URL otherwise.
			intent = buildFacebookIntent(context);
			startActivitySafely(context, intent);
			dismiss();
            logButtonClick("share");
        } else if(v.equals(moreButton)) {
            AdUpdateHelper.openLink(context, moreThemeLink);
            dismiss();
            logButtonClick("more_theme");
        } else if(v.equals(emojiButton)) {
            // If the plugin is installed, this app's EmojiPluginActivity is opened by explicit
            // component; otherwise the store listing is opened with a themepreview source tag.
            if(PackageHelper.isInstalled(context, emojiPluginPkg)) {
                intent = new Intent();
                intent.setComponent(new ComponentName(packageName, "com.android.inputmethod.latin.settings.moreapp.EmojiPluginActivity"));
                startActivitySafely(context, intent);
            } else {
                PackageHelper.openInStore(context, emojiPluginPkg, packageName, "themepreview");
            }
            dismiss();
            logButtonClick("emoji");
        } else {
            if(null != ratePkg) {
                PackageHelper.openMarketPage(context, ratePkg);
            } else {
                PackageHelper.openMarketPage(context, packageName);
            }
            dismiss();
            logButtonClick("rate");
        }
    }

    @Override
    public void show() {
        // super.show() comes first so the window exists before its soft input mode is set and the
        // edit field is bound to this dialog.
        super.show();
        tryThemeEdit.setDialog(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(contentContainer, 0);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // Ad-free users skip both ads. The fullscreen ad is created once and loaded again on every
        // show; it may stay null when config disables it.
        if(!AdUpdateHelper.isAdFree(getContext())) {
        loadBottomAd();
        if(fullscreenAd == null) {
            fullscreenAd = ThemePreviewDialog.createFullscreenAd(getContext().getApplicationContext());
        } 
        if(fullscreenAd != null) {
            fullscreenAd.load(getContext().getApplicationContext());
        }
	}
    }
    
    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tryThemeEdit.getWindowToken(), 0);
        super.onBackPressed();
    }

    /**
     * Clears the edit field and unbinds it from the dialog, so the next show() starts empty and
     * binds it again.
     */
    public void onDismiss(DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tryThemeEdit.getWindowToken(), 0);
        tryThemeEdit.clearFocus();
        tryThemeEdit.setText(null);
        tryThemeEdit.setDialog(null);
		
		if (dismissCallback != null) {
			dismissCallback.onPreviewDismiss();
        }
		// Cancelling the animator and removing a pending message 100 keeps a shake from starting
		// after the dialog closes, for example when it is dismissed within the 500 ms delay.
		// cancel also reports onAnimationEnd, which resets the translation.
		rateAnimator.cancel();
        if(null != handler) {
            handler.removeMessages(100);
        }
		
		 // The fullscreen ad loaded in show() is displayed as the dialog closes.
		 if(null != fullscreenAd) {
             fullscreenAd.show(context.getApplicationContext());
        }
    }

    /**
     * Schedules message 100 for 500 ms later; the handler callback then starts the rate shake.
     */
    public void onShow(DialogInterface dialog){
        if (null != handler) {
            handler.sendEmptyMessageDelayed(100, 500);
        }
	}

    @Override
    public void onAnimationStart(Animator animation) {}
    @Override
    public void onAnimationEnd(Animator animation) {
        rateContainer.setTranslationX(0);
    }
    @Override
    public void onAnimationCancel(Animator animation) {}
    @Override
    public void onAnimationRepeat(Animator animation) {}

	private Intent buildFacebookIntent(Context context) {
		Intent intent = null;
		try {
			context.getPackageManager().getPackageInfo(facebookPkg, 0);
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + facebookId));
		} catch (Exception e) {
            e.printStackTrace();
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookPageUrl));
		}
		return intent;
	}
	
	/**
	 * NEW_TASK is added because the start comes from the application context, not an activity. A
	 * failed launch is only printed.
	 */
	private void startActivitySafely(Context context, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
            e.printStackTrace();
			//如果跳转失败的处理
		}
	}

    /**
     * Static helper that records a theme_preview_stats event with the given package and location.
     */
    public static void logPreviewStats(Context context, String pkg, String where) {
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("pkg", pkg);
        map.put("where", where);
        AdsStatsHelper.onEvent(context, "theme_preview_stats", map);
    }
    
    /**
     * Records theme_preview_btn_click with the label passed from onClick.
     */
    private void logButtonClick(final String where) {
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("label", where);
        AdsStatsHelper.onEvent(context, "theme_preview_btn_click", map);
    }

    /**
     * Returns null only when the enable parameter equals false ignoring case; an absent value
     * leaves the ad enabled. Any type other than admob, including none, selects
     * FullscreenAdManager with PREVIEW_FULLNATIVE_ADSID; otherwise AdmobAdManager with
     * PREVIEW_FULLNATIVE_AM_ADSID is used. A configured interval is read as minutes and converted
     * to milliseconds: 30 gives 1800000, and text that is not a number gives the 5-minute default
     * of 300000.
     */
    public static AdProvider createFullscreenAd(Context context) {
        final String keyEnable  = "fb_fullscreen_preview_enable";
        final String keyType    = "fb_fullscreen_preview_type";
        final String keyInterval = "fb_fullscreen_preview_interval";
        final String enable = AdsStatsHelper.getConfigParam(context, keyEnable);
        final String type   = AdsStatsHelper.getConfigParam(context, keyType);
        AdProvider adProvider = null;
        if(!TextUtils.isEmpty(enable) && enable.equalsIgnoreCase("false")) {
            return adProvider;
        }
        if(TextUtils.isEmpty(type) || !type.equalsIgnoreCase("admob")) {
            final String fullscreenAid = AppInfo.getString(context, "PREVIEW_FULLNATIVE_ADSID", "");
            adProvider = new FullscreenAdManager(context, "_preview", fullscreenAid, 18000000);
        } else {
            final String fullscreenAid = AppInfo.getString(context, "PREVIEW_FULLNATIVE_AM_ADSID", "");
            adProvider = new AdmobAdManager(context, "_preview", fullscreenAid,  18000000);
        }

        final String interval = AdsStatsHelper.getConfigParam(context, keyInterval);
        if(!TextUtils.isEmpty(interval)) {
            int intervalMinutes = parseInterval(interval);
            adProvider.getLoadPolicy().setInterval(intervalMinutes * 60 * 1000);
        }
        return adProvider;
    }

    /**
     * Creates the banner only on the first call, and only when mainLayoutMain is a ViewGroup.
     * Later calls reuse it, making it visible, attaching it to the layout again and loading again.
     */
    protected void loadBottomAd() {
        View mainLayout = findViewById(R.id.mainLayoutMain);;

        if(null != mainLayout && mainLayout instanceof ViewGroup) {
        if (fbBottomAd == null) {
                fbBottomAd = new FbBannerAds ((ViewGroup)mainLayout, "keyboardpreview", BaseAdsActivity.checkBuy(getContext()), false);

			// The PREVIEW_BOTTOM_ADSID id is set only above API 16, while the
			// PREVIEW_BOTTOM_AM_ADSID id is set on every version.
			if (Build.VERSION.SDK_INT > 16) {
				String activityFullName = AppInfo.getString(getContext(), "PREVIEW_BOTTOM_ADSID", "");
            fbBottomAd.setFbAdsId(activityFullName);
			}
				final String type = AppInfo.getString(getContext(), "PREVIEW_BOTTOM_AM_ADSID", "");
            
            fbBottomAd.setPublishAdsId(type);
        }
        }
		if (fbBottomAd != null) {
			fbBottomAd.setMainLayoutVisible(true);
            fbBottomAd.attach(getContext().getApplicationContext(), (ViewGroup)mainLayout);
			fbBottomAd.loadAds();
		}
		
    }

    /**
     * Falls back to 5 when parsing fails: 15 returns 15, while 15m or a number beyond the int
     * range returns 5.
     */
    public static int parseInterval(String intervalStr) {
        int intervalMinutes = 5;
        try {
            int t = Integer.parseInt(intervalStr);
            intervalMinutes = t;
       } catch(Exception e) {
       }
       return intervalMinutes;
    }
}
