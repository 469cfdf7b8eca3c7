/*
 * A GridView that lays out a theme list two cells per row, with one optional inline ad row, and
 * that also serves as its own click, recycler and image-loading listener. The list-changing
 * methods update themeInfos, call rebuildRows to regroup it into ModuleGroup rows, and notify the
 * DoubleThemeGridAdapter built around this view. The package-level bind helpers then fill cells
 * and ad rows from those rows. The image callbacks swap each thumbnail between placeholder, error
 * and loaded states, record fetch timings when a FetchStatsManager is present, and report outcomes
 * to the ThemeAdsListener. release() nulls themeInfos and the adapter, so the list-changing
 * methods that check themeInfos do nothing after it.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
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

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.ModuleGroup;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.drawable.ItemTitleStyle;
import com.lantavel.common.remotemodule.core.drawable.ResourceHelper;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.ui.IntegerValues;
import com.lantavel.common.remotemodule.ui.RemoteDrawables;
import com.privirix.theme.whiteblue.R;
import com.lantavel.common.remotemodule.ui.ViewIds;
import com.lantavel.common.remotemodule.ui.fetchstats.FetchStatsManager;

import java.util.ArrayList;

public class CompatDoubleThemeAdsGridView 
			extends GridView implements View.OnClickListener, AbsListView.RecyclerListener, ImageLoadingListener{

	private static final String TAG = CompatDoubleThemeAdsGridView.class.getSimpleName();
	
	Context 			context 	= null;
	LayoutInflater		inflater	= null;
	
	/**
	 * Content width of the grid and the height of one two-cell row, both recomputed in onMeasure
	 * whenever themeRatio is positive and a measured width exists.
	 */
	int					columnWidth	= 0;
	int					itemHeight	=0;
	
	
	/**
	 * Display rows rebuilt in full by rebuildRows on every data change; release clears this list
	 * but does not null it, so rebuildRows can still run afterwards.
	 */
	ArrayList<ModuleGroup>		rows	= null;
	
	/**
	 * Width-to-height ratio of a cell's image area; a value of zero or less makes onMeasure skip
	 * the item-height calculation entirely.
	 */
	private float     themeRatio 	= 0;
	private boolean   needTitle 	= false;
	private boolean   needInstalled = true;
		
	private Rect 		padding		= null;
	private Drawable	itemBk		= null;
	private Drawable	loadingBk	= null;
	private Drawable    loadingIcon	= null;
	private Drawable    loadErrorIcon	= null;

	/**
	 * These three drawables are only applied by bindStyledItem, so they take effect only when
	 * useFixedLayout is true.
	 */
	private Drawable    coverDrawable = null;
	private Drawable    selectedDrawable = null;
	private Drawable    titleBkDrawable = null;

	
	/**
	 * A value of zero means leave the title's colour untouched (see bindStyledItem), so a colour
	 * whose int value is zero cannot be chosen.
	 */
	private int selectedTextColor;
	private int normalTextColor;
	
	/**
	 * Source list of ThemeItem objects; null only after release, and most list methods use that
	 * null as their signal to do nothing.
	 */
	private ArrayList		themeInfos	= null;
	
	private DoubleThemeGridAdapter  adapter		= null;

	private GestureDetector   	gestureDetector = null;
	/**
	 * Null when fetch statistics are disabled, in which case the image callbacks skip timing and
	 * the stats getters return -99.
	 */
	private FetchStatsManager   loadStats       = null;
	private ThemeAdsListener    listener        = null;
	private AdsInfo				adsInfo			= null;
	
	public CompatDoubleThemeAdsGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context, attrs);
	}

	public CompatDoubleThemeAdsGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
		this.init(context, attrs);
	}
	
	/**
	 * Reads the styled attributes when present; the else branch uses the same defaults as the
	 * attribute reads (ratio 1.303, title and installed marks shown, no stats), so a view created
	 * without attributes behaves like one with none set.
	 */
	private void init(Context context, AttributeSet attrs){
		
		if(attrs!=null){
			TypedArray a = context.obtainStyledAttributes(attrs,
														  R.styleable.CompatDoubleThemeAdsGridView, 
														  0, 0);
			themeRatio  = a.getFloat(R.styleable.CompatDoubleThemeAdsGridView_adsListThemeRatio, 1.303f);
			itemBk		= a.getDrawable(R.styleable.CompatDoubleThemeAdsGridView_adsListItemBk);
			loadingBk   = a.getDrawable(R.styleable.CompatDoubleThemeAdsGridView_adsListLoadingBk);
			loadingIcon = a.getDrawable(R.styleable.CompatDoubleThemeAdsGridView_adsListLoadingIcon);
			loadErrorIcon = a.getDrawable(R.styleable.CompatDoubleThemeAdsGridView_adsListLoadErrorIcon);
			
			boolean fetchStats = a.getBoolean(R.styleable.CompatDoubleThemeAdsGridView_adsListNeedFetchStats, false);
			needTitle   = a.getBoolean(R.styleable.CompatDoubleThemeAdsGridView_adsListNeedTitle, true);
			needInstalled = a.getBoolean(R.styleable.CompatDoubleThemeAdsGridView_adsListNeedInstalled, true);
			
			if(fetchStats){
				loadStats   = new FetchStatsManager();
			}else{
				loadStats   = null;
			}
			
			// Recycling has to come after every read, since the TypedArray cannot be used once
			// returned.
			a.recycle();
			
		}else{
			
			this.themeRatio   = 1.303f;
			this.itemBk       = null;
			this.loadingBk    = null;
			this.loadingIcon  = null;
			this.loadErrorIcon = null;
			this.needTitle    = true;
			this.needInstalled = true;

			this.loadStats     = null;
			
		}
		
		this.padding	    = new Rect();
		this.context		= context;
		this.inflater		= LayoutInflater.from(context);
		this.rows			= new ArrayList();
		this.themeInfos		= new ArrayList();
		// The adapter is created with a reference to this view and installed immediately, so rows
		// and themeInfos must already exist at this point.
		this.adapter		= new DoubleThemeGridAdapter(this);
		this.setAdapter(adapter);
		this.setSelector(RemoteDrawables.remote_list_selector);
		// Registering as recycler listener lets onMovedToScrapHeap cancel image loads for rows
		// scrolled out of view.
		this.setRecyclerListener(this);	
		// Copied once at construction; later changes to ThemeFragment.useNewLayout do not affect
		// an existing view.
		useFixedLayout = ThemeFragment.useNewLayout;

	}
	
	boolean useFixedLayout = false;
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The superclass measure runs first so that getMeasuredWidth below returns this pass's
		// width.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		if(themeRatio>0){
			if(itemBk!=null){
				itemBk.getPadding(this.padding);
			}else{
				this.padding.set(0, 0, 0, 0);
			}
			
			if(this.getMeasuredWidth()>0){
				// Example: a 720 px measured width with no view padding gives columnWidth 720;
				// half is 360, minus 10+10 item padding is 340, divided by 1.303 is 260.9,
				// truncated to 260, plus 10+10 vertical padding gives itemHeight 280.
				this.columnWidth  = this.getMeasuredWidth()-this.getPaddingLeft()-this.getPaddingRight();
				
				// each row holds two cells side by side
				this.itemHeight   = (int)(((this.columnWidth-0)/2-(padding.left+padding.right))/themeRatio) + padding.top+padding.bottom;
			}
		}
	}
	
	/**
	 * The gesture detector gets first refusal; any event it consumes never reaches the GridView's
	 * own scrolling and click handling.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = false;
		if(gestureDetector!=null){
			ret = gestureDetector.onTouchEvent(event);
		}
		if(ret){
			return true;
		}else{
			return super.onTouchEvent(event);
		}
    }


	/**
	 * bindClick puts the ThemeItem in the cover's tag; a tag of another type is caught by the
	 * cast, and the listener then receives null, as it also does for a null tag.
	 */
	@Override
	public void onClick(View v) {

		ThemeItem item = null;
		
		try{
			item = (ThemeItem)v.getTag();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		if(this.listener!=null){
			this.listener.setThemeData(item);
		}
		
	}
	
	/***
	 * 
	 * Implements RecyclerListener 
	 * 
	 */
	@Override
	public void onMovedToScrapHeap(View view) {
		// Both cells' thumbnails get their pending loads cancelled so a recycled row cannot later
		// receive an image for its old content; rows without these views are skipped by the null
		// checks.
		ImageView imgView = (ImageView)view.findViewById(ViewIds.remote_compat_theme_list_img);
		
		if(imgView!=null){
			ImageLoaderWrapper.cancelDisplay(imgView);
		}
		ImageView imgView2 = (ImageView)view.findViewById(ViewIds.remote_compat_theme_list_img2);
		if(imgView2!=null){
			ImageLoaderWrapper.cancelDisplay(imgView2);
		}
				
	}
	
	/**
	 * 
	 * Implements ImageLoadingListener
	 * 
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
		if(view instanceof ImageView){
			ImageView imgView = (ImageView)view;
			// The tag is cleared during loading so that loadCover, on a rebind, does not treat the
			// half-loaded view as already showing this URL.
			imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imgView.setBackgroundDrawable(loadingBk);
			imgView.setImageDrawable(loadingIcon);
			imgView.setTag(null);
		}
		
		// Only uncached URIs are timed, so cache hits do not skew the statistics; removeSample
		// first drops any earlier sample for the same URI.
		if(loadStats!=null&&!ImageLoaderWrapper.isCached(imageUri)){
			loadStats.removeSample(imageUri);
			loadStats.startSample(imageUri, System.currentTimeMillis());						
		}
				
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
		if(view instanceof ImageView){
			ImageView imgView = (ImageView)view;
			// The error state is applied only when both drawables exist; otherwise the loading
			// placeholder set in onLoadingStarted remains visible.
			if(loadErrorIcon!=null&&loadingBk!=null){
				imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imgView.setBackgroundDrawable(loadingBk);
				imgView.setImageDrawable(loadErrorIcon);
				imgView.setTag(null);				
			}
		}
		// Only samples started in onLoadingStarted are still pending here; the listener hears
		// about a failure only when the image loader marks the reason as retryable.
		if(loadStats!=null&&loadStats.isPending(imageUri)){
			loadStats.completeSample(imageUri, System.currentTimeMillis(), false);
			if(ImageLoaderWrapper.isRetryable(failReason)){
				if(listener!=null){
					listener.onThemeChanged(imageUri, false);
				}
			}
		}
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
		if(view instanceof ImageView){
			ImageView imgView = (ImageView)view;
			if(loadedImage!=null){
				imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imgView.setImageBitmap(loadedImage);
				imgView.setBackgroundDrawable(null);
				// Storing the URI in the tag is what lets loadCover skip a reload when the same
				// preview is bound again.
				imgView.setTag(imageUri);
			}
		}

		if(loadStats!=null&&loadStats.isPending(imageUri)){
			loadStats.completeSample(imageUri, System.currentTimeMillis(), true);
			if(listener!=null){
				listener.onThemeChanged(imageUri, true);
			}
		}
		
	}

	/**
	 * Nothing is done on cancellation, so a started sample stays pending until the same URI starts
	 * loading again and removeSample discards it.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	
	/**
	 * Intended as the final call; clearImages runs before setAdapter(null) because detaching the
	 * adapter clears the grid's child views.
	 */
	public void release(){
		
		clearImages();
		
		this.setAdapter(null);
		
		this.themeInfos.clear();
		this.rows.clear();
		
		this.themeInfos = null;
		this.adapter	= null;
				
		this.loadingBk  = null;
		this.loadErrorIcon = null;
		this.loadingIcon   = null;
		this.loadStats    = null;
		this.listener     = null;
		this.gestureDetector = null;
	}

	/**
	 * Only direct children that are ImageViews are cleared; any other child fails the cast, the
	 * exception is swallowed, and the loop continues with the next child.
	 */
	private void clearImages(){
		int count = this.getChildCount();
		
		for(int i=0; i<count; i++){
			try{
				ImageView imgView = (ImageView)this.getChildAt(i);
				if(imgView!=null){
					imgView.setImageBitmap(null);
				}
				
			}catch(Exception e){
				//ignore everything
			}			
		}
	}

	/**
	 * 
	 * Theme style utility methods
	 * 
	 * */
	public void setItemBk(Drawable bk){
		
		// The layout request matters because itemBk's padding feeds the itemHeight computed in
		// onMeasure.
		this.itemBk = bk;
		this.requestLayout();
		this.invalidate();
		
	}
	
	/*
	 *
	 * Set theme-related drawables 
	 */
	public void setThemeDrawables(Drawable cover, Drawable selected, Drawable titleBk){
		this.coverDrawable = cover;
		this.selectedDrawable = selected;
		this.titleBkDrawable = titleBk;
		// Nothing rebinds here; the new drawables reach cells only when the adapter next binds
		// them through bindStyledItem.
		this.requestLayout();
		this.invalidate();		
	}
	
	/**
	 * Set text color of theme names
	 * 
	 */
	public void setTextColors(int selected, int unselected){
		// No adapter notification is made, so existing cells keep their colours until they are
		// rebound.
		this.selectedTextColor = selected;
		this.normalTextColor    = unselected;
	}
	
	public void setLoadingDrawables(Drawable loadingBk,
									Drawable loadingIcon,
									Drawable loadErrorIcon){
		// The new drawables are used from the next onLoadingStarted or onLoadingFailed callback
		// onward; images already shown are not changed.
		this.loadingBk		= loadingBk;
		this.loadingIcon	= loadingIcon;
		this.loadErrorIcon	= loadErrorIcon;		
	}
	
	public void setThemeRatio(float ratio){
		this.themeRatio = ratio;
		this.requestLayout();
		this.invalidate();
		
	}
	
	/**
	 * Theme list model utility methods 
	 * 
	 * */
	public int getItemCount(){
		// Returns 0 after release, since themeInfos is null then.
		return this.themeInfos==null?0:themeInfos.size();
	}

	/***
	 * Set list data
	 * 
	 * */
	public void setThemeInfoList(ArrayList themeInfos){
		// The elements are copied into the view's own list, so later changes to the caller's list
		// are not seen; after release this does nothing.
		if(this.themeInfos!=null){
			this.themeInfos.clear();
			this.themeInfos.addAll(themeInfos);
			this.rebuildRows();
			this.adapter.notifyDataSetChanged();
		}
		
	}
	/**
	 * Set inlineAds
	 * 
	 */
	public void setAdsInfo(AdsInfo adsInfo){
		// Passing null removes the ad row on the next rebuild.
		this.adsInfo = adsInfo;
		this.rebuildRows();
		if(this.adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Example: five themes plus ads give rows [t0,t1], [t2,t3], ads, [t4,null]; the ad row follows
	 * the second theme row, so it never appears with two or fewer themes. Despite its name,
	 * totalRows holds the theme count.
	 */
	private void rebuildRows(){
		this.rows.clear();
		
		if(themeInfos!=null){
			int i = 0;
			int j = 0;
			int totalRows = themeInfos.size();
			int row = 0;
			while(i<totalRows){
				ModuleGroup group = new ModuleGroup();
				group.items = new ThemeItem[2];
				
				j = 0;
				group.items[j] = (ThemeItem)themeInfos.get(i);
				// With an odd theme count the last row's second slot is null, which bindItem turns
				// into an invisible cell.
				if(i+1>=themeInfos.size()){
					group.items[j+1] = null;		
				}else{
					group.items[j+1] = (ThemeItem)themeInfos.get(i+1);
				}
				
				// type 1: row of two themes, type 2: inline ads row
				group.type = 1;								
				rows.add(group);
				if(adsInfo!=null&&1==row){
					ModuleGroup adsGroup = new ModuleGroup();
					adsGroup.info 		 = adsInfo;
					adsGroup.type 		 = 2;
					rows.add(adsGroup);
				}
				row++;
				i+=2;
			}
		}
	}
	
	/***
	 * add or update theme 
	 * 
	 * */
	public void addTheme(ThemeItem item){
		// Works as an upsert keyed on pkg: an existing entry is updated in place through copyFrom
		// and keeps its list position, and only the first match is updated.
		if(item!=null&&themeInfos!=null){
			ThemeItem oldItem = findTheme(item.pkg);
			if(oldItem==null){
				this.themeInfos.add(item);				
			}else{
				oldItem.copyFrom(item);
			}
			this.rebuildRows();
			this.adapter.notifyDataSetChanged();
		}
		
	}
	
	
	/***
	 *  remove theme
	 * 
	 */
	public void removeTheme(String themePackage){
		// A package that is not in the list causes no rebuild and no adapter notification.
		if(themePackage!=null&&themeInfos!=null){
			ThemeItem item = findTheme(themePackage);
			if(item!=null){
				this.themeInfos.remove(item);
				this.rebuildRows();
				this.adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * 
	 * set current theme
	 * 
	 * */
	public void setCurrentTheme(String themePackage){
		// Clears used on every item with a non-null pkg and sets it on those whose pkg matches;
		// items with a null pkg keep their old flag, and a null argument leaves none marked.
		if(themeInfos!=null){
			for(int i=0; i<themeInfos.size(); i++){
				ThemeItem item = (ThemeItem)themeInfos.get(i);
				if(item!=null&&item.pkg!=null){
					item.used = false;
					if(item.pkg.equals(themePackage)){
						item.used = true;
					}					
				}
			}
			this.adapter.notifyDataSetChanged();
		}
	}
	
	public int getSingleImageFetchTime(){
		// -99 is returned whenever statistics are disabled, distinguishing that from any real
		// timing.
		return loadStats!=null?loadStats.getSingleFetchTime():-99;		
	}
	
	public int getImageFetchSuccessPercent(){
		return loadStats!=null?loadStats.getFetchSuccessPercent():-99;		
	}
	
	public void setThemeListListener(ThemeAdsListener listener){
		this.listener = listener;
	}
	
	public void setGestureDetector(GestureDetector gestureDetector){
		this.gestureDetector = gestureDetector;
	}
	
	
	public void setNeedInstalled(boolean flag){
		this.needInstalled = flag;
		if(this.adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
	
	public void setNeedTitle(boolean flag){
		this.needTitle = flag;
		if(this.adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Enabling keeps an existing manager and its samples; disabling drops the manager and
	 * everything recorded so far.
	 */
	public void setNeedFetchStats(boolean flag){
		if(flag){
			if(loadStats==null){
				loadStats   = new FetchStatsManager();
			}
		}else{
			loadStats   = null;
		}		
	}
	
	/**
	 * A linear scan that returns the first item whose pkg equals the argument; null entries and
	 * null packages are skipped.
	 */
	public ThemeItem findTheme(String pkg){
		if(themeInfos!=null){
			for(int i=0; i<themeInfos.size(); i++){
				ThemeItem item = (ThemeItem)themeInfos.get(i);
				if(item!=null&&item.pkg!=null&&item.pkg.equals(pkg)){
					return item;
				}
			}
		}
		return null;
	}
	
	/**
	 * 
	 * Item binding helpers used by the adapter
	 * 
	 * 
	 * */
	void bindAds(AdsItemHolder holder, AdsInfo data){
		// The row background is applied before layoutAds so the listener is called with a fully
		// prepared holder.
		this.applyItemBk(holder.container, this.itemBk);
		this.layoutAds(holder, data);
		if(this.listener!=null){
			this.listener.onAdsItemBound(holder, data, this);
		}
	}


	/**
	 * A null bk clears the background every time; a non-null bk is installed as a mutable copy
	 * only when no drawable is tagged yet, so once a view is tagged, later calls with any drawable
	 * leave it unchanged.
	 */
	private void applyItemBk(View container, Drawable bk){

		if(container!=null){
			if(bk==null){
				container.setBackgroundDrawable(bk);					
			}else{
				try{
					Drawable tagDrawable = (Drawable)container.getTag(IntegerValues.remote_item_bk_tag_key);
					if(tagDrawable==null){
						container.setBackgroundDrawable(ResourceHelper.mutableCopy(context, bk));
						container.setTag(IntegerValues.remote_item_bk_tag_key, bk);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		
	}
	
	private void layoutAds(AdsItemHolder holder, AdsInfo data){
		
		View container = holder.posterContainer;
		String posterUrl  = data.imageUrl;
		
		/***
		 * Adjusts poster container size based on container width
		 * 
		 */
		
		
		float ratio = (float)data.width/data.height;
		
		// A FrameAdsContainer gets the poster's width/height ratio to size itself, in either
		// layout mode.
		if(container instanceof FrameAdsContainer){
			final FrameAdsContainer frameContainer = (FrameAdsContainer)container;
			frameContainer.setRatio(ratio);
		}
		
		// Manual sizing happens only outside the fixed layout and only after the container has
		// been measured. Example: a 600 px wide container and a 1200x600 poster give ratio 2 and a
		// poster height of 300 px.
		if(!useFixedLayout){
			int viewWidth = container.getMeasuredWidth();
			if(container!=null&&viewWidth>0&&data.width>0&&data.height>0){
				int posterHeight = (int)((float)viewWidth/ratio);
				ViewGroup.LayoutParams containerParams = container.getLayoutParams();
				// A container without layout params gets LinearLayout params, which assumes its
				// parent is a LinearLayout.
				if(null==containerParams){
					containerParams = new LinearLayout.LayoutParams(viewWidth, posterHeight);
				}else{
					containerParams.width = viewWidth;
					containerParams.height = posterHeight;
				}
				container.setLayoutParams(containerParams);
			}
		}
		
	}
	
	
	
	
	/**
	 * Looks up both cells' views once and stores the holder as the row view's tag so a recycled
	 * row can reuse it without new lookups.
	 */
	DoubleThemeViewHolder bindThemeHolder(View parent){
		DoubleThemeViewHolder vh = new DoubleThemeViewHolder(this);
		
		/**
		 * 
		 * Bind the first cell 
		 * 
		 */
		vh.itemView 				= parent.findViewById(ViewIds.remote_compat_theme_container);
		
		vh.firstItem.overlay            = parent.findViewById(ViewIds.remote_compat_theme_container1);
		vh.firstItem.thumbnail 			= (ImageView)parent.findViewById(ViewIds.remote_compat_theme_list_img);
		vh.firstItem.title				= (TextView)parent.findViewById(ViewIds.remote_compat_theme_list_title);
		vh.firstItem.selectedMark       = (ImageView)parent.findViewById(ViewIds.remote_compat_theme_list_selected);
		vh.firstItem.downloadedMark     = (ImageView)parent.findViewById(ViewIds.remote_compat_theme_list_downloaded);
		vh.firstItem.cover 			    = parent.findViewById(ViewIds.remote_compat_theme_cover);
		vh.firstItem.border             = parent.findViewById(ViewIds.remote_theme_list_title_background1);
		
		/**
		 * 
		 * Bind the second cell 
		 * 
		 */
		vh.secondItem.overlay           = parent.findViewById(ViewIds.remote_compat_theme_container2);
		vh.secondItem.thumbnail         = (ImageView)parent.findViewById(ViewIds.remote_compat_theme_list_img2);
		vh.secondItem.title             = (TextView)parent.findViewById(ViewIds.remote_theme_list_title2);
		vh.secondItem.selectedMark      = (ImageView)parent.findViewById(ViewIds.remote_compat_theme_list_selected2);   
		vh.secondItem.downloadedMark    = (ImageView)parent.findViewById(ViewIds.remote_compat_theme_list_downloaded2);
		vh.secondItem.cover 		    = parent.findViewById(ViewIds.remote_compat_theme_cover2);
		vh.secondItem.border            = parent.findViewById(ViewIds.remote_theme_list_title_background2);
				
		parent.setTag(vh);
		
		return vh;
		
	}

	
	/**
	 * Order matters only for the null case: a null item hides the cell with INVISIBLE, which keeps
	 * its space so a lone first cell stays in its column.
	 */
	final void bindItem(ThemeCellHolder2 holder, ThemeItem item){
		
		if(item!=null){
			
			// Loads cover
			this.loadCover(holder, item);

			// Set theme info
			this.bindTitle(holder, item);
			
			this.bindClick(holder, item);
			
			// The choice between styled and plain binding uses the flag fixed at construction.
			if(useFixedLayout){
				this.bindStyledItem(holder, item);
			}else{
				this.bindPlainItem(holder, item);
			}
			
		}else{
			if(holder.overlay!=null){
				holder.overlay.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	
	
	public void bindStyledItem(ThemeCellHolder2 holder, ThemeItem item) {
		
		if(holder.selectedMark!=null){
			// Set selected mark
			
			if(item.used){
				// The title colour changes only when the cell has a selected mark, and a zero
				// colour leaves it as it is.
				if(selectedTextColor!=0){
					holder.title.setTextColor(this.selectedTextColor);
				}
			}else{
				if(normalTextColor!=0){					
					holder.title.setTextColor(this.normalTextColor);
				}
			}
			holder.selectedMark.setVisibility(item.used?View.VISIBLE:View.GONE);
		}
		
		if(holder.downloadedMark!=null){
			holder.downloadedMark.setVisibility(View.GONE);
		}

		// The typeface and size are fetched lazily and cached; the provider is queried again on
		// each bind while either one is still missing.
		if((this.itemTypeface==null||itemTitleSize<=0)&&typefaceProvider!=null){
			itemTypeface = typefaceProvider.getItemTitleTypeface();
			itemTitleSize= typefaceProvider.getItemTitleSize();
		}
		
		if(itemTypeface!=null){
			holder.title.setTypeface(itemTypeface);
		}
		if(itemTitleSize>0){
			holder.title.setTextSize(itemTitleSize);
		}
		
		if(holder.cover!=null){
			applyItemBk(holder.cover, this.coverDrawable);
		}
		
		if(holder.selectedMark!=null){
			applyItemBk(holder.selectedMark, this.selectedDrawable);
		}
		
		if(holder.border!=null){
			applyItemBk(holder.border, this.titleBkDrawable);
		}
	}

	/**
	 * The installed mark is shown for installed themes only when needInstalled is on; otherwise it
	 * is always hidden.
	 */
	public void bindPlainItem(ThemeCellHolder2 holder, ThemeItem item) {

		// Set selected mark
		if(holder.selectedMark!=null){
			holder.selectedMark.setVisibility(item.used?View.VISIBLE:View.GONE);
		}
		// Set downloaded mark
		if(holder.downloadedMark!=null){
			if(this.needInstalled){
				holder.downloadedMark.setVisibility(item.install?View.VISIBLE:View.GONE);				
			}else{
				holder.downloadedMark.setVisibility(View.GONE);
			}
		}
		
	}

	public void loadCover(ThemeCellHolder2 holder, ThemeItem item) {

		boolean needUpdate = false;
		// A reload is skipped when the thumbnail's tag already equals previewUrl; a null
		// previewUrl leaves the thumbnail untouched.
		if(holder.thumbnail!=null&&item.previewUrl!=null){
			String tag = (String)holder.thumbnail.getTag();
			needUpdate = (tag!=null&&tag.equals(item.previewUrl))?false:true;
			if(needUpdate){
				ImageLoaderWrapper.displayImageWithListeners(item.previewUrl , 
						 	 								 holder.thumbnail, 
						 	 								 this, 
						 	 								 null);
			}
		}
		
	}

	public void bindTitle(ThemeCellHolder2 holder, ThemeItem item) {
		if(holder.title!=null){
			if(this.needTitle){
				holder.title.setText(item.title);
				holder.title.setVisibility(View.VISIBLE);
			}else{
				holder.title.setVisibility(View.GONE);
			}			
		}
		
	}

	public void bindClick(ThemeCellHolder2 holder, ThemeItem item) {
		if(holder.cover!=null){
			// The cover carries the ThemeItem for onClick to read back, and this view handles the
			// click.
			holder.cover.setTag(item);
			holder.cover.setOnClickListener(this);
		}
		if(holder.overlay!=null){
			// Without itemBk the overlay keeps whatever background it already has.
			if(this.itemBk!=null){
				applyItemBk(holder.overlay, this.itemBk);
			}
			holder.overlay.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Looks up the ad row's views once and stores the holder as the view's tag for reuse.
	 */
	AdsItemHolder createAdsHolder(View container){
		AdsItemHolder holder = new AdsItemHolder();
		holder.container    = (ViewGroup)container;
		holder.posterContainer = container.findViewById(ViewIds.remote_compat_double_ads_poster_container);
		holder.tagContainer = (ViewGroup)container.findViewById(ViewIds.remote_compat_double_ads_tag_container);
		holder.tag          = (ImageView)container.findViewById(ViewIds.remote_compat_double_ads_tag);
		holder.poster       = container.findViewById(ViewIds.remote_compat_double_ads_poster);
		holder.icon			= (ImageView)container.findViewById(ViewIds.remote_compat_double_ads_icon);
		holder.title       	= (TextView)container.findViewById(ViewIds.remote_compat_double_ads_title);
		holder.desc        	= (TextView)container.findViewById(ViewIds.remote_compat_double_ads_desc);
		holder.action      	= (TextView)container.findViewById(ViewIds.remote_compat_double_ads_action);
		container.setTag(holder);
		return holder;
	}
	
	/**
	 * Returns -1 after release; otherwise counts the items whose install flag is set.
	 */
	public int getExternalThemeNum() {
		int count = -1;
		if(this.themeInfos!=null){
			count = 0;
			for(int i=0; i<this.themeInfos.size(); i++){
				ThemeItem themeItem = (ThemeItem)themeInfos.get(i);
				if(themeItem.install){
					count++;
				}
			}
		}
		return count;
	}
	private ItemTitleStyle typefaceProvider;
	private Typeface itemTypeface;
	private int itemTitleSize;

	/**
	 * The provider is only consulted from bindStyledItem, and a typeface and size already cached
	 * from an earlier provider are kept.
	 */
	public void setTypefaceListener(ItemTitleStyle provider) {
		typefaceProvider = provider;
	}
	
}
