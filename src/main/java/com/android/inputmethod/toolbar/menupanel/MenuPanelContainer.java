/*
 * Builds a paged grid of menu items from a typed array resource and owns five popup panels: art
 * emoji, yan text, funny magic, gif and sticker. Each item stores a one-View-parameter method of
 * this class, looked up by name through reflection, with this object as its target.
 * onFinishInflate must run first, because it creates the pager, adapter and popup windows. Each
 * panel's content is inflated on first open and shown as a drop-down against mAnchor, so
 * configView or an open* call must set the anchor before any popup is shown. mCloseBySubPanel ties
 * popup opening to closeSubPanel, while onOpen, onClose and onDestroy bracket app-icon fetching
 * and release.
 */
package com.android.inputmethod.toolbar.menupanel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.common.inbuymodule.AdItem;
import com.android.common.inbuymodule.AdStateHelper;
import com.android.common.inbuymodule.AdUpdateHelper;
import com.android.common.inbuymodule.AppInfo;
import com.android.inputmethod.keyboard.KeyboardSwitcher;
import com.android.inputmethod.latin.LatinApplication;
import com.android.inputmethod.latin.PubNativeHelper;
import com.android.inputmethod.latin.settings.SettingsActivity;
import com.android.inputmethod.latin.settings.SettingsFragment;
import com.android.inputmethod.latin.settings.moreapp.EmojiPluginActivity;
import com.android.inputmethod.latin.settings.moreapp.MoreAppActivity;
import com.android.inputmethod.latin.settings.theme.NewThemeActivity;
import com.android.inputmethod.latin.utils.AppLinkUtils;
import com.android.inputmethod.latin.utils.YhAdsEntry;
import com.android.inputmethod.toolbar.ToolBarIcon;
import com.privirix.theme.whiteblue.R;
import com.lantavel.common.resourceids.DimenIds;
import com.app.res.ResourceIds;
import com.app.res.LayoutRes;
import com.stats.events.CategoryClickTracker;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.landeza.loader.StickerLoader;
import com.landeza.model.GifData;
import com.landeza.model.GifSticker;
import com.landeza.model.StickerGroup;
import com.landeza.sticker.StickerPageData;
import com.landeza.stickercategory.StickerCategoriesContainer;
import com.landeza.stickercategory.StickerCategoryListener;
import com.landeza.view.GifCategoryListener;
import com.landeza.view.GifContainer;
import com.lantavel.common.artemojimodule.util.EmojiClickTracker;
import com.lantavel.common.artemojimodule.view.ArtEmojiActionListener;
import com.lantavel.common.artemojimodule.view.ArtEmojiPanel;
import com.lantavel.common.uimodule.tip.TipManager;
import com.lantavel.common.yantextmodule.report.ClickReporter;
import com.lantavel.common.yantextmodule.view.YanTextPanel;
import com.lantavel.common.yantextmodule.view.YanTextPanelListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Serves as the page-change listener that moves the indicator, the click listener for the link
 * text and every popup's bottom-bar buttons, the fetch listener for the suggested app icon, and
 * the art emoji panel's action listener.
 */
