/*
 * Shows a poster group, theme rows and an optional ads row as a vertical list, and feeds the
 * adapter a flat list of rows. Setters replace or edit the poster and theme lists, then
 * rebuildItems regroups them into ModuleGroup rows in itemList. The adapter received itemList at
 * construction and reads it after notifyDataSetChanged. onMeasure derives one cell's width and
 * height from the measured width, the two columns, the theme background's padding and themeRatio,
 * then passes them to the adapter. Clicks and ad events from the adapter come back through the
 * ThemeAdapterCallback methods and are forwarded to an optional ThemeListListener2.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.ModuleGroup;
import com.lantavel.common.remotemodule.core.data.PosterAds;
import com.lantavel.common.remotemodule.core.data.SuggestList;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.drawable.ItemTitleStyle;
import com.lantavel.common.remotemodule.ui.RemoteDimens;
import com.privirix.theme.whiteblue.R;
import com.lantavel.common.remotemodule.ui.fetchstats.FetchStatsManager;

import java.util.ArrayList;

public class CompatListView extends ListView implements ThemeAdapterCallback {
    /**
     * Set to 2 in init; onMeasure divides the usable width by it, and rebuildItems pairs themes
     * two per row to match.
     */
    private int columnCount;
    /**
     * Cell size derived in onMeasure and pushed to the adapter through setSpacing.
     */
    private int itemWidth, itemHeight;
    /**
     * The same Rect is reused on each measure pass: filled from themeBackground's padding, or
     * zeroed when there is no background.
     */
    private Rect themePadding;
    /**
     * themeRatio is the width-over-height of a theme cell's content area and is used only in
     * onMeasure; posterRatio goes to the adapter as its image ratio.
     */
    private float themeRatio, posterRatio;
    private Drawable themeBackground, posterBackground;
    /**
     * itemList is the flat row list the adapter holds; themeList and posterList are the sources it
     * is rebuilt from.
     */
    private ArrayList itemList, themeList, posterList;
    private ThemeListAdapter2 adapter;
    private AdsInfo adsInfo;
    /**
     * Static, so every instance shares it: the index of the theme row that the ads row follows,
     * where 1 means after the second theme row.
     */
    private static int adsPosition = 1;
    private static int adsLayoutId = 0;

    private ThemeListListener2 listener;
    private Context context;
    private boolean needTitle, needInstalled;
    /**
     * Null when image fetch statistics are off; the two stats getters then return -99.
     */
    private FetchStatsManager imageFetchStats;

    private Drawable loadingBackground = null;
    private Drawable loadingIcon = null;
    private Drawable loadErrorIcon = null;

    public CompatListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public CompatListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * Reads default ratios from float resources, then overrides them with XML attributes when
     * attrs is present. The adapter is built last because it takes the drawables and flags read
     * here. It is also registered as the recycler listener, so it is told when row views are
     * recycled.
     */
    private void init(Context context, AttributeSet attrs) {
        Resources resources = getResources();
        TypedValue dimenValue = new TypedValue();
        // Passing true resolves resource references, so getFloat reads the final float value.
        resources.getValue(RemoteDimens.remote_theme_ratio, dimenValue, true);
        float defaultThemeRatio = dimenValue.getFloat();
        resources.getValue(RemoteDimens.remote_theme_poster_ratio, dimenValue, true);
        float defaultPosterRatio = dimenValue.getFloat();

        if (attrs != null) {
            // parse attrs
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CompatListView, 0, 0);
            themeRatio = ta.getFloat(R.styleable.CompatListView_compatThemeRatio, defaultThemeRatio);
            posterRatio = ta.getFloat(R.styleable.CompatListView_compatPosterRatio, defaultPosterRatio);
            themeBackground = ta.getDrawable(R.styleable.CompatListView_compatThemeBk);
            posterBackground = ta.getDrawable(R.styleable.CompatListView_compatPosterBk);
            loadingBackground = ta.getDrawable(R.styleable.CompatListView_compatLoadingBk);
            loadingIcon = ta.getDrawable(R.styleable.CompatListView_compatLoadingIcon);
            loadErrorIcon = ta.getDrawable(R.styleable.CompatListView_compatLoadErrorIcon);

            boolean needImageFetchStats = ta.getBoolean(R.styleable.CompatListView_compatNeedFetchStats, false);
            needTitle = ta.getBoolean(R.styleable.CompatListView_compatNeedTitle, true);
            needInstalled = ta.getBoolean(R.styleable.CompatListView_compatNeedInstalled, true);
            if (needImageFetchStats) {
                imageFetchStats = new FetchStatsManager();
            } else {
                imageFetchStats = null;
            }

            // The TypedArray must not be read after recycle, so every attribute is read above this
            // line.
            ta.recycle();
        } else {
            themeRatio = defaultThemeRatio;
            posterRatio = defaultPosterRatio;
            themeBackground = null;
            posterBackground = null;
            loadingBackground = null;
            loadingIcon = null;
            loadErrorIcon = null;
            needTitle = true;
            needInstalled = true;
            imageFetchStats = null;
        }
        themePadding = new Rect();

        // The adapter receives the application context, not the context passed to the constructor.
        this.context = context.getApplicationContext();
        columnCount = 2;

        itemList = new ArrayList();
        themeList = new ArrayList();
        posterList = new ArrayList();

        // ThemeFragment.useNewLayout is read only here, so changing it later does not swap the
        // adapter of an existing view.
        if (ThemeFragment.useNewLayout) {
            adapter = new RemoteItemAdapter(this.context, itemList,
                    posterBackground, themeBackground,
                    loadingBackground, loadingIcon, loadErrorIcon,
                    needTitle, needInstalled, imageFetchStats
            );
        } else {
            adapter = new ThemeListAdapter3(this.context, itemList,
                    posterBackground, themeBackground,
                    loadingBackground, loadingIcon, loadErrorIcon,
                    needTitle, needInstalled, imageFetchStats
            );
        }
        adapter.setImageRatio(posterRatio);
        adapter.setListener(this);
        setAdapter(adapter);

        // Passing the adapter here requires it to implement AbsListView.RecyclerListener.
        setRecyclerListener(adapter);
        setDivider(null);
    }

    /**
     * Empties all three lists and notifies the adapter before releasing it, so the list shows no
     * rows. The adapter is then dropped, and every later setter skips its adapter call. The lists
     * stay allocated, so set and add calls still rebuild itemList.
     */
    public void release() {
        itemList.clear();
        themeList.clear();
        posterList.clear();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter.release();
            adapter = null;
        }

        setRecyclerListener(null);
        if (imageFetchStats != null) {
            imageFetchStats.clearSamples();
            imageFetchStats = null;
        }
        loadingBackground = null;
        loadErrorIcon = null;
        loadingIcon = null;
        imageFetchStats = null;
    }


    /**
     * Runs the normal ListView measure first so getMeasuredWidth is valid. Example: width 1080, no
     * list padding, background padding 10 on each side, themeRatio 0.5. itemWidth = 1080 / 2 =
     * 540; the content width is 540 - 20 = 520; 520 / 0.5 = 1040; adding 20 of vertical padding
     * gives itemHeight 1060.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The negated comparison makes zero, negative and NaN ratios all skip sizing.
        if (!(themeRatio > 0)) {
            return;
        }

        if (themeBackground != null) {
            themeBackground.getPadding(themePadding);
        } else {
            themePadding.set(0, 0, 0, 0);
        }

        int measuredWidth = getMeasuredWidth();
        int columnCount = this.columnCount;

        // A zero measured width leaves the previous cell size and the adapter's spacing unchanged.
        if (measuredWidth > 0 && columnCount >= 1) {
            itemWidth = (getMeasuredWidth()
                    - (getPaddingLeft() + getPaddingRight())
            ) / columnCount;

            itemWidth -= 0;
            itemHeight = itemWidth - (themePadding.left + themePadding.right);
            // The compound assignment divides in float and truncates the result back to int.
            itemHeight /= themeRatio;
            itemHeight += themePadding.top + themePadding.bottom;

            if (adapter != null) {
                adapter.setSpacing(itemWidth, itemHeight);
            }
        }
    }

    /**
     * Arguments are poster first, then theme. requestLayout makes onMeasure run again, which
     * re-reads the new theme background's padding.
     */
    public void setBackgrounds(Drawable poster, Drawable theme) {
        themeBackground = theme;
        posterBackground = poster;

        if (adapter != null) {
            adapter.setPosterDrawables(posterBackground, themeBackground);
        }

        requestLayout();
        invalidate();
    }

    public void setDefaultDrawables(Drawable adsIcon, Drawable appIcon, Drawable downloaded, Drawable freeDownload) {
        if (adapter != null) {
            adapter.setItemDrawables(adsIcon, appIcon, downloaded, freeDownload);
        }

        requestLayout();
        invalidate();
    }

    public void setTypefaceListener(ItemTitleStyle typefaceListener) {
        if (adapter != null) {
            adapter.setStyleConfig(typefaceListener);
        }
    }

    public void setItemSize(int width, int height) {
        if (adapter != null) {
            adapter.setTextColors(width, height);
        }

        requestLayout();
        invalidate();
    }

    /**
     * Only stored here; the measure pass that requestLayout triggers recomputes the cell height
     * from it.
     */
    public void setThemeRatio(float ratio) {
        themeRatio = ratio;

        requestLayout();
        invalidate();
    }

    public void setPosterRatio(float ratio) {
        posterRatio = ratio;

        if (adapter != null) {
            adapter.setImageRatio(posterRatio);
        }

        requestLayout();
        invalidate();
    }

    /**
     * Counts flat rows, including the poster and ads rows, not individual themes.
     */
    public int getItemCount() {
        return (itemList == null) ? 0 : itemList.size();
    }

    public int getThemeCount() {
        return (themeList == null) ? 0 : themeList.size();
    }

    public int getPosterCount() {
        return (posterList == null) ? 0 : posterList.size();
    }

    /**
     * Copies the entries into the existing posterList, so later changes to the caller's list do
     * not reach the view. A null list makes addAll throw NullPointerException.
     */
    public void setPosterList(ArrayList list) {
        if (posterList != null) {
            posterList.clear();
            posterList.addAll(list);
            rebuildItems();

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setThemeInfoList(ArrayList list) {
        if (themeList != null) {
            themeList.clear();
            themeList.addAll(list);
            rebuildItems();

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Setting null removes the ads row at this rebuild.
     */
    public void setAdsInfo(AdsInfo info) {
        adsInfo = info;
        rebuildItems();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The wrapper is created fresh on each call and is handed only to the adapter.
     */
    public void setPosterAdsInfo(SuggestList posterAdsInfo) {
        PosterAds posterAds = new PosterAds();
        posterAds.suggestList = posterAdsInfo;

        if (adapter != null) {
            adapter.setPosterAds(posterAds);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Null or empty input changes nothing and skips the notify.
     */
    public void addThemeInfoList(ArrayList infoList) {
        if (infoList != null && !infoList.isEmpty()) {
            if (themeList != null) {
                themeList.addAll(infoList);
                rebuildItems();

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Themes are kept unique by pkg. A new pkg is appended and the rows are rebuilt. A known pkg
     * is updated in place by copyFrom, which needs no rebuild because the rows hold the same
     * ThemeItem objects.
     */
    public void addThemeInfo(ThemeItem info) {
        if (info != null && themeList != null) {
            ThemeItem found = findThemeInfo(info.pkg);
            if (found == null) {
                themeList.add(info);
                rebuildItems();
            } else {
                found.copyFrom(info);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes only the first item whose pkg matches; when nothing matches, the adapter is not
     * notified.
     */
    public void removeThemeInfo(String packageName) {
        if (packageName != null && themeList != null) {
            ThemeItem found = findThemeInfo(packageName);
            if (found != null) {
                themeList.remove(found);
                rebuildItems();

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Builds the flat row list: an optional type 0 group holding all posters, then type 1 rows of
     * two themes, and one type 2 ads row after the theme row whose index equals adsPosition.
     * Example: posters present, five themes, adsInfo set, adsPosition 1 gives poster group,
     * [t0,t1], [t2,t3], ads, [t4,null], for five rows.
     */
    private void rebuildItems() {
        itemList.clear();

        if (posterList == null || themeList == null) {
            return;
        }

        // poster row
        if (!posterList.isEmpty()) {
            ModuleGroup info = new ModuleGroup();
            // The group holds posterList itself, not a copy, so later changes to posterList reach
            // it.
            info.list = posterList;
            info.type = 0;
            itemList.add(info);
        }

        ThemeItem[] infos;

        // realPos counts theme rows only, so the poster row does not shift where ads appear. When
        // adsPosition is not below the number of theme rows, no ads row is added.
        for (int i=0, realPos = 0; i<themeList.size(); i+=2) {
            // row of two themes, the second one may be empty
            ModuleGroup moduleGroup = new ModuleGroup();
            infos = new ThemeItem[2];
            infos[0] = (ThemeItem)themeList.get(i);
            if ((i + 1) >= themeList.size()) {
                infos[1] = null;
            } else {
                infos[1] = (ThemeItem)themeList.get(i + 1);
            }
            moduleGroup.items = infos;
            moduleGroup.type = 1;
            itemList.add(moduleGroup);
            // ads row after the configured theme row
            if (adsInfo != null && adsPosition == realPos) {
                ModuleGroup moduleGroup2 = new ModuleGroup();
                moduleGroup2.info = adsInfo;
                moduleGroup2.type = 2;
                itemList.add(moduleGroup2);
            }

            realPos++;
        }
    }

    /**
     * Sets install on the matching theme and notifies; an unknown pkg does nothing.
     */
    public void markThemeUpdating(String pkg) {
        if (themeList != null) {
            ThemeItem item = findThemeInfo(pkg);
            if (item != null) {
                item.install = true;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void clearThemeUpdating(String pkg) {
        if (themeList != null) {
            ThemeItem item = findThemeInfo(pkg);
            if (item != null) {
                item.install = false;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sets used on each item whose pkg equals pkg and clears it on every other item with a
     * non-null pkg. Items with a null pkg keep their flag, and a pkg that matches nothing clears
     * all the others.
     */
    public void setCurrentTheme(String pkg) {
        if (themeList != null) {
            ThemeItem item;
            for (int i=0; i<themeList.size(); i++) {
                item = (ThemeItem)themeList.get(i);
                if (item != null && item.pkg != null) {
                    item.used = false;
                    if (item.pkg.equals(pkg)) {
                        item.used = true;
                    }
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Linear search that returns the first match. A null packageName never matches, because
     * String.equals(null) is false.
     */
    private ThemeItem findThemeInfo(String packageName) {
        if (themeList != null) {
            ThemeItem item;
            for (int i=0; i<themeList.size(); i++) {
                item = (ThemeItem)themeList.get(i);
                if (item != null && item.pkg != null && item.pkg.equals(packageName)) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Stores the drawables, then passes all three to the adapter in one call when an adapter
     * exists.
     */
    public void setLoadingDrawables(Drawable background, Drawable progressDrawable, Drawable errorDrawable) {
        loadingBackground = background;
        loadingIcon = progressDrawable;
        loadErrorIcon = errorDrawable;

        if (adapter != null) {
            adapter.setPlaceholderDrawables(loadingBackground, loadingIcon, loadErrorIcon);
        }
    }

    public void setCompatListListener(ThemeListListener2 listener) {
        this.listener = listener;
    }

    public void setNeedInstalled(boolean need) {
        needInstalled = need;

        if (adapter != null) {
            adapter.setShowDownloadedMark(needInstalled);
        }
    }

    public void setNeedTitle(boolean need) {
        needTitle = need;

        if (adapter != null) {
            adapter.setShowTitle(needTitle);
        }
    }

    /**
     * Turning stats on keeps an existing manager and its samples; turning them off drops this
     * view's reference. Only this view's reference changes: the adapter is not told.
     */
    public void setNeedFetchStats(boolean need) {
        if (need) {
            if (imageFetchStats == null) {
                imageFetchStats = new FetchStatsManager();
            }
        } else {
            imageFetchStats = null;
        }
    }

    /**
     * Returns -99 while stats are off.
     */
    public int getSingleImageFetchTime() {
        return (imageFetchStats != null) ? imageFetchStats.getSingleFetchTime() : -99;
    }

    public int getImageFetchSuccessPercent() {
        return (imageFetchStats != null) ? imageFetchStats.getFetchSuccessPercent() : -99;
    }

    /**
     * Adapter callbacks: each one forwards to the listener and is dropped when no listener is set.
     */
    @Override
    public void onThemeClick(ThemeItem info) {
        if (listener != null) {
            listener.setThemeData(info);
        }
    }

    @Override
    public void onLoadingResult(String pkg, boolean success) {
        if (listener != null) {
            listener.onThemeChanged(pkg, success);
        }
    }

    @Override
    public void onKeywordClick(String word) {
        if (listener != null) {
            listener.onCurrentTheme(word);
        }
    }

    @Override
    public void onAdBound(AdsItemHolder viewHolder, AdsInfo info, com.nostra13.universalimageloader.core.listener.ImageLoadingListener loader) {
        if (listener != null) {
            listener.onAdsItemBound(viewHolder, info, loader);
        }
    }

    @Override
    public void onAdsShown(ViewGroup container, SuggestList list, com.nostra13.universalimageloader.core.listener.ImageLoadingListener loader) {
        if (listener != null) {
            listener.addThemeFilterViewWithLoader(container, list, loader);
        }
    }

    @Override
    public void onAdsPrepared(ViewGroup container, SuggestList list) {
        if (listener != null) {
            listener.addThemeFilterView(container, list);
        }
    }

    /**
     * Changes the static value for every instance. It takes effect at the next rebuildItems, which
     * this setter does not trigger.
     */
    public void setAdsPosition(int position) {
        adsPosition = position;
    }


    public static void setAdsLayoutId(int id) {
        adsLayoutId = id;
    }

}
