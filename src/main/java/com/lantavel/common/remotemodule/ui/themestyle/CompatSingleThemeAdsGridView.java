/*
 * A themed grid view that shows a list of theme items, with one optional ad cell inserted among
 * them. Callers pass the themes, an optional AdsInfo and the drawables through setters.
 * rebuildItems turns the themes into the ModuleGroup display list, and the SingleThemeGridAdapter
 * it creates reads that list. onMeasure derives a column width and item height from the styled
 * ratio and the item background padding. As the image loader's listener, it swaps placeholder and
 * loaded images on each poster ImageView. When fetch stats are on, it also times uncached loads
 * and reports finished ones to the ThemeAdsCallback, which receives clicks and ad binding as well.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantavel.common.util.ViewSpacing;
import com.lantavel.common.remotemodule.core.drawable.ResourceHelper;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.ModuleGroup;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.ui.IntegerValues;
import com.lantavel.common.remotemodule.ui.RemoteDrawables;
import com.privirix.theme.whiteblue.R;
import com.lantavel.common.remotemodule.ui.ViewIds;
import com.lantavel.common.remotemodule.ui.fetchstats.FetchStatsManager;

import java.util.ArrayList;

public class CompatSingleThemeAdsGridView extends GridView implements  View.OnClickListener, AbsListView.RecyclerListener,
        com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    private final static String TAG = CompatSingleThemeAdsGridView.class.getSimpleName();

    private AdsInfo adsInfo;
    /**
     * Index in items where the ad group goes; rebuildItems compares it with the theme index, so
     * with 1 the ad sits right after the first theme.
     */
    private int adsPosition = 1;
    Context context = null;
    LayoutInflater inflater = null;
    int columnWidth = 0;
    int itemHeight = 0;
    /**
     * Width-to-height ratio of an item's image area, excluding background padding; onMeasure only
     * sizes items when it is above zero.
     */
    private float ratio = 0;
    boolean needTitle = false;
    boolean needInstalled = true;


    /**
     * Reused on every measure pass to receive itemBk's padding, so measuring allocates no new
     * Rect.
     */
    private Rect bkPadding = null;
    Drawable itemBk = null;
    private Drawable loadingBk = null;
    private Drawable loadingIcon = null;
    private Drawable loadErrorIcon = null;

    /**
     * Display list built by rebuildItems: one type-1 group per theme plus at most one type-2 ad
     * group.
     */
    ArrayList<ModuleGroup> items = null;

    /**
     * Source themes; release sets it to null, and every public method checks for null so calls
     * after release do nothing.
     */
    ArrayList<ThemeItem> themeList = null;

    private SingleThemeGridAdapter adapter = null;

    private GestureDetector gestureDetector = null;

    private FetchStatsManager statsTracker = null;

    private ThemeAdsCallback listener = null;

    public CompatSingleThemeAdsGridView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        initAttrs(context, attrs);
    }

    public CompatSingleThemeAdsGridView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);

        initAttrs(context, attrs);
    }

    /**
     * Both constructors end here; without attributes the same defaults as the styled lookups are
     * applied (ratio 1.303, title and installed flags on, no stats).
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null)
        {
            final TypedArray a = context
                    .obtainStyledAttributes(attrs, R.styleable.ThemeListView, 0,
                            0);

            ratio = a.getFloat(R.styleable.ThemeListView_listThemeRatio, 1.303F);

            itemBk = a.getDrawable(R.styleable.ThemeListView_listItemBk);
            loadingBk = a.getDrawable(R.styleable.ThemeListView_listLoadingBk);
            loadingIcon = a.getDrawable(R.styleable.ThemeListView_listLoadingIcon);
            loadErrorIcon = a.getDrawable(R.styleable.ThemeListView_listLoadErrorIcon);
            final boolean fetchStats = a.getBoolean(R.styleable.ThemeListView_listNeedFetchStats, false);
            needTitle = a.getBoolean(R.styleable.ThemeListView_listNeedTitle, true);
            needInstalled = a.getBoolean(R.styleable.ThemeListView_listNeedInstalled, true);

            if (fetchStats)
                statsTracker = new FetchStatsManager();
            else
                statsTracker = null;

            a.recycle();
        }
        else
        {
            ratio = 1.303F;
            itemBk = null;
            loadingBk = null;
            loadingIcon = null;
            loadErrorIcon = null;
            needTitle = true;
            needInstalled = true;
            statsTracker = null;
        }

        // Created once here and filled in each onMeasure.
        bkPadding = new Rect();

        this.context = context;
        inflater = LayoutInflater.from(context);

        items = new ArrayList();

        themeList = new ArrayList<ThemeItem>();

        adapter = new SingleThemeGridAdapter(this);

        setAdapter(adapter);

        this.setSelector(RemoteDrawables.remote_list_selector);
        this.setRecyclerListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With ratio 0 or less, columnWidth and itemHeight keep their last values.
        if (ratio > 0)
        {
            if (itemBk != null)
                itemBk.getPadding(bkPadding);
            else
                bkPadding.set(0, 0, 0, 0);

            final int size = this.getMeasuredWidth();
            final int numCols = this.getNumColumns();
            if (size > 0 && numCols >= 1)
            {
                int viewSpace = 0;
                // Spacing only exists between columns, so one column adds none.
                if (numCols >= 2)
                {
                    viewSpace = ViewSpacing.getHorizontalSpacing(this) * (numCols - 1);
                }

                // Example: width 1000, padding 20 each side, 3 columns, spacing 10 gives (1000 -
                // 40 - 20) / 3 = 313.
                columnWidth = (getMeasuredWidth()
                        - (getPaddingLeft() + getPaddingRight()) - viewSpace) / numCols;

                final int width = columnWidth - (bkPadding.left + bkPadding.right);
                // Continuing, background padding 8 per side leaves 297, and 297 / 1.303 truncates
                // to 227; adding top and bottom padding of 8 gives itemHeight 243.
                final int height = (int) (width / ratio);
                itemHeight = height + (bkPadding.top + bkPadding.bottom);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean filtered = false;

        // A gesture the detector consumes never reaches GridView's own touch handling, so it does
        // not also scroll or click the grid.
        if (gestureDetector != null)
        {
            filtered = gestureDetector.onTouchEvent(event);
        }

        if (filtered)
        {
            return true;
        }
        else
        {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void onClick(final View v)
    {
        ThemeItem theme = null;
        try
        {
            // A tag that is not a ThemeItem throws here, is caught, and the listener then gets
            // null.
            theme = (ThemeItem) v.getTag();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (listener != null)
        {
            listener.setThemeData(theme);
        }
    }

    @Override
    public void onMovedToScrapHeap(final View view)
    {
        // A view going to the scrap heap will be rebound to another item, so its pending image
        // display is cancelled first.
        final ImageView v = (ImageView) view.findViewById(ViewIds.remote_theme_list_img);
        if (v != null)
        {
            ImageLoaderWrapper.cancelDisplay(v);
        }
    }

    @Override
    public void onLoadingStarted(final String imageUri, final View view)
    {
        if (view instanceof ImageView)
        {
            final ImageView imageView = (ImageView) view;

            // The tag is cleared while a placeholder shows; onLoadingComplete sets it to the URI
            // once a real image is in place.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            imageView.setBackgroundDrawable(loadingBk);
            imageView.setImageDrawable(loadingIcon);
            imageView.setTag(null);
        }

        // Only uncached loads are timed; any earlier sample for the same URI is dropped so the
        // timer restarts.
        if (statsTracker != null && !ImageLoaderWrapper.isCached(imageUri))
        {
            statsTracker.removeSample(imageUri);
            statsTracker.startSample(imageUri, System.currentTimeMillis());
        }
    }

    @Override
    public void onLoadingFailed(final String imageUri, final View view, final com.nostra13.universalimageloader.core.assist.FailReason failReason)
    {
        if (view instanceof ImageView)
        {
            final ImageView imageView = (ImageView) view;

            // The error look needs both drawables; otherwise the loading placeholder stays.
            if (loadErrorIcon != null && loadingBk != null)
            {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                imageView.setBackgroundDrawable(loadingBk);
                imageView.setImageDrawable(loadErrorIcon);
                imageView.setTag(null);
            }
        }

        // Only loads the tracker reports pending are counted, and the listener hears only of
        // failures ImageLoaderWrapper deems retryable.
        if (statsTracker != null && statsTracker.isPending(imageUri))
        {
            statsTracker.completeSample(imageUri, System.currentTimeMillis(), false);

            if (ImageLoaderWrapper.isRetryable(failReason))
            {
                // notify listener
                if (listener != null)
                {
                    listener.onThemeChanged(imageUri, false);
                }
            }
        }
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage)
    {
        if (view instanceof ImageView)
        {
            final ImageView imageView = (ImageView) view;
            if (loadedImage != null)
            {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                imageView.setImageBitmap(loadedImage);
                imageView.setBackgroundDrawable(null);
                // Records which URI the view now shows.
                imageView.setTag(imageUri);
            }
        }

        // The listener is told of success only for a load the tracker was timing.
        if (statsTracker != null && statsTracker.isPending(imageUri))
        {
            statsTracker.completeSample(imageUri, System.currentTimeMillis(), true);

            // notify listener
            if (listener != null)
            {
                listener.onThemeChanged(imageUri, true);
            }
        }
    }

    @Override
    public void onLoadingCancelled(final String imageUri, final View view)
    {
    }

    /**
     * Images are cleared and the adapter detached before the lists are dropped; afterwards the
     * view keeps no theme data, and the stats getters return -99.
     */
    public void release()
    {
        clearImages();

        setAdapter(null);

        themeList.clear();
        themeList = null;

        adapter = null;

        loadingBk = null;
        loadErrorIcon = null;
        loadingIcon = null;

        statsTracker = null;

        listener = null;
        gestureDetector = null;
    }

    private void clearImages()
    {
        int count = this.getChildCount();

        for (int i = 0; i < count; i++)
        {
            try
            {
                // Children that are not ImageViews throw on the cast and are skipped by the empty
                // catch.
                ImageView img = (ImageView) this.getChildAt(i);
                if (img != null)
                {
                    img.setImageBitmap(null);
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    public void setThemeAdsPosition(int position){
    }
    /**
     * Layout is requested because the background padding feeds the item height in onMeasure.
     */
    public void setItemBk(Drawable itemBk)
    {
        this.itemBk = itemBk;

        requestLayout();
        invalidate();
    }

    public void setLoadingDrawables(Drawable bk, Drawable loadingIcon, Drawable errorIcon)
    {
        this.loadingBk = bk;
        this.loadingIcon = loadingIcon;
        this.loadErrorIcon = errorIcon;
    }

    public void setThemeRatio(float ratio)
    {
        this.ratio = ratio;

        requestLayout();
        invalidate();
    }

    public int getItemCount()
    {
        if (themeList == null)
        {
            return 0;
        }

        return themeList.size();
    }

    /**
     * The given elements are copied into themeList, so later changes to the caller's list do not
     * show.
     */
    public void setThemeInfoList(ArrayList list)
    {
        if (themeList != null)
        {
            themeList.clear();
            themeList.addAll(list);
            rebuildItems();
            adapter.notifyDataSetChanged();
        }
    }

    public void setAdsInfo(AdsInfo info)
    {
        this.adsInfo = info;
        rebuildItems();

        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Example with themes A, B, C and an ad: A gives [A]; B gives [A, B], then index 1 matches and
     * the ad goes in at 1, giving [A, Ad, B]; C gives [A, Ad, B, C]. With one theme the index
     * never reaches 1, so no ad is shown.
     */
    private void rebuildItems(){
        items.clear();
        if (themeList != null)
        {
            int index = 0;
            for (int i = 0; i < themeList.size(); i++)
            {
                ModuleGroup group = new ModuleGroup();
                group.items = new ThemeItem[1];
                ThemeItem theme = themeList.get(i);
                group.items[0] = theme;
                // type 1: single theme item
                group.type = 1;
                items.add(group);
                if (adsInfo != null&&adsPosition == index) {
                    ModuleGroup adGroup = new ModuleGroup();
                    adGroup.info = adsInfo;
                    // type 2: ads item
                    adGroup.type = 2;
                    items.add(adsPosition, adGroup);
                }
                index++;
            }
        }
    }

    public void addOrUpdateTheme(ThemeItem theme)
    {
        if (theme == null || themeList == null)
        {
            return;
        }

    	// A match by pkg is updated in place; its ModuleGroup holds the same object, so a rebuild
    	// is needed only when a theme is appended.
    	ThemeItem targetTheme = findTheme(theme.pkg);
        if (targetTheme == null)
        {
        	themeList.add(theme);
            rebuildItems();
        }
        else
        {
        	targetTheme.copyFrom(theme);
        }

        adapter.notifyDataSetChanged();
    }

    public void removeTheme(String pkg)
    {
        if (pkg == null || themeList == null)
        {
            return;
        }

        // Only the first theme with that pkg is removed.
        ThemeItem targetTheme = findTheme(pkg);
        if (targetTheme != null)
        {
            themeList.remove(targetTheme);
            rebuildItems();
            adapter.notifyDataSetChanged();
        }
    }

    public void setCurrentTheme(String pkg)
    {
        if (themeList == null)
        {
            return;
        }

        for (int i = 0; i < themeList.size(); i++)
        {
            ThemeItem theme = themeList.get(i);
            if (theme != null && theme.pkg != null)
            {
				// Each theme with a pkg is reset before the match is marked, so at most one theme
				// is marked per call; a null pkg unmarks them all, and themes without a pkg keep
				// their flag.
				theme.used = false;
				
                if (theme.pkg.equals(pkg))
                {
                    theme.used = true;
                }
            }
        }

        adapter.notifyDataSetChanged();
    }
    
    public int getSingleImageFetchTime()
    {
        if(statsTracker != null){
            return statsTracker.getSingleFetchTime();
        }
        // -99 signals that stats are off.
        return -99;
    }
    
    public int getImageFetchSuccessPercent()
    {
        if(statsTracker != null){
            return statsTracker.getFetchSuccessPercent();
        }
        return -99;
    }

    public void setThemeListListener(ThemeAdsCallback listener)
    {
        this.listener = listener;
    }

    public void setGestureDetector(GestureDetector detector)
    {
        this.gestureDetector = detector;
    }

    public void setNeedInstalled(boolean b)
    {
        this.needInstalled = b;
        if(adapter != null)
        {
	        adapter.notifyDataSetChanged();
        }
    }

    public void setNeedTitle(boolean b)
    {
        this.needTitle = b;
        if(adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }
    
    public void setFetchStats(boolean b)
    {
        if (b)
        {
        	// An existing tracker is kept with its samples; turning stats off discards them.
        	if(statsTracker == null)
        	{
        		statsTracker = new FetchStatsManager();
        	}
        }
        else
        {
        	statsTracker = null;
        }
    }

    /**
     * Returns the first theme whose pkg equals the argument; a null pkg never matches.
     */
    public ThemeItem findTheme(String pkg)
    {
    	if(themeList != null){
    		for(int i=0; i<themeList.size(); i++)
    		{
    			ThemeItem theme = themeList.get(i);
    			if(theme != null && theme.pkg != null)
    			{
    				if(theme.pkg.equals(pkg))
    				{
    					return theme;
    				}
    			}
    		}
    	}
    	
    	return null;
    }

    /**
     * Caches the ad cell's child views in a holder stored as the view's tag; v must be a ViewGroup
     * or the first cast fails.
     */
    AdsItemHolder createHolder(final View v)
    {
        AdsItemHolder holder = new AdsItemHolder();

        holder.container = (ViewGroup) v;
        holder.posterContainer = v.findViewById(ViewIds.remote_compat_theme_ads_poster_container);
        holder.tagContainer = (ViewGroup) v.findViewById(ViewIds.remote_compat_theme_ads_tag_container);
        holder.tag = (ImageView) v.findViewById(ViewIds.remote_compat_theme_ads_tag);
        holder.poster = v.findViewById(ViewIds.remote_compat_theme_ads_poster);
        holder.title = (TextView) v.findViewById(ViewIds.remote_compat_theme_ads_title);

        v.setTag(holder);
        return holder;
    }

    /**
     * Background and size are set before the listener is called, so the listener sees the resized
     * poster.
     */
    void bindHolder(final AdsItemHolder holder, final AdsInfo info)
    {
        setItemBackground(holder.container, itemBk);

        adjustAdsSize(holder, info);

        if (listener != null)
        {
            listener.onAdsItemBound(holder, info, this);
        }
    }

    /**
     * The view's tag under remote_item_bk_tag_key records which drawable it was given; only the
     * first non-null drawable is applied, and later calls leave the background as is.
     */
    private void setItemBackground(View v, Drawable bExist)
    {
        if (v == null)
            return;

        if (bExist == null)
        {
            v.setBackgroundDrawable(bExist);
            return;
        }

        try{
            Drawable bCurrent = (Drawable) v.getTag(IntegerValues.remote_item_bk_tag_key);
            if (bCurrent == null)
            {
                // Each view gets the copy from ResourceHelper.mutableCopy instead of sharing
                // itemBk itself.
                final Drawable bNewDrawable = ResourceHelper.mutableCopy(context, bExist);

                v.setBackgroundDrawable(bNewDrawable);
                v.setTag(IntegerValues.remote_item_bk_tag_key, bExist);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void adjustAdsSize(final AdsItemHolder holder, final AdsInfo info)
    {
        final String url = info.imageUrl;
        View view = holder.posterContainer;
        if(view instanceof FrameAdsContainer){
            ((FrameAdsContainer)view).setRatio(ratio);
        }
        final int width = view != null ? view.getMeasuredWidth() : 0;

        // Returns early before the poster is measured or when the ad has no size, leaving its
        // layout params unchanged.
        if (view == null || width <= 0 || info.width <= 0 || info.height <= 0)
        {
            return;
        }

        // Height follows the ad's aspect: width 600 with a 1200 x 400 ad gives 600 / 3 = 200.
        final int height = (int) (width / (info.width / (float) info.height));

        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null)
        {
            // A LinearLayout params object is created only when the view has none.
            p = new LinearLayout.LayoutParams(width, height);
        }
        else
        {
            p.width = width;
            p.height = height;
        }

        view.setLayoutParams(p);
    }
}