public class MenuPanelContainer extends RelativeLayout implements
        ViewPager.OnPageChangeListener, View.OnClickListener, AppIconFetcher.OnFetchTaskListener,
        ArtEmojiActionListener {
    private final static String TAG = MenuPanelContainer.class.getSimpleName();

    /**
     * Set in init to the application context, so every inflation, resource lookup, popup window
     * and launched intent uses the application context rather than the one passed to the
     * constructor.
     */
    private Context mContext;

    private TextView mLinkView;

    private MenuPager mPager;

    private MenuIndicator mIndicator;

    private MenuPagerAdapter mPagerAdapter;

    /**
     * Holds MenuItem objects in resource order as a raw list, so every read casts it to
     * ArrayList<MenuItem>.
     */
    private ArrayList mItemDatas;

    /**
     * Holds MenuPage slices of mItemDatas, one per pager page, built once in onFinishInflate.
     */
    private ArrayList mPageDatas;

    private final static String DEFAULT_SUGGEST_TITLE = "Hot App";

    /**
     * Stays null until setInputService is called; every use is guarded by a null check, so hiding
     * the window or committing text is silently skipped without it.
     */
    InputMethodService mInputService = null;

    /**
     * Set to true when a popup is shown, so the next closeSubPanel call leaves the popups open;
     * closeSubPanel then resets it to false.
     */
    private boolean mCloseBySubPanel = false;

    //Art Emoji
    ArtEmojiPanel mArtEmojiPanel = null;

    /**
     * This popup and the four below are created in onFinishInflate and set to null in onDestroy;
     * every menuFunc* method returns early when its popup is null.
     */
    private PopupWindow mArtEmojiContainer = null;

    private View mArtEmojiBtnKeyBoardLeft = null;

    private View mArtEmojiBtnKeyBoardRight = null;

    private View mArtEmojiBtnEmoji = null;

    private View mArtEmojiBtnYanText = null;

    private final static String LABEL_BTN_KEYBOARD_LEFT = "btn_keyboard_left";

    private final static String LABEL_BTN_KEYBOARD_RIGHT = "btn_keyboard_right";

    private final static String LABEL_BTN_ART_EMOJI = "btn_art_emoji";

    private final static String LABEL_BTN_EMOJI = "btn_emoji";

    private final static String LABEL_BTN_EMOTICONS = "btn_emoticons";

    //Yantext
    YanTextPanel mYanTextPanel = null;

    PopupWindow mYanTextContainer = null;

    private View mYanTextBtnKeyBoardLeft = null;

    private View mYanTextBtnKeyBoardRight = null;

    private View mYanTextBtnEmoji = null;

    private View mYanTextBtnArtEmoji = null;

    //Funny Magic
    YanTextPanel mFunnyMagicPanel = null;

    PopupWindow mFunnyMagicContainer = null;

    private View mFunnyMagicBtnKeyBoardLeft = null;

    private View mFunnyMagicBtnKeyBoardRight = null;

    private View mFunnyMagicBtnArtEmoji = null;

    private View mFunnyMagicBtnYanText = null;

    //Gif
    PopupWindow mGifContainer = null;

    private GifContainer mGifPanel = null;
    //sticker
    PopupWindow mStickerPopupContainer = null;

    private StickerCategoriesContainer mStickerPanel = null;

    /**
     * Serves as the view every popup drops down from. It is set only by configView with a non-null
     * argument, and the art emoji, yan text and funny magic panels read its height, so it must be
     * set before they open.
     */
    private View mAnchor;

    private YhAdsEntry mAdsEntry = null;

    private YhAdsEntry mAdsIconEntry = null;

    /**
     * Recomputed in each onOpen as "not ad free and Yh enabled"; when true, the fetched icon is
     * ignored and menuFuncApp hands clicks to mAdsIconEntry.
     */
    private boolean mUseYhData = false;

    private boolean mEnableYhLink = false;

    private String mDefaultAppPkg = null;

    /**
     * Holds the last suggestion from the fetcher. When it is non-null, menuFuncApp launches or
     * installs that package instead of opening the more-apps screen.
     */
    private AppInfo mAppIcon = null;

    private AppIconFetcher mAppIconFetcher = null;

    /**
     * Points to the menu item whose function is menuFuncApp; its icon, text and name are
     * overwritten by the ad item or the fetched app, and it stays null if no resource entry names
     * menuFuncApp.
     */
    private MenuItem mAppItem = null;

    private MenuPanelContainerListener mListener = null;

    /**
     * Parameter signature every menu function must have; getFuncMethod finds only methods taking
     * exactly one View.
     */
    private static final Class[] FUNC_METHOD_PARAMS = {
            View.class
    };

    /**
     * Delegates with defStyle 0, so both constructor paths end in init.
     */
    public MenuPanelContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuPanelContainer(Context context) {
        super(context);
        init(context);
    }

    public MenuPanelContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Creates the empty lists and takes the shared fetcher instance; no views exist yet, because
     * child lookup waits for onFinishInflate.
     */
    private void init(Context context) {
        mContext = context.getApplicationContext();
        mItemDatas = new ArrayList();
        mPageDatas = new ArrayList();
        mAppIconFetcher = AppIconFetcher.getInstance();
    }

    @Override
    protected void onFinishInflate() {
        // The inflated layout must contain these three ids, since the casts and later calls assume
        // they are present.
        mPager = (MenuPager) findViewById(ResourceIds.menu_panel_pager);
        mIndicator = (MenuIndicator) findViewById(ResourceIds.menu_panel_indicator);
        mLinkView = (TextView) findViewById(ResourceIds.menu_panel_link);

        Resources res = mContext.getResources();
        TypedArray ta = res.obtainTypedArray(R.array.menu_panel_items);
        final int len = ta.length();
        // The ad item supplies the default package name and an optional icon that replaces the app
        // item's resource icon below.
        final AdItem adItem = AdStateHelper.getAppItem(mContext);
        mDefaultAppPkg = adItem.primaryText;

        // Resolves menuFuncApp once so each parsed item can be compared against it to find the app
        // item.
        final Method funcMethod = getFuncMethod("menuFuncApp");
        // each menu item takes six consecutive entries of the typed array
        if (len % 6 == 0) {
            // For example, 12 entries give two items built from indices 0–5 and 6–11: drawable,
            // label, function name, show-tip flag, update-tip flag and online key.
            for (int i = 0; i < len; i += 6) {
                MenuItem item = new MenuItem();
                try {
                    item.mIcon = ta.getDrawable(i);
                    item.mText = ta.getString(i + 1);
                    item.mName = item.mText;
                    item.mFunc = getFuncMethod(ta.getString(i + 2));
                    item.mFuncObj = this;

                    // Flags missing from the resource read as false, so such items never show a
                    // new tip.
                    item.mShowNewTip = ta.getBoolean(i + 3, false);
                    item.mUpdateShowNewTip = ta.getBoolean(i + 4, false);

                    item.mShowNewTipOnlineKey = ta.getString(i + 5);
                    // A null or empty key leaves the online state null.
                    item.mShowNewTipOnlineState = getShowTipOnlineState(item.mShowNewTipOnlineKey);

                    mItemDatas.add(item);
                    // Method.equals compares declaring class, name and parameter types; an item
                    // whose function name did not resolve has a null mFunc and never matches.
                    if (funcMethod.equals(item.mFunc)) {
                        // The resource icon and label are kept when the ad item has no icon;
                        // otherwise the ad item's icon, secondary text and primary text take over.
                        mAppItem = item;
                        if (adItem.icon != null) {
                            item.mIcon = adItem.icon;
                            item.mText = adItem.secondaryText;
                            item.mName = adItem.primaryText;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A length that is not a multiple of six yields no items, so pageCount below is 0 and
            // the pager has no pages.
            mItemDatas.clear();
        }
        ta.recycle();

        int colCount = res.getInteger(R.integer.menu_panel_pager_col_num);
        int rowCount = res.getInteger(R.integer.menu_panel_pager_row_num);
        // Both resource integers must be positive, because the division below throws for a zero
        // product.
        int pageItemNum = colCount * rowCount;

        // Ceiling division: with 4 columns and 2 rows each page holds 8 items, so 13 items give 13
        // / 8 = 1, plus 1 for the remainder, making 2 pages.
        int pageCount = mItemDatas.size() / pageItemNum;
        if (mItemDatas.size() % pageItemNum != 0) {
            pageCount += 1;
        }

        for (int i = 0; i < pageCount; i++) {
            MenuPage page = new MenuPage();
            ArrayList pageItems = new ArrayList();
            // Page i takes indices from i*n up to but not including (i+1)*n, capped at the list
            // size; with 13 items and n = 8 the second page gets indices 8 through 12, five items.
            for (int j = i * pageItemNum; j < (i + 1) * pageItemNum && j < mItemDatas.size(); j++) {
                pageItems.add(mItemDatas.get(j));
            }
            page.mDatas = pageItems;
            page.mId = i;
            mPageDatas.add(page);
        }

        mPagerAdapter = new MenuPagerAdapter(mContext, mPageDatas, rowCount);
        mPager.setAdapter(mPagerAdapter);
        mIndicator.setTotalPage(pageCount);
        mIndicator.setCurrentPage(0);
        mPager.setOnPageChangeListener(this);

        // A null background is set on each popup. The art emoji dismiss listener stops the panel,
        // pairing with the start call in menuFuncArtEmoji.
        mArtEmojiContainer = new PopupWindow(mContext);
        mArtEmojiContainer.setBackgroundDrawable(null);
        mArtEmojiContainer.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (mArtEmojiPanel != null) {
                    mArtEmojiPanel.stop();
                }
            }
        });

        mYanTextContainer = new PopupWindow(mContext);
        mYanTextContainer.setBackgroundDrawable(null);
        // Dismissing detaches the panel, pairing with the attach call in menuFuncYanText.
        mYanTextContainer.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (mYanTextPanel != null) {
                    mYanTextPanel.detach();
                }
            }
        });
        mFunnyMagicContainer = new PopupWindow(mContext);
        mFunnyMagicContainer.setBackgroundDrawable(null);
        mFunnyMagicContainer.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (mFunnyMagicPanel != null) {
                    mFunnyMagicPanel.detach();
                }
            }
        });
        //gif
        mGifContainer = new PopupWindow(mContext);
        // The gif popup's dismiss listener does nothing; onDestroy clears it.
        mGifContainer.setBackgroundDrawable(null);
        mGifContainer.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });

        //sticker
        mStickerPopupContainer = new PopupWindow(mContext);

        // No dismiss listener is set for the sticker popup.
        mStickerPopupContainer.setBackgroundDrawable(null);

        mLinkView.setOnClickListener(this);
    }

    private String getShowTipOnlineState(String showTipOnlineKey) {
        // TextUtils.isEmpty already treats null as empty, so a null or empty key returns null
        // without asking AdUpdateHelper.
        if (showTipOnlineKey != null && !TextUtils.isEmpty(showTipOnlineKey)) {
            return AdUpdateHelper.getOnlineState(mContext, showTipOnlineKey);
        }
        return null;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator's highlighted dot in step with the pager's selected page.
        mIndicator.setCurrentPage(position);
    }

    private void setupLinkText() {
    }

    /**
     * Runs after the fetch posted in onOpen completes. It changes the app item only when one
     * exists and mUseYhData is false.
     */
    @Override
    public void onIconFetchDone() {
        if (mAppItem == null) {
            Log.d(TAG, "don't have a app icon, we ignore the icon fetch event !!");
            return;
        }

        if (mUseYhData) {
            return;
        }

        // mAppIcon is stored before the icon check, so even if the drawable is unavailable a later
        // click on the app item still takes the launch or store branch.
        mAppIcon = mAppIconFetcher.getSuggestAppInfo();
        if (mAppIcon == null) {
            Log.w(TAG, "app fetcher don't have app info, ignore it !!");
            return;
        } else {
            Drawable icon = mAppIconFetcher.getIcon(mAppIcon.iconUrl);
            // The item is refreshed and the pager redrawn only when the fetcher returns a drawable
            // for the URL; otherwise the previous icon and text stay.
            if (icon != null) {
                mAppItem.mIcon = icon;
                mAppItem.mText = mAppIcon.title;
                mAppItem.mName = mAppIcon.packageName;
                mPager.updateIcon();
            }
        }
    }

    /**
     * getDeclaredMethod searches this class only and matches the single View parameter. An unknown
     * or null name throws inside the try, so the method returns null and the item has no function.
     */
    private Method getFuncMethod(String funcName) {
        Method funcMethod = null;
        try {
            funcMethod = MenuPanelContainer.class.getDeclaredMethod(funcName, FUNC_METHOD_PARAMS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return funcMethod;
    }

    public void setListener(MenuPanelContainerListener listener) {
        mListener = listener;
    }

    public void setInputService(InputMethodService inputService) {
        mInputService = inputService;
    }

    /**
     * Stores both ad entries; the icon entry is passed to the fetcher in onOpen and receives
     * app-item clicks in menuFuncApp.
     */
    public void setGiftEnv(YhAdsEntry adsEntry, YhAdsEntry adsIconEntry, PubNativeHelper pubNativeHelper) {
        mAdsEntry = adsEntry;
        mAdsIconEntry = adsIconEntry;
    }

    /**
     * Borrows the given anchor only long enough to size and show the art emoji popup, then
     * restores the previous anchor. The popup heights set by configView persist after the restore.
     */
    public void openArtEmoji(View anchor, int height) {
        View orgAnchor = mAnchor;
        configView(anchor, height);
        menuFuncArtEmoji(null);
        mAnchor = orgAnchor;
    }

    /**
     * Same pattern as openArtEmoji, but for the yan text popup.
     */
    public void openYanText(View anchor, int height) {
        View orgAnchor = mAnchor;
        configView(anchor, height);
        menuFuncYanText(null);
        mAnchor = orgAnchor;
    }

    /**
     * The anchor argument is not used for positioning: menuFuncSticker shows at mAnchor and uses
     * this view only to close a ToolBarIcon when the sticker panel exits.
     */
    public void openOrColseSticker(View anchor) {
        menuFuncSticker(anchor);
    }

    /**
     * A null anchor keeps the current one, so calling this with null and a new height only
     * resizes.
     */
    public void configView(View anchor, int height) {
        if (anchor != null) {
            mAnchor = anchor;
        }

        if (mArtEmojiContainer != null && mAnchor != null) {
            mArtEmojiContainer.setWidth(LayoutParams.MATCH_PARENT);
            // The first three popups are as tall as the anchor plus height and are shown at a
            // y-offset of minus the anchor height, so they cover the anchor. For example, anchor
            // 50 px and height 200 give a 250 px popup whose top lines up with the anchor's top.
            mArtEmojiContainer.setHeight(mAnchor.getHeight() + height);
        }

        if (mYanTextContainer != null && mAnchor != null) {
            mYanTextContainer.setWidth(LayoutParams.MATCH_PARENT);
            mYanTextContainer.setHeight(mAnchor.getHeight() + height);
        }

        if (mFunnyMagicContainer != null && mAnchor != null) {
            mFunnyMagicContainer.setWidth(LayoutParams.MATCH_PARENT);
            mFunnyMagicContainer.setHeight(mAnchor.getHeight() + height);
        }
        if (mGifContainer != null && mAnchor != null) {
            mGifContainer.setWidth(LayoutParams.MATCH_PARENT);
            // Gif and sticker popups take only the given height and drop below the anchor at
            // offset 0; a height of 0 or less keeps their previous height.
            if (height > 0) {
                mGifContainer.setHeight(height);
            }
        }
        if (mStickerPopupContainer != null && mAnchor != null) {
            mStickerPopupContainer.setWidth(LayoutParams.MATCH_PARENT);
            if (height > 0) {
                mStickerPopupContainer.setHeight(height);
            }
        }
    }

    /**
     * Each open returns to the first page without animation and re-reads the ad state, so changes
     * made while the panel was closed apply here.
     */
    public void onOpen() {
        mPager.setCurrentItem(0, false);

        mUseYhData = !AdStateHelper.isAdFree(mContext)
                && AdStateHelper.isYhEnabled(mContext);
        final AdItem adItem = AdStateHelper.getAppItem(mContext);
        mDefaultAppPkg = adItem.primaryText;

        if (mAppItem != null) {
            // The app item is reset to the ad item whenever its name differs, which also undoes a
            // fetched app shown during the previous open; here the icon is copied even when the ad
            // item has none.
            if (!adItem.primaryText.equals(mAppItem.mName)) {
                mAppItem.mIcon = adItem.icon;
                mAppItem.mText = adItem.secondaryText;
                mAppItem.mName = adItem.primaryText;
            }
        }

        if (mUseYhData && mAdsIconEntry != null) {
        }

        // The fetch runs with this as listener and calls back into onIconFetchDone.
        mAppIconFetcher.initData(mContext, mAdsIconEntry, mUseYhData);
        mAppIconFetcher.postFetchTask(this);
    }

    public void onClose() {
        // Cancels any pending fetch before cleaning, so a fetch that is still queued does not call
        // back after closing.
        mAppIconFetcher.clearFecthTask();
        mAppIconFetcher.clean();
        closeSubPanel();
    }

    /**
     * When a popup was just opened, mCloseBySubPanel is true and every dismiss here is skipped, so
     * the popup survives the menu panel closing. The flag is then reset, so the following call
     * dismisses whatever is showing.
     */
    public void closeSubPanel() {
        if (!mCloseBySubPanel && mArtEmojiContainer != null
                && mArtEmojiContainer.isShowing()) {
            mArtEmojiContainer.dismiss();
        }
        if (!mCloseBySubPanel && mYanTextContainer != null
                && mYanTextContainer.isShowing()) {
            mYanTextContainer.dismiss();
        }
        if (!mCloseBySubPanel && mFunnyMagicContainer != null
                && mFunnyMagicContainer.isShowing()) {
            mFunnyMagicContainer.dismiss();
        }
        if (!mCloseBySubPanel && mGifContainer != null
                && mGifContainer.isShowing()) {
            mGifContainer.dismiss();
        }
        if (!mCloseBySubPanel && mStickerPopupContainer != null
                && mStickerPopupContainer.isShowing()) {
            mStickerPopupContainer.dismiss();
        }

        mCloseBySubPanel = false;

        // Fresco's in-memory image caches are cleared on every call, whether or not any popup was
        // dismissed.
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    /**
     * Tears everything down: tip views, pages, the fetcher, then each popup window and its panel.
     * Afterwards the popup fields are null, so menuFunc* calls return early and configView sizes
     * nothing.
     */
    public void onDestroy() {

        for (MenuItem item : (ArrayList<MenuItem>) mItemDatas) {
            item.mIcon = null;
            // Tip views are keyed by item name, so both new-tip items and items that need an ads
            // flag are removed by that name.
            if (item.mShowNewTip) {
                TipManager.getInstance(mContext).removeTipView(item.mName);
            } else if (MenuPageView.needAdsFlag(item.mName)) {
                TipManager.getInstance(mContext).removeTipView(item.mName);
            }
        }

        for (MenuPage page : (ArrayList<MenuPage>) mPageDatas) {
            if (page != null) {
                page.clear();
            }
        }

        // Pages are emptied and the adapter is told before the item list is cleared, so the pager
        // stops showing the items before they go away.
        mPageDatas.clear();
        mPagerAdapter.notifyDataSetChanged();
        mItemDatas.clear();

        mAppIconFetcher.release();
        mAppIcon = null;
        mAppItem = null;

        // Each popup is dismissed before its panel is released, so the dismiss listeners still
        // find the panel and stop or detach it.
        if (mArtEmojiContainer != null) {
            mArtEmojiContainer.dismiss();
            mArtEmojiContainer = null;
        }

        if (mArtEmojiPanel != null) {
            mArtEmojiPanel.release();
            mArtEmojiPanel = null;
        }

        if (mYanTextContainer != null) {
            mYanTextContainer.dismiss();
            mYanTextContainer = null;
        }

        if (mYanTextPanel != null) {
            mYanTextPanel.release();
            mYanTextPanel = null;
        }

        if (mFunnyMagicContainer != null) {
            mFunnyMagicContainer.dismiss();
            mFunnyMagicContainer = null;
        }

        if (mFunnyMagicPanel != null) {
            mFunnyMagicPanel.release();
            mFunnyMagicPanel = null;
        }
        if (mGifContainer != null) {
            mGifContainer.dismiss();
            mGifContainer.setOnDismissListener(null);
            mGifContainer = null;
        }
        if (mGifPanel != null) {
            mGifPanel.setGifContainerListener(null);
            mGifPanel.release();
            mGifPanel = null;
        }
        if (mStickerPopupContainer != null) {
            mStickerPopupContainer.dismiss();
            mStickerPopupContainer.setOnDismissListener(null);
            mStickerPopupContainer = null;
        }
        if (mStickerPanel != null) {
            mStickerPanel.setStickerCategoriesContainerListener(null);
            mStickerPanel.release();
            mStickerPanel = null;
        }

        mAdsEntry = null;
        mAdsIconEntry = null;
    }

    /**
     * Re-queries the online state for every item with mShowNewTip, but asks TipManager only until
     * one answer is true. The pager icons are redrawn when at least one such item exists, and the
     * return value is whether any tip should show.
     */
    public boolean updateShowTip() {
        boolean tipShow = false;
        if (mItemDatas != null) {
            boolean isShowTipOnlineStateChecked = false;
            for (MenuItem item : (ArrayList<MenuItem>)mItemDatas) {
                if (item != null && item.mShowNewTip) {
                    isShowTipOnlineStateChecked = true;
                    item.mShowNewTipOnlineState = getShowTipOnlineState(item.mShowNewTipOnlineKey);
                    if (!tipShow) {
                        tipShow = TipManager.getInstance(mContext).shouldShowTip(item.mName, item.mUpdateShowNewTip, item.mShowNewTipOnlineState);
                    }
                }
            }
            if (isShowTipOnlineStateChecked && mPager != null) {
                mPager.updateIcon();
            }
        }
        return tipShow;
    }

    /**
     * Unlike updateShowTip, this uses the cached online states, refreshes no icons and stops at
     * the first item whose tip should show.
     */
    public boolean needTip() {
		if (mItemDatas != null&&mContext != null) {
			for (MenuItem item : (ArrayList<MenuItem>)mItemDatas) {
				if (item != null) {
					if (item.mShowNewTip && TipManager.getInstance(mContext).shouldShowTip(item.mName, item.mUpdateShowNewTip, item.mShowNewTipOnlineState)) {
						return true;
					}
				}
			}
		}
		
		return false;
	}

    /**
     * Hides the keyboard window after launching an activity so the launched screen is not covered.
     */
    private void closeInputMethod() {
        if (mInputService != null) {
            mInputService.hideWindow();
        }
    }

    @Override
    public void onClick(View v) {
        // Matches by identity against the link view and each popup's bottom-bar buttons. Button
        // fields stay null until their popup is first inflated, and equals(null) is false, so
        // those branches cannot match earlier. Art emoji buttons report through EmojiClickTracker;
        // yan text and funny magic report through ClickReporter with their panel name.
        if (v.equals(mLinkView)) {
            onTextLinkClick();
        } else if (v.equals(mArtEmojiBtnKeyBoardLeft)) {
            onKeyboradClick();
            EmojiClickTracker.trackButtonClick(mContext, LABEL_BTN_KEYBOARD_LEFT);
        } else if (v.equals(mArtEmojiBtnKeyBoardRight)) {
            onKeyboradClick();
            EmojiClickTracker.trackButtonClick(mContext, LABEL_BTN_KEYBOARD_RIGHT);
        } else if (v.equals(mArtEmojiBtnEmoji)) {
            onEmojiClick();
            EmojiClickTracker.trackButtonClick(mContext, LABEL_BTN_EMOJI);
        } else if (v.equals(mArtEmojiBtnYanText)) {
            onYanTextClick();
            EmojiClickTracker.trackButtonClick(mContext, LABEL_BTN_EMOTICONS);
        } else if (v.equals(mYanTextBtnKeyBoardLeft)) {
            onKeyboradClick();
            ClickReporter.reportButtonClick(mContext, "yan_text", LABEL_BTN_KEYBOARD_LEFT);
        } else if (v.equals(mYanTextBtnKeyBoardRight)) {
            onKeyboradClick();
            ClickReporter.reportButtonClick(mContext, "yan_text", LABEL_BTN_KEYBOARD_RIGHT);
        } else if (v.equals(mYanTextBtnEmoji)) {
            onEmojiClick();
            ClickReporter.reportButtonClick(mContext, "yan_text", LABEL_BTN_EMOJI);
        } else if (v.equals(mYanTextBtnArtEmoji)) {
            onArtEmojiClick();
            ClickReporter.reportButtonClick(mContext, "yan_text", LABEL_BTN_ART_EMOJI);
        } else if (v.equals(mFunnyMagicBtnKeyBoardLeft)) {
            onKeyboradClick();
            ClickReporter.reportButtonClick(mContext, "funny_magic", LABEL_BTN_KEYBOARD_LEFT);
        } else if (v.equals(mFunnyMagicBtnKeyBoardRight)) {
            onKeyboradClick();
            ClickReporter.reportButtonClick(mContext, "funny_magic", LABEL_BTN_KEYBOARD_RIGHT);
        } else if (v.equals(mFunnyMagicBtnArtEmoji)) {
            onArtEmojiClick();
            ClickReporter.reportButtonClick(mContext, "funny_magic", LABEL_BTN_ART_EMOJI);
        } else if (v.equals(mFunnyMagicBtnYanText)) {
            onYanTextClick();
            ClickReporter.reportButtonClick(mContext, "funny_magic", LABEL_BTN_EMOTICONS);
        }
    }

    /**
     * Leaves the emoji palettes for the alphabet keyboard, then dismisses whichever of the five
     * popups is showing.
     */
    private void onKeyboradClick() {
        KeyboardSwitcher switcher = KeyboardSwitcher.getInstance();
        if (switcher.isShowingEmojiPalettes()) {
            switcher.setAlphabetKeyboard();
        }
        if (mArtEmojiContainer != null && mArtEmojiContainer.isShowing()) {
            mArtEmojiContainer.dismiss();
        }
        if (mYanTextContainer != null && mYanTextContainer.isShowing()) {
            mYanTextContainer.dismiss();
        }
        if (mFunnyMagicContainer != null && mFunnyMagicContainer.isShowing()) {
            mFunnyMagicContainer.dismiss();
        }
        if (mGifContainer != null && mGifContainer.isShowing()) {
            mGifContainer.dismiss();
        }
        if (mStickerPopupContainer != null
                && mStickerPopupContainer.isShowing()) {
            mStickerPopupContainer.dismiss();
        }
    }

    /**
     * Dismisses the yan text, funny magic and gif popups but not the sticker popup, then opens art
     * emoji at the current mAnchor.
     */
    private void onArtEmojiClick() {
        if (mYanTextContainer != null && mYanTextContainer.isShowing()) {
            mYanTextContainer.dismiss();
        }
        if (mFunnyMagicContainer != null && mFunnyMagicContainer.isShowing()) {
            mFunnyMagicContainer.dismiss();
        }
        if (mGifContainer != null && mGifContainer.isShowing()) {
            mGifContainer.dismiss();
        }
        menuFuncArtEmoji(null);
    }

    /**
     * Mirrors onArtEmojiClick: it dismisses art emoji, funny magic and gif before opening yan
     * text.
     */
    private void onYanTextClick() {
        if (mArtEmojiContainer != null && mArtEmojiContainer.isShowing()) {
            mArtEmojiContainer.dismiss();
        }
        if (mFunnyMagicContainer != null && mFunnyMagicContainer.isShowing()) {
            mFunnyMagicContainer.dismiss();
        }
        if (mGifContainer != null && mGifContainer.isShowing()) {
            mGifContainer.dismiss();
        }
        menuFuncYanText(null);
    }

    /**
     * Dismisses only the art emoji and yan text popups before switching the keyboard to emoji.
     */
    private void onEmojiClick() {
        if (mArtEmojiContainer.isShowing()) {
            mArtEmojiContainer.dismiss();
        }
        if (mYanTextContainer.isShowing()) {
            mYanTextContainer.dismiss();
        }
        KeyboardSwitcher.getInstance().setEmojiKeyboard();
    }

    /**
     * Called by the art emoji panel; it closes that popup and the yan text popup but leaves the
     * menu panel and the other popups alone.
     */
    @Override
    public void requestClose() {
        if (mArtEmojiContainer != null) {
            mArtEmojiContainer.dismiss();
        }
        if (mYanTextContainer != null && mYanTextContainer.isShowing()) {
            mYanTextContainer.dismiss();
        }
    }

    @Override
    public void requestCloseContainer() {
        if (mInputService != null) {
            mInputService.hideWindow();
        }
    }

    @Override
    public void onArtEmojiClick(String artEmoji) {
    }

    /**
     * Opens the more-apps screen from the link text, reports the click under "quickmenu", then
     * hides the keyboard.
     */
    private void onTextLinkClick() {
        Intent intent = new Intent(mContext, MoreAppActivity.class);
        AppLinkUtils.launchActivityFromToolBar(mContext, intent);
        AdUpdateHelper.reportClick(mContext, "quickmenu", "myself");
        closeInputMethod();
    }

    /**
     * Like every menuFunc method, this is reached only through the name stored in the typed array,
     * so renaming it breaks the menu entry that names it. The View argument is unused here.
     */
    public void menuFuncTheme(View v) {
        Intent intent = new Intent(mContext, NewThemeActivity.class);
        AppLinkUtils.launchActivityFromToolBar(mContext, intent);
        closeInputMethod();
    }

    public void menuFuncSetting(View v) {
        Intent intent = new Intent(mContext, SettingsActivity.class);
        AppLinkUtils.launchActivityFromToolBar(mContext, intent);
        closeInputMethod();
    }

    public void menuFuncColor(View v) {
        SettingsFragment.switchColorThemeSettingNew(mContext);
        closeInputMethod();
    }

    public void menuFuncFont(View v) {
        SettingsFragment.switchFontsettingNew(mContext);
        closeInputMethod();
    }

    public void menuFuncWallpaper(View v) {
        SettingsFragment.switchWallpaperSettingNew(mContext);
        closeInputMethod();
    }

    public void menuFuncRate(View v) {
        // Opens the store page for this app's own package.
        AdUpdateHelper.openStore(mContext, mContext.getPackageName());
        closeInputMethod();
    }

    /**
     * Only hides the input window.
     */
    public void menuFuncLucky(View v) {
        closeInputMethod();
    }

    /**
     * The do-while(false) acts as a block that can be left early with break. With mUseYhData set,
     * a click opens the gift ad entry. With a fetched app, the resolved package is launched if it is
     * installed; otherwise the store opens for the install package. The input window is hidden
     * only in the fallback branch.
     */
    public void menuFuncApp(View v) {
        do {
            if (mUseYhData) {
                if (mAdsIconEntry != null) {
                    mAdsIconEntry.onClickAds();
                }
                break;
            }

            if (mAppIcon != null) {
                final String installPkg = mAppIcon.packageName;
                // The resolved name is used for the installed check and the launch, while the
                // store is opened for the original package name.
                final String pkg = AdStateHelper.resolvePackage(installPkg);
                Log.d(TAG, "click app: pkg=" + pkg + ", installPkg=" + installPkg);

                if (AdUpdateHelper.isInstalled(mContext, pkg)) {
                    AppLinkUtils.launchAppMainActivity(mContext, pkg);
                    AdStateHelper.markLaunched(mContext, pkg);
                } else {
                    AdUpdateHelper.openStore(mContext, installPkg);
                }
            } else {
                Intent intent
                        = new Intent(mContext, MoreAppActivity.class);
                AppLinkUtils.launchActivityFromToolBar(mContext, intent);
                closeInputMethod();
            }
        } while (false);

    }

    public void menuFuncShare(View v) {
        // The share intent is assembled by AppLinkUtils and launched the same way as the settings
        // screens.
        Intent intent = AppLinkUtils.assembleShareIntent(mContext);
        AppLinkUtils.launchActivityFromToolBar(mContext, intent);
        closeInputMethod();
    }

    public void menuFuncFacebook(View v) {
        Intent intent = AppLinkUtils.assembleFacebookIntent(mContext);
        AppLinkUtils.launchActivityFromToolBar(mContext, intent);
        closeInputMethod();
    }

    public void menuFuncColorEmoji(View v) {
        Intent intent = new Intent(mContext, EmojiPluginActivity.class);
        AppLinkUtils.launchActivityFromToolBar(mContext, intent);
        closeInputMethod();
    }

    /**
     * On first call it inflates the container, takes the panel by the panel_container id, and
     * registers this object on the four bottom-bar buttons so onClick can tell them apart. Later
     * calls reuse that content. A popup that is already showing is left as it is.
     */
    public void menuFuncArtEmoji(View v) {
        if (mArtEmojiContainer == null) {
            return;
        }

        if (mArtEmojiPanel == null) {
            Resources res = mContext.getResources();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View containerView = inflater.inflate(LayoutRes.menu_artemoji_container, null);
            mArtEmojiPanel = (ArtEmojiPanel) containerView
                    .findViewById(ResourceIds.panel_container);
            mArtEmojiPanel.setListener(this);
            mArtEmojiPanel.setInputService(mInputService);

            mArtEmojiPanel.setDrawables(
                    res.getDrawable(R.drawable.tool_bar_panel_icon_back),
                    res.getDrawable(R.drawable.tool_bar_icon_bk),
                    res.getDrawable(R.drawable.art_emoji_img_bk_color),
                    res.getDrawable(R.drawable.ic_loading),
                    res.getDrawable(R.drawable.ic_load_error));
            mArtEmojiPanel.setAppId(LatinApplication.getArtEmojiId());
            mArtEmojiBtnKeyBoardLeft = containerView.findViewById(ResourceIds.bottom_bar_tokeyborad);
            mArtEmojiBtnKeyBoardRight = containerView.findViewById(ResourceIds.bottom_bar_tokeyborad2);
            mArtEmojiBtnEmoji = containerView.findViewById(ResourceIds.bottom_bar_toemoji);
            mArtEmojiBtnYanText = containerView.findViewById(ResourceIds.bottom_bar_toyantext);


            mArtEmojiBtnKeyBoardLeft.setOnClickListener(this);
            mArtEmojiBtnKeyBoardRight.setOnClickListener(this);
            mArtEmojiBtnEmoji.setOnClickListener(this);
            mArtEmojiBtnYanText.setOnClickListener(this);

            mArtEmojiContainer.setContentView(containerView);
        }

        if (!mArtEmojiContainer.isShowing()) {
            mCloseBySubPanel = true;
            // mAnchor must be non-null here. Offsetting by minus its height puts the popup's top
            // at the anchor's top, matching the height set in configView.
            int offsetY = -mAnchor.getHeight();
            int offsetx = 0;
            mArtEmojiContainer.showAsDropDown(mAnchor, offsetx, offsetY);
            // The panel starts only when the popup is newly shown; the dismiss listener stops it
            // again.
            mArtEmojiPanel.start();
            // The listener is told to close the menu panel after the popup is shown, with
            // mCloseBySubPanel already set.
            if (mListener != null) {
                mListener.requestClosePanel();
            }
        }
    }

    public void menuFuncYanText(View v) {
        if (mYanTextContainer == null) {
            return;
        }
        if (mYanTextPanel == null) {
            Resources res = mContext.getResources();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View containerView = inflater.inflate(LayoutRes.menu_yantext_container, null);
            // Uses 400 px when the window service is unavailable; otherwise it uses the default
            // display width in pixels.
            int screenWidth = 400;
            if (mContext.getSystemService(Context.WINDOW_SERVICE) != null) {
                screenWidth = ((WindowManager) mContext
                        .getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getWidth();
            }
            mYanTextPanel = (YanTextPanel) containerView.findViewById(ResourceIds.panel_container);

            // Uses the internal yan text list and the "yan_text" name, the same name used when
            // reporting its bottom-bar clicks.
            mYanTextPanel.init(screenWidth,
                    R.array.yantext_internal_list,
                    "com.lantavel.yantext",
                    LatinApplication.getYanTextId(),
                    "yan_text", res.getDimension(DimenIds.yantext_size));
            // Registered once when the panel is created. A close request dismisses only this
            // popup, and a tapped item is committed to the current editor with the cursor placed
            // after it.
            mYanTextPanel.setYanTextPanelListener(new YanTextPanelListener() {

                @Override
                public void requestCloseContainer() {
                    if (mYanTextContainer != null
                            && mYanTextContainer.isShowing()) {
                        mYanTextContainer.dismiss();
                    }
                }

                @Override
                public void itemOnClickListener(String emoticons) {
                    if (mInputService != null && mInputService.getCurrentInputConnection() != null) {
                        mInputService.getCurrentInputConnection().commitText(emoticons, 1);
                    }
                }
            });

            mYanTextPanel.setDrawables(
                    res.getDrawable(R.drawable.tool_bar_panel_icon_back),
                    res.getDrawable(R.drawable.tool_bar_icon_bk),
                    res.getDrawable(R.drawable.art_emoji_img_bk_color),
                    res.getDrawable(R.drawable.ic_loading),
                    res.getDrawable(R.drawable.ic_load_error));

            mYanTextBtnKeyBoardLeft = containerView.findViewById(ResourceIds.bottom_bar_tokeyborad);
            mYanTextBtnKeyBoardRight = containerView.findViewById(ResourceIds.bottom_bar_tokeyborad2);
            mYanTextBtnEmoji = containerView.findViewById(ResourceIds.bottom_bar_toemoji);
            // Unlike the art emoji panel, this one has an art emoji button and no yan text button.
            mYanTextBtnArtEmoji = containerView.findViewById(ResourceIds.bottom_bar_toartemoji);

            mYanTextBtnKeyBoardLeft.setOnClickListener(this);
            mYanTextBtnKeyBoardRight.setOnClickListener(this);
            mYanTextBtnEmoji.setOnClickListener(this);
            mYanTextBtnArtEmoji.setOnClickListener(this);

            mYanTextContainer.setContentView(containerView);
        }
        if (!mYanTextContainer.isShowing()) {
            int offsetY = -mAnchor.getHeight();
            int offsetx = 0;
            mCloseBySubPanel = true;
            mYanTextContainer.showAsDropDown(mAnchor, offsetx, offsetY);
            // attach runs only when the popup is newly shown and pairs with detach in the dismiss
            // listener.
            mYanTextPanel.attach();
            if (mListener != null) {
                mListener.requestClosePanel();
            }
        }
    }

    /**
     * Same lazy build and show sequence as menuFuncYanText, but with the funny magic list, size
     * and report name, and with art emoji and yan text buttons instead.
     */
    public void menuFuncFunnyMagic(View v) {
        if (mFunnyMagicContainer == null) {
            return;
        }
        if (mFunnyMagicPanel == null) {
            Resources res = mContext.getResources();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View containerView = inflater.inflate(LayoutRes.menu_funnymagic_container, null);
            int screenWidth = 400;
            if (mContext.getSystemService(Context.WINDOW_SERVICE) != null) {
                screenWidth = ((WindowManager) mContext
                        .getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getWidth();
            }
            mFunnyMagicPanel = (YanTextPanel) containerView
                    .findViewById(ResourceIds.panel_container);

            mFunnyMagicPanel.init(screenWidth,
                    R.array.funny_magic_internal_list,
                    "com.lantavel.funnymagic",
                    LatinApplication.getFunnyMagicId(),
                    "funny_magic",
                    res.getDimension(DimenIds.funny_magic_size));
            mFunnyMagicPanel
                    .setYanTextPanelListener(new YanTextPanelListener() {

                        @Override
                        public void requestCloseContainer() {
                            if (mFunnyMagicContainer != null
                                    && mFunnyMagicContainer.isShowing()) {
                                mFunnyMagicContainer.dismiss();
                            }
                        }

                        @Override
                        public void itemOnClickListener(String emoticons) {
                            if (mInputService != null && mInputService.getCurrentInputConnection() != null) {
                                mInputService.getCurrentInputConnection().commitText(emoticons, 1);
                            }
                        }
                    });


            mFunnyMagicPanel.setDrawables(
                    res.getDrawable(R.drawable.tool_bar_panel_icon_back),
                    res.getDrawable(R.drawable.tool_bar_icon_bk),
                    res.getDrawable(R.drawable.art_emoji_img_bk_color),
                    res.getDrawable(R.drawable.ic_loading),
                    res.getDrawable(R.drawable.ic_load_error));

            mFunnyMagicBtnKeyBoardLeft = containerView.findViewById(ResourceIds.bottom_bar_tokeyborad);
            mFunnyMagicBtnKeyBoardRight = containerView.findViewById(ResourceIds.bottom_bar_tokeyborad2);
            mFunnyMagicBtnArtEmoji = containerView.findViewById(ResourceIds.bottom_bar_toartemoji);
            mFunnyMagicBtnYanText = containerView.findViewById(ResourceIds.bottom_bar_toyantext);


            mFunnyMagicBtnKeyBoardLeft.setOnClickListener(this);
            mFunnyMagicBtnKeyBoardRight.setOnClickListener(this);
            mFunnyMagicBtnArtEmoji.setOnClickListener(this);
            mFunnyMagicBtnYanText.setOnClickListener(this);

            mFunnyMagicContainer.setContentView(containerView);
        }
        if (!mFunnyMagicContainer.isShowing()) {
            int offsetY = -mAnchor.getHeight();
            int offsetx = 0;
            mCloseBySubPanel = true;
            mFunnyMagicContainer.showAsDropDown(mAnchor, offsetx, offsetY);
            mFunnyMagicPanel.attach();
            if (mListener != null) {
                mListener.requestClosePanel();
            }
        }
    }

    public void menuFuncGif(View v) {
        if (mGifContainer == null) {
            return;
        }
        if (mGifPanel == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup containerView = (ViewGroup) inflater.inflate(LayoutRes.menu_gif_container, null);

            mGifPanel = (GifContainer) containerView.findViewById(ResourceIds.panel_container);
            // Categories are refreshed once at creation and again on every show below.
            mGifPanel.refreshCategories();
            mGifPanel.setGifContainerListener(new GifCategoryListener() {
                @Override
                public void onGifCategoryClick(StickerGroup category) {
                    // Tracks the clicked category by its name.
                    CategoryClickTracker.trackClick(getContext().getApplicationContext(), category.name);
                }

                @Override
                public void onGifItemClick(View view, final GifData gif, boolean isLongClick) {
                    if (mInputService != null && mInputService.getCurrentInputConnection() != null) {
                        // A gif is inserted as its text form through commitText, not as an image.
                        mInputService.getCurrentInputConnection().commitText(gif.text.toString(), 1);
                    }
                }

                @Override
                public void onExit() {
                    if (mGifContainer != null
                            && mGifContainer.isShowing()) {
                        mGifContainer.dismiss();
                    }
                }
            });

            mGifContainer.setContentView(containerView);
        }
        if (!mGifContainer.isShowing()) {
            mCloseBySubPanel = true;
            // Gif and sticker popups use zero offsets, so they hang below the anchor instead of
            // covering it.
            int offsetY = 0;
            int offsetx = 0;

            mGifContainer.showAsDropDown(mAnchor, offsetx, offsetY);

            if (mListener != null) {
                mListener.requestClosePanel();
            }
            if (mGifPanel != null) {
                mGifPanel.refreshCategories();
            }
        }
    }

    public void menuFuncSticker(final View view) {
        if (mStickerPopupContainer == null) {
            return;
        }

        // The listener is created only with the panel, so the view captured for onExit is the one
        // from the first call; views passed on later calls are ignored.
        if (mStickerPanel == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup containerView = (ViewGroup) inflater.inflate(LayoutRes.menu_sticker_container, null);

            mStickerPanel = (StickerCategoriesContainer) containerView.findViewById(ResourceIds.panel_container);

            mStickerPanel.setStickerCategoriesContainerListener(new StickerCategoryListener() {
                @Override
                public void onStickerCategoryClick(StickerPageData category) {
                }

                @Override
                public void onStickerItemClick(View view, final GifSticker gifSticker, boolean isLongClick) {
                    // Items without a uri are ignored. The target package comes from the focused
                    // editor's info.
                    if (mInputService != null && gifSticker.uri != null) {
                        String thridPartPackageName = mInputService.getCurrentInputEditorInfo().packageName;
                        // inline base64 images are shared as a file to the target app, anything else is committed as text
                        if (!gifSticker.uri.toString().startsWith("data:image/*;base64,")
                                || thridPartPackageName == null || thridPartPackageName.isEmpty()) {
                            mInputService.getCurrentInputConnection().commitText(gifSticker.uri.toString(), 1);
                            return;
                        }

                        // Strips the data prefix and decodes the rest into bytes; the cache file
                        // is written from that stream.
                        String base64Str = gifSticker.uri.toString().replace("data:image/*;base64,", "");
                        byte[] image = Base64.decode(base64Str, Base64.DEFAULT);
                        ByteArrayInputStream iconIS = new ByteArrayInputStream(image);

                        File stickerLocalFile = StickerLoader.saveToCache(mInputService, iconIS);
                        // When the bytes cannot be cached, the click does nothing.
                        if (stickerLocalFile == null) {
                            return;
                        }
                        // The cached file is shared through this app's file provider.
                        Uri stickerLocalUri = FileProvider.getUriForFile(mInputService,
                                mInputService.getPackageName() + ".stickers", stickerLocalFile);

                        // The send intent targets the editor's own package. NEW_TASK is needed to
                        // start an activity from the input service, and the read grant lets that
                        // app open the content URI; a failed start shows a short error toast.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.setPackage(thridPartPackageName);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM, stickerLocalUri);
                        try {
                            mInputService.startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(MenuPanelContainer.this.getContext(), R.string.sticker_share_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onExit() {
                    if (mStickerPopupContainer != null && mStickerPopupContainer.isShowing()) {
                        mStickerPopupContainer.dismiss();
                        // When the popup was opened from a toolbar icon, the icon is also told to
                        // close its panel.
                        if (view != null && view instanceof ToolBarIcon) {
                            ((ToolBarIcon) view).requestClosePanel();
                        }
                    }

                }
            });

            mStickerPopupContainer.setContentView(containerView);
        }
        // The sticker panel is refreshed before each show, then shown below mAnchor.
        if (!mStickerPopupContainer.isShowing()) {
            final int offsetY = 0;
            final int offsetX = 0;
            mCloseBySubPanel = true;
            mStickerPanel.refresh();
            mStickerPopupContainer.showAsDropDown(mAnchor, offsetX, offsetY);
            if (mListener != null) {
                mListener.requestClosePanel();
            }
        }
    }

    /**
     * Implemented by the owner of this view. It is called right after any popup becomes visible,
     * while mCloseBySubPanel is true.
     */
    public interface MenuPanelContainerListener {
        void requestClosePanel();
    }
}
