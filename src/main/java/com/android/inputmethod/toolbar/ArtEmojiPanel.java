/*
 * Toolbar entry with no panel view of its own; a tap either opens the art emoji panel in the input
 * view or triggers an ad click. init reads two remote config flags, which decide whether the gift
 * icon is shown and which ad sources take part. setGiftEnv then stores weak references to the ad
 * objects, so this entry does not keep them alive. onOpen tries a loaded PubNativeHelper first,
 * then the chosen YhAdsEntry, and falls back to the art emoji panel.
 */
package com.android.inputmethod.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.common.inbuymodule.AdUpdateHelper;
import com.android.inputmethod.keyboard.KeyboardSwitcher;
import com.android.inputmethod.latin.InputView;
import com.android.inputmethod.latin.PubNativeHelper;
import com.android.inputmethod.latin.utils.YhAdsEntry;

import java.lang.ref.WeakReference;

public class ArtEmojiPanel extends ToolBarPanel {
    /**
     * Set from config in init; together with mPubGiftExist it switches the icon to the gift image
     * and sends taps to ads instead of straight to the panel.
     */
    private boolean mGiftExist;
    private boolean mPubGiftExist;
    /**
     * Filled by setGiftEnv and null until then; get() also returns null once the referent has been
     * collected, and either case sends onOpen on to the next option.
     */
    private WeakReference mPubAds;
    private WeakReference mYhAds;

    public ArtEmojiPanel() {
        mGiftExist = false;
        mPubGiftExist = false;
        mYhAds = null;
        mPubAds = null;
    }

    @Override
    public void init(Context context, ToolBarIcon toobarIcon) {
        super.init(context, toobarIcon);
        String adnoseFlag;
        String pubAdnoise;
        // The flags are read only when the base init produced an icon view; without one, both stay
        // false and taps go straight to the emoji panel.
        if (mIconView != null) {
            adnoseFlag = AdUpdateHelper.getConfigValue(mContext, "menu_show_yh_gift_v2");
            pubAdnoise = AdUpdateHelper.getConfigValue(mContext, "pubnative_gift_ads_enable_v2");
            if ("true".equals(adnoseFlag)) {
                mGiftExist = true;
            }
            if (pubAdnoise.equals("true")) {
                mPubGiftExist = true;
            }
        }
    }

    @Override
    public View onCreateView() {
        return null;
    }

    public String getThemeElementName() {
        // Example: if only the ad flag was "true", this returns the gift icon name; if both flags
        // are false, it returns the art emoji icon name.
        return mGiftExist || mPubGiftExist ? "sym_keyboard_tool_bar_icon_gift" : "sym_keyboard_tool_bar_icon_artemoji";
    }

    public String getEventName() {
        return "tool_bar_artemoji";
    }

    public boolean isPanel() {
        return false;
    }

    public void setGiftEnv(YhAdsEntry yhAdsEntry, YhAdsEntry yhAdsEntry1, PubNativeHelper pubNativeHelper) {
        String ids;
        PubNativeHelper pubNativeHelper1;
        ids = AdUpdateHelper.getConfigValue(mContext, "menu_show_yh_gift_id");
        // A config value of "lucky" selects the first entry; an empty, missing or different value
        // selects the second entry.
        if (!TextUtils.isEmpty(ids) && ids.equals("lucky")) {
            mYhAds = new WeakReference(yhAdsEntry);
        } else {
            mYhAds = new WeakReference(yhAdsEntry1);
        }
        // The helper is stored and initialised only when the ad flag was set in init, so
        // setGiftEnv must be called after init to have this effect.
        if (mPubGiftExist) {
            mPubAds = new WeakReference(pubNativeHelper);
            pubNativeHelper1 = pubNativeHelper;
            if (pubNativeHelper1 == null) return;
            // Initialised with the input view's context, so the keyboard switcher is expected to
            // have an input view at this point.
            pubNativeHelper.initGifPub(KeyboardSwitcher.getInstance().getInputView().getContext());
        }
    }

    public void onOpen() {
        InputView inputView;
        PubNativeHelper pubNativeHelper;
        boolean pubNativeStatus;
        inputView = KeyboardSwitcher.getInstance().getInputView();
        // Without an input view there is nowhere to open the panel, so the tap is ignored.
        if (inputView == null) return;
        if (!mGiftExist && !mPubGiftExist) {
            inputView.openArtEmojiPanel();
            return;
        }
        // Order of preference: a loaded PubNativeHelper, then the stored YhAdsEntry, then the art
        // emoji panel; each option that is missing or unavailable falls through to the next.
        if (mPubGiftExist) {
            if (mPubAds != null) {
                if (mPubAds.get() != null) {
                    pubNativeHelper = (PubNativeHelper) mPubAds.get();
                    pubNativeStatus = pubNativeHelper.getLoadStatus();
                    if (pubNativeStatus) {
                        PubNativeHelper pubNativeHelper1 = (PubNativeHelper) mPubAds.get();
                        Context viewContext = inputView.getContext();
                        Context context = viewContext.getApplicationContext();
                        pubNativeHelper1.onClickAd(context);  // //这个广告 被点了，用户点击  打开广告
                        return;
                    }
                }
            }
        }

        if (mYhAds != null) {
            YhAdsEntry yhAdsEntry1 = (YhAdsEntry) mYhAds.get();
            if (yhAdsEntry1 != null) {
                yhAdsEntry1.onClickAds();
                return;
            }
        }
        // Reached when ads are enabled but none is usable; for example, the helper has not
        // finished loading and the weak entry has been collected.
        inputView.openArtEmojiPanel();
        return;
    }
}
