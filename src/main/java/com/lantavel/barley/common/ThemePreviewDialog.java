/*
 * Shows a transparent, top-aligned dialog where the user types into an edit field with the current
 * keyboard theme, with a shaking rate button, more-themes, emoji-plugin and share buttons, and
 * ads. The constructor builds views and a main-looper handler whose messages
 * PreviewMessageCallback routes back into rateAnimator and the ad loaders. show raises the soft
 * keyboard and requests ads, onShow schedules the shake 500 ms later, and onDismiss hides the
 * keyboard, clears the field, cancels pending work and shows any fullscreen ad. releaseViews
 * unhooks listeners before the dialog is dropped.
 */
package com.lantavel.barley.common;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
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

import com.analytics.stats.AdsStatsHelper;
import com.android.common.inbuymodule.AdUpdateHelper;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.lantavel.common.remotemodule.core.drawable.FontCache;

import java.util.HashMap;
import java.util.Map;

public class ThemePreviewDialog extends Dialog implements
        Animator.AnimatorListener, DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener, View.OnClickListener {
    
    private Context appContext;
    private ViewGroup rootLayout;
    private PreviewDialogEdit tryThemeEdit;
    private TextView rateText;
    private View rateContainer;
    private Button shareButton, moreButton;
    private ImageView emojiButton;
    private Typeface previewTypeface;
    
    private String shareTitle;
    private String shareText;
    private String shareChoose;
    private String facebookPkg;
    private String facebookId;
    private String facebookPageUrl;
    private String moreThemeLink;
    private DismissCallback dismissCallback;
    /**
     * Package-private so PreviewMessageCallback can start it.
     */
    ObjectAnimator rateAnimator = null;
    /**
     * Nulled by releaseViews, after which show and onShow schedule nothing.
     */
    private Handler messageHandler = null;
    /**
     * Always null here, so the rate action passes this app's own package name.
     */
    private String ratePackage = null;
    private String packageName = null;
    private String emojiPluginPkg = null;
    /**
     * Created by loadFullscreenAds; until then loadPreviewAds does nothing, so on a first show the
     * 500 ms MSG_LOAD_BANNER retry is the first banner request that reaches the manager.
     */
    private AdsManager adsManager = null;
    
    /**
     * Views and strings use the application context, while the dialog window uses the given
     * context with the preview style.
     */
    public ThemePreviewDialog(Context context, boolean isKitkat) {
        super(context, R.style.PreviewDialogStyle);
        this.initViews(context.getApplicationContext(), isKitkat);
    }
    
    /**
     * Clears the layout and every listener, callback and handler so nothing keeps pointing back at
     * the dialog; ads are paused, not destroyed.
     */
    public void releaseViews() {
        if (rootLayout != null) {
            rootLayout.removeAllViews();
        }
        
        if (this.rateContainer != null) {
            this.rateContainer.setOnClickListener(null);
        }
        
        if (this.rateText != null) {
            this.rateText.setOnClickListener(null);
        }
        
        if (shareButton != null) {
            shareButton.setOnClickListener(null);
        }
        
        if (moreButton != null) {
            moreButton.setOnClickListener(null);
        }
        
        if (emojiButton != null) {
            emojiButton.setOnClickListener(null);
        }
        
        // initViews always creates the animator, so no null check is needed.
        this.rateAnimator.removeAllListeners();
        this.setOnDismissListener(null);
        this.setOnShowListener(null);
        this.dismissCallback = null;
        this.messageHandler = null;
        if (adsManager != null) {
            adsManager.pauseAds();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // Full screen width, anchored at the top of the screen.
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.TOP;
                window.setAttributes(attributes);
            }
            // Fully transparent background.
            window.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        }
    }
    
    private void initViews(Context c, boolean isKitKat) {
        appContext = c.getApplicationContext();

        // Strings.
        Resources r = c.getResources();
        shareChoose = r.getString(R.string.tpd_share_choose);
        shareTitle = r.getString(R.string.tpd_share_title);
        shareText = r.getString(R.string.tpd_share_text);
        facebookPkg = r.getString(R.string.tpd_facebook_pkg);
        facebookId = r.getString(R.string.tpd_facebook_id);
        facebookPageUrl = r.getString(R.string.tpd_facebook_emoji_keyboard_page);
        moreThemeLink = r.getString(R.string.tpd_more_theme_link);
        packageName = appContext.getPackageName();
        ratePackage = null;
        
        String link;
        // The flag picks the share link and the emoji plugin store id with its referrer.
        if (isKitKat) {
            link = r.getString(R.string.tpd_share_link);
            emojiPluginPkg = "com.sampleapps.emojiplugin.twemoji&referrer=utm_source%3Dkitkat_themepreview_twemoji";
        } else {
            link = r.getString(R.string.tpd_share_link_preview);
            emojiPluginPkg = "com.sampleapps.emojiplugin.twemoji&referrer=utm_source%3Dwhiteblue_themepreview_twemoji";
        }
        // The share text ends with a space and the chosen link.
        shareText = shareText + " " + link;

        // A non-empty server config value replaces the emoji plugin id picked above.
        String serverPkg = AdUpdateHelper.getConfigParam(c, "theme_preview_emoji_pkg");
        if (!TextUtils.isEmpty(serverPkg)) {
            emojiPluginPkg = serverPkg;
        }

        // Inflated without a parent and set as content before the findViewById calls below, which
        // search this layout.
        rootLayout = (ViewGroup) LayoutInflater.from(this.appContext).inflate(R.layout.new_tpd_content, null);
        this.setContentView(rootLayout);

        // View animation and motion.
        float rateAnimxRange = r.getDimensionPixelSize(R.dimen.tpd_rate_anim_range);
        this.rateContainer = this.findViewById(R.id.tpd_rate_container);
        // CycleInterpolator(4) turns the 0-to-range animation into four swings between -range and
        // +range, one every 150 ms of the 600 ms run, ending back at 0.
        this.rateAnimator = ObjectAnimator.ofFloat(this.rateContainer, "translationX", new float[] {
            0, rateAnimxRange
        });
        this.rateAnimator.setInterpolator(new CycleInterpolator(4));
        this.rateAnimator.setDuration(600);
        this.rateAnimator.addListener(this);
        this.rateContainer.setOnClickListener(this);

        this.rateText = (TextView) findViewById(R.id.tpd_tv_rate);
        this.tryThemeEdit = (PreviewDialogEdit) findViewById(R.id.tpd_try_theme_edit);
        
        shareButton = (Button) findViewById(R.id.tpd_btn_share);
        moreButton = (Button) findViewById(R.id.tpd_btn_more);
        emojiButton = (ImageView) findViewById(R.id.tpd_btn_emoji);
        
        rateText.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        
        // Fonts are applied only when FontCache returns one; otherwise the layout's fonts stay.
        FontCache fc = FontCache.getInstance(getContext());
        previewTypeface = fc.getBrowauTypeface();
        if (previewTypeface != null) {
            rateText.setTypeface(previewTypeface);
            shareButton.setTypeface(previewTypeface);
            moreButton.setTypeface(previewTypeface);
            tryThemeEdit.setTypeface(previewTypeface);
        }
        this.setOnDismissListener(this);
        this.setOnShowListener(this);
        setupHandler();
        
        // Wired above but hidden from view.
        shareButton.setVisibility(View.GONE);
    }
    
    private void setupHandler() {
        messageHandler = new Handler(Looper.getMainLooper(), new PreviewMessageCallback(this));
    }
    
    /**
     * Any click not from share, more or emoji, that is the rate container or rate text, counts as
     * rate. Each branch dismisses and then logs its label; an exception skips the rest of that
     * branch silently, so the dialog may stay open with no event logged.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.equals(shareButton)) {
                Intent i = createFacebookIntent(appContext);
                startIntent(appContext, i);
                this.dismiss();
                trackClick("share");
            } else if (v.equals(moreButton)) {
                AdUpdateHelper.openLink(appContext, moreThemeLink);
                this.dismiss();
                trackClick("more_theme");
            } else if (v.equals(emojiButton)) {
                // If the plugin is installed, the emoji plugin screen in this app is started by
                // class name; otherwise the store page opens with a "themepreview" tag.
                if (PackageHelper.isInstalled(appContext, emojiPluginPkg)) {
                    Intent intent = new Intent();
                    intent.setComponent(
                            new ComponentName(packageName, "com.android.inputmethod.latin.settings.moreapp.EmojiPluginActivity"));
                    
                    startIntent(appContext, intent);
                } else {
                    PackageHelper.openInStore(appContext, emojiPluginPkg, packageName, "themepreview");
                }
                this.dismiss();
                trackClick("emoji");
            } else {
                if (ratePackage != null) {
                    PackageHelper.openMarketPage(appContext, ratePackage);
                } else {
                    PackageHelper.openMarketPage(appContext, packageName);
                }
                this.dismiss();
                trackClick("rate");
            }
        } catch (Exception ignored) {
        }
    }
    
    @Override
    public void show() {
        // super.show must run first so the window and edit field are ready before the input mode
        // is set and the keyboard requested.
        super.show();
        
        tryThemeEdit.setDialog(this);
        
        this.getWindow().setSoftInputMode(4);
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(tryThemeEdit, 0);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        
        // No ads when they are removed. Otherwise the banner is requested now and again in 500 ms
        // via MSG_LOAD_BANNER, which also repeats the fullscreen request.
        if (!AdUpdateHelper.isAdsRemoved(getContext())) {
            if (messageHandler != null) {
                messageHandler.sendEmptyMessageDelayed(PreviewMessageCallback.MSG_LOAD_BANNER, 500L);
            }
            loadPreviewAds();
            loadFullscreenAds(getContext().getApplicationContext());
        }
    }
    
    /**
     * Creates the manager lazily; package-private so the message callback can call it.
     */
    void loadFullscreenAds(Context app) {
        if (adsManager == null) {
            adsManager = new AdsManager();
        }
        
        adsManager.loadPreviewAd(app);
    }
    
    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the default back handling dismisses the dialog.
        InputMethodManager mg = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mg.hideSoftInputFromWindow(tryThemeEdit.getWindowToken(), 0);
        super.onBackPressed();
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        InputMethodManager mg = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mg.hideSoftInputFromWindow(tryThemeEdit.getWindowToken(), 0);
        
        // Clears the text and unlinks the edit field from this dialog so a later show starts
        // empty.
        tryThemeEdit.clearFocus();
        tryThemeEdit.setText(null);
        tryThemeEdit.setDialog(null);
        
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
        
        // Cancelling a running shake also calls onAnimationEnd, which resets the offset.
        rateAnimator.cancel();
        
        // Pending messages are dropped so no shake or ad load runs after dismissal.
        if (messageHandler != null) {
            messageHandler.removeMessages(PreviewMessageCallback.MSG_START_ANIMATION);
            messageHandler.removeMessages(PreviewMessageCallback.MSG_LOAD_BANNER);
        }
        // The fullscreen ad, if the manager has a loader, is shown as the dialog closes.
        if ((adsManager != null) && (adsManager.getAdLoader() != null)) {
            adsManager.getAdLoader().show(appContext.getApplicationContext());
        }
    }
    
    @Override
    public void onShow(DialogInterface dialog) {
        // Starts the rate shake 500 ms after the dialog appears.
        if (messageHandler != null) {
            messageHandler.sendEmptyMessageDelayed(PreviewMessageCallback.MSG_START_ANIMATION, 500L);
        }
    }
    
    @Override
    public void onAnimationStart(Animator animation) {
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        // Resets the offset even when the animation was cancelled mid-swing.
        this.rateContainer.setTranslationX(0);
    }
    
    @Override
    public void onAnimationCancel(Animator animation) {
    }
    
    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    private Intent createFacebookIntent(Context context) {
        Intent i;
        try {
            context.getPackageManager().getPackageInfo(facebookPkg, 0);
            String uri = "fb://page/" + facebookId;
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        } catch (Exception e) {
            e.printStackTrace();
            String uri = facebookPageUrl;
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
        return i;
    }
    
    private void startIntent(Context context, Intent i) {
        // Required because the context is the application context, not an activity; a start
        // failure is only printed.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Logs "theme_preview_btn_click" with the button label, such as "rate" or "emoji".
     */
    private void trackClick(String type) {
        Map<String, String> event = new HashMap<String, String>();
        event.put("label", type);
        AdsStatsHelper.logEvent(appContext, "theme_preview_btn_click", event);
    }

    /**
     * Falls back to "default" when no layout is saved.
     */
    private static String getKeyboardLayout(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_keyboard_layout_20110916", "default");
    }
    
    /**
     * extraInfo is added only when non-empty; the action goes under "postion" and the saved
     * keyboard layout under "theme".
     */
    public static void trackPreviewDetail(Context context, String action, String extraInfo) {
        Map<String, String> event = new HashMap<String, String>();
        if (!TextUtils.isEmpty(extraInfo)) {
            event.put("extrainfo", extraInfo);
        }
        event.put("postion", action);
        event.put("theme", getKeyboardLayout(context));
        AdsStatsHelper.logEvent(context, "keyboard_preview_detail", event);
    }
    
    /**
     * Uses the banner ids filled by AdIds.loadAdIds and does nothing before adsManager exists; the
     * preview ad, when present, gets a 60000 ms timeout.
     */
    protected void loadPreviewAds() {
        View contentView = findViewById(R.id.mainLayoutMain);
        if (adsManager != null) {
            adsManager.showPreviewAd(AdIds.bannerNativeAdId, AdIds.bannerNativeAmAdId, AdIds.adFlag, "preview", getContext().getApplicationContext(),
                    contentView);
            if (adsManager.getPreviewAd() != null) {
                adsManager.getPreviewAd().setTimeout(60000);
            }
        }
    }
}
