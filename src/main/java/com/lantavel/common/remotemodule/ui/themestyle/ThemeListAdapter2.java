/*
 * Supplies the rows of a list in which each entry is a ModuleGroup of one of three kinds: type 1
 * is a row of two theme cells, type 0 is a SuggestPoster carousel, and type 2 is an ad row.
 * getView inflates a layout the first time, keeps a holder in the view's tag and rebinds through
 * that holder when the view is reused. The adapter also listens to preview image loads: it swaps
 * in placeholder drawables, records the loaded URL in the image's tag so bindImage can skip a
 * repeat load, and times uncached loads with FetchStatsManager. Clicks, poster events and ad
 * binding are forwarded to the ThemeAdapterCallback from setListener, and several setters call
 * notifyDataSetChanged so that visible rows rebind.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.ModuleGroup;
import com.lantavel.common.remotemodule.core.data.PosterAds;
import com.lantavel.common.remotemodule.core.data.SuggestList;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.drawable.ItemTitleStyle;
import com.lantavel.common.remotemodule.core.drawable.ResourceHelper;
import com.lantavel.common.remotemodule.ui.IntegerValues;
import com.lantavel.common.remotemodule.ui.LayoutIds;
import com.lantavel.common.remotemodule.ui.RemoteDrawables;
import com.lantavel.common.remotemodule.ui.ViewIds;
import com.lantavel.common.remotemodule.ui.fetchstats.FetchStatsManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * One instance acts as the adapter, the image-loading listener for preview and ad images, the
 * poster callback target, the recycler listener and the click handler for cover views.
 */
public class ThemeListAdapter2 extends BaseAdapter implements ImageLoadingListener, PosterListener, AbsListView.RecyclerListener, View.OnClickListener {
    private ThemeAdapterCallback listener;
    private int selectedTextColor;
    private int normalTextColor;
    private Typeface itemTitleTypeface;
    private float itemTitleSize;
    /**
     * A raw list; getView and getItemViewType cast each entry to ModuleGroup.
     */
    private ArrayList items;
    public Context context;
    public int horizontalSpacing;
    public int verticalSpacing;
    private Drawable coverBackground;
    private Drawable selectedBackground;
    private Drawable titleBackground;
    private boolean showDownloadedMark;
    private boolean showTitle;
    private Drawable downloadedImage;
    private LayoutInflater inflater;
    private Drawable posterBackground;
    private Drawable itemBackground;
    private Drawable defaultBackground;
    private Drawable loadingImage;
    private Drawable failedImage;
    private FetchStatsManager impressionTracker;
    /**
     * Stays 0 until setImageRatio; setPosterList applies it only when it is above 0.
     */
    private float imageRatio;
    /**
     * Read once from ThemeFragment.useNewLayout in the constructor, so a later change to that
     * static flag does not alter the layouts this adapter inflates.
     */
    private boolean useNewLayout;

    /**
     * When set, bindThemeCell reads its typeface and size again on every call.
     */
    private ItemTitleStyle styleConfig;

    /**
     * Handed to each poster in setPosterList; null until setPosterAds is called.
     */
    private PosterAds posterAds;

    /**
     * The explicit null, false and 0 assignments match Java defaults before the parameters
     * overwrite most of them. Only the application context is kept, and it also backs the inflater
     * and the resource lookups in setPosterList.
     */
    public ThemeListAdapter2(Context context, ArrayList items, Drawable posterBackground, Drawable itemBackground, Drawable defaultBackground, Drawable loadingImage, Drawable failedImage, boolean showTitle, boolean showDownloadedMark, FetchStatsManager impressionTracker) {
        this.posterAds = null;
        this.defaultBackground = null;
        this.loadingImage = null;
        this.failedImage = null;
        this.useNewLayout = false;
        this.coverBackground = null;
        this.selectedBackground = null;
        this.titleBackground = null;
        this.downloadedImage = null;
        this.selectedTextColor = 0;
        this.normalTextColor = 0;
        this.context = context.getApplicationContext();
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.posterBackground = posterBackground;
        this.itemBackground = itemBackground;
        this.defaultBackground = defaultBackground;
        this.loadingImage = loadingImage;
        this.failedImage = failedImage;
        this.showTitle = showTitle;
        this.showDownloadedMark = showDownloadedMark;
        this.impressionTracker = impressionTracker;
        this.useNewLayout = ThemeFragment.useNewLayout;
    }

    /**
     * Drops the callback, several drawables and the tracker. Afterwards every forwarding method
     * skips the callback because each one checks listener for null, and the image callbacks set
     * null drawables. items is kept, so the adapter can still build rows.
     */
    public void release() {
        this.listener = null;
        this.posterBackground = null;
        this.itemBackground = null;
        this.defaultBackground = null;
        this.loadingImage = null;
        this.failedImage = null;
        this.impressionTracker = null;
    }

    /**
     * A value of 0 means bindThemeCell leaves the title colour alone; no rebind is triggered.
     */
    public void setTextColors(int selectedTextColor, int normalTextColor) {
        this.selectedTextColor = selectedTextColor;
        this.normalTextColor = normalTextColor;
    }

    /**
     * bindThemeCell reads these four drawables. For the three backgrounds, setBackgroundCached
     * skips a view that already holds one, so a rebind does not change a background that is
     * already applied.
     */
    public void setItemDrawables(Drawable coverBackground, Drawable selectedBackground, Drawable titleBackground, Drawable downloadedImage) {
        this.coverBackground = coverBackground;
        this.selectedBackground = selectedBackground;
        this.titleBackground = titleBackground;
        this.downloadedImage = downloadedImage;
        this.notifyDataSetChanged();
    }

    /**
     * No rebind is triggered; the style takes effect on the next bindThemeCell.
     */
    public void setStyleConfig(ItemTitleStyle styleConfig) {
        this.styleConfig = styleConfig;
    }

    public void setPosterDrawables(Drawable posterBackground, Drawable itemBackground) {
        this.posterBackground = posterBackground;
        this.itemBackground = itemBackground;
        this.notifyDataSetChanged();
    }

    /**
     * Read by onLoadingStarted and onLoadingFailed and passed to posters; no rebind is triggered,
     * so the new drawables show on the next load or poster bind.
     */
    public void setPlaceholderDrawables(Drawable defaultBackground, Drawable loadingImage, Drawable failedImage) {
        this.defaultBackground = defaultBackground;
        this.loadingImage = loadingImage;
        this.failedImage = failedImage;
    }

    public void setListener(ThemeAdapterCallback listener) {
        this.listener = listener;
    }

    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * setPosterList ignores values of 0 or less, so passing 0 keeps each poster's own ratio.
     */
    public void setImageRatio(float imageRatio) {
        this.imageRatio = imageRatio;
        this.notifyDataSetChanged();
    }

    public void setShowDownloadedMark(boolean showDownloadedMark) {
        this.showDownloadedMark = showDownloadedMark;
        this.notifyDataSetChanged();
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        this.notifyDataSetChanged();
    }

    /**
     * No rebind is triggered; each poster row gets the value the next time it is bound.
     */
    public void setPosterAds(PosterAds posterAds) {
        this.posterAds = posterAds;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list yields null, but a position out of range on a non-null list throws from
        // ArrayList.get.
        return this.items == null ? null : this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift when entries are inserted or removed.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the group's own type field, which must lie in 0..2 to fit getViewTypeCount. An
        // out-of-range position or a null list gives -1, which AdapterView treats as a view type
        // to ignore when recycling.
        return this.items != null && position < this.items.size() ? ((ModuleGroup) this.items.get(position)).type : -1;
    }

    @Override
    public int getViewTypeCount() {
        // Three kinds: 0 poster, 1 theme row, 2 ad.
        return 3;
    }

    /**
     * Routes by group.type. Each branch either inflates a layout and creates its holder, or reads
     * the holder back from convertView's tag. A tag of the wrong class is caught, and that row is
     * returned unbound. If the group is null, of another type, or lacks its data, convertView is
     * returned unchanged.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (this.items != null && position >= 0 && position < this.items.size()) {
            ModuleGroup group = (ModuleGroup) this.items.get(position);
            if (group != null) {
                // Item 0 fills the primary cell and item 1 the secondary cell; a null entry hides
                // that cell through bindCell.
                if (1 == group.type) {
                    if (group.items != null && group.items.length > 0) {
                        ThemeRowHolder rowHolder;
                        if (convertView == null) {
                            View itemView;
                            // Both layouts must carry the ids that createRowHolder looks up; a
                            // view that is missing leaves its holder field null.
                            if (this.useNewLayout) {
                                itemView = this.inflater.inflate(LayoutIds.new_remote_compat_theme_list_item, null);
                            } else {
                                itemView = this.inflater.inflate(LayoutIds.remote_compat_theme_list_item, null);
                            }
                            rowHolder = this.createRowHolder(itemView);
                            convertView = itemView;
                        } else {
                            // Because getItemViewType returns group.type, the recycled view should
                            // come from the same branch; the catch covers a tag of another class.
                            try {
                                rowHolder = (ThemeRowHolder) convertView.getTag();
                            } catch (Exception e) {
                                e.printStackTrace();
                                rowHolder = null;
                            }
                        }

                        if (rowHolder != null) {
                            this.bindCell(rowHolder.primaryCell, group.items[0]);
                            this.bindCell(rowHolder.secondaryCell, group.items[1]);
                        }
                    }
                } else if (group.type == 0) {
                    if (group.list != null) {
                        PosterViewHolder posterHolder;
                        if (convertView == null) {
                            convertView = this.inflater.inflate(LayoutIds.remote_compat_poster_list_item, null);
                            posterHolder = this.createPosterHolder(convertView);
                        } else {
                            try {
                                posterHolder = (PosterViewHolder) convertView.getTag();
                            } catch (Exception e) {
                                e.printStackTrace();
                                posterHolder = null;
                            }
                        }

                        if (posterHolder != null) {
                            // Runs on every getView, so a reused poster row gets its list,
                            // drawables and listener reset for the current group.
                            this.setPosterList(posterHolder.poster, group.list);
                        }
                    }
                } else if (2 == group.type && group.info != null) {
                    AdsItemHolder adHolder;
                    if (convertView == null) {
                        View itemView;
                        if (this.useNewLayout) {
                            itemView = this.inflater.inflate(LayoutIds.new_remote_compat_ads_item, null);
                        } else {
                            itemView = this.inflater.inflate(LayoutIds.remote_compat_ads_item, null);
                        }
                        adHolder = this.createAdHolder(itemView);
                        convertView = itemView;
                    } else {
                        try {
                            adHolder = (AdsItemHolder) convertView.getTag();
                        } catch (Exception e) {
                            e.printStackTrace();
                            adHolder = null;
                        }
                    }

                    if (adHolder != null) {
                        this.bindAd(adHolder, group.info);
                    }
                }
            }
        }

        return convertView;
    }

    /**
     * Looks up every view of both cells once and stores the holder as the view's tag, so reused
     * rows need no findViewById. Cell 1 uses the ids ending in 1 or with no suffix, cell 2 the ids
     * ending in 2; onClick relies on the two cover ids.
     */
    private ThemeRowHolder createRowHolder(View itemView) {
        ThemeRowHolder holder = new ThemeRowHolder(this);
        holder.container = itemView.findViewById(ViewIds.remote_compat_theme_container);
        holder.primaryCell.background = itemView.findViewById(ViewIds.remote_compat_theme_container1);
        holder.primaryCell.image = (ImageView) itemView.findViewById(ViewIds.remote_compat_theme_list_img);
        holder.primaryCell.title = (TextView) itemView.findViewById(ViewIds.remote_compat_theme_list_title);
        holder.primaryCell.selectedMark = (ImageView) itemView.findViewById(ViewIds.remote_compat_theme_list_selected);
        holder.primaryCell.downloadedMark = (ImageView) itemView.findViewById(ViewIds.remote_compat_theme_list_downloaded);
        holder.primaryCell.cover = itemView.findViewById(ViewIds.remote_compat_theme_cover);
        holder.primaryCell.titleBackground = itemView.findViewById(ViewIds.remote_theme_list_title_background1);
        holder.secondaryCell.background = itemView.findViewById(ViewIds.remote_compat_theme_container2);
        holder.secondaryCell.image = (ImageView) itemView.findViewById(ViewIds.remote_compat_theme_list_img2);
        holder.secondaryCell.title = (TextView) itemView.findViewById(ViewIds.remote_theme_list_title2);
        holder.secondaryCell.selectedMark = (ImageView) itemView.findViewById(ViewIds.remote_compat_theme_list_selected2);
        holder.secondaryCell.downloadedMark = (ImageView) itemView.findViewById(ViewIds.remote_compat_theme_list_downloaded2);
        holder.secondaryCell.cover = itemView.findViewById(ViewIds.remote_compat_theme_cover2);
        holder.secondaryCell.titleBackground = itemView.findViewById(ViewIds.remote_theme_list_title_background2);
        itemView.setTag(holder);
        return holder;
    }

    /**
     * With an item, this loads the preview, sets the title and wires the cover click. With null,
     * the background becomes INVISIBLE, which keeps its layout space so the other cell stays in
     * place; bindCoverClick makes it visible again when a later item is bound.
     */
    private void bindCell(ThemeCellHolder cell, ThemeItem item) {
        if (item != null) {
            this.bindImage(cell, item);
            this.bindTitle(cell, item);
            this.bindCoverClick(cell, item);
        } else if (cell.background != null) {
            cell.background.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the selection state, the downloaded mark, the title font and the three item
     * drawables. For example, with used true and selectedTextColor 0, the mark becomes VISIBLE and
     * the text colour stays as it was. The title colour is set only when the cell has a
     * selectedMark view.
     */
    public void bindThemeCell(ThemeCellHolder cell, ThemeItem item) {
        if (item != null) {
            if (cell.selectedMark != null) {
                cell.selectedMark.setVisibility(item.used ? View.VISIBLE : View.GONE);
                if (item.used) {
                    if (this.selectedTextColor != 0) {
                        cell.title.setTextColor(this.selectedTextColor);
                    }
                } else if (this.normalTextColor != 0) {
                    cell.title.setTextColor(this.normalTextColor);
                }
            }

            // When marks are enabled, this method shows the mark for items whose install flag is
            // false and hides it when the flag is true.
            if (cell.downloadedMark != null) {
                if (this.showDownloadedMark) {
                    if (item.install) {
                        cell.downloadedMark.setVisibility(View.GONE);
                    } else {
                        cell.downloadedMark.setVisibility(View.VISIBLE);
                    }
                } else {
                    cell.downloadedMark.setVisibility(View.GONE);
                }

                if (this.downloadedImage != null) {
                    cell.downloadedMark.setImageDrawable(this.downloadedImage);
                }
            }

            // Stored in fields, so the last values from styleConfig still apply in later calls
            // even after styleConfig is set to null.
            if (this.styleConfig != null) {
                this.itemTitleTypeface = this.styleConfig.getItemTitleTypeface();
                this.itemTitleSize = this.styleConfig.getItemTitleSize();
            }

            if (this.itemTitleTypeface != null) {
                cell.title.setTypeface(this.itemTitleTypeface);
            }

            // A size of 0 or less leaves the text size unchanged; the float overload of
            // setTextSize takes the value in sp.
            if (this.itemTitleSize > 0.0F) {
                cell.title.setTextSize(this.itemTitleSize);
            }

            if (cell.cover != null) {
                this.setBackgroundCached(cell.cover, this.coverBackground);
            }

            if (cell.selectedMark != null) {
                this.setBackgroundCached(cell.selectedMark, this.selectedBackground);
            }

            if (cell.titleBackground != null) {
                this.setBackgroundCached(cell.titleBackground, this.titleBackground);
            }

        }
    }

    /**
     * Updates only the two marks, with no colours or drawables; here the downloaded mark is shown
     * when install is true.
     */
    public void bindSelection(ThemeCellHolder cell, ThemeItem item) {
        if (item != null) {
            if (cell.selectedMark != null) {
                cell.selectedMark.setVisibility(item.used ? View.VISIBLE : View.GONE);
            }

            if (cell.downloadedMark != null) {
                if (this.showDownloadedMark) {
                    if (item.install) {
                        cell.downloadedMark.setVisibility(View.VISIBLE);
                    } else {
                        cell.downloadedMark.setVisibility(View.GONE);
                    }
                } else {
                    cell.downloadedMark.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * The image's tag holds the URL of the last successful load: onLoadingComplete sets it, while
     * start and failure clear it. Tag "a" with previewUrl "a" skips loading; a null tag after a
     * failed load starts a new load. A null previewUrl leaves the image as it is. item must be
     * non-null, which bindCell ensures.
     */
    public void bindImage(ThemeCellHolder cell, ThemeItem item) {
        if (cell.image != null && item.previewUrl != null) {
            cell.image.setVisibility(View.VISIBLE);
            String loadedUrl = (String) cell.image.getTag();
            boolean needsLoad;
            if (loadedUrl == null) {
                needsLoad = true;
            } else {
                needsLoad = !loadedUrl.equals(item.previewUrl);
            }

            if (needsLoad) {
                // Passing this adapter as the listener routes the load through the placeholder and
                // timing callbacks below.
                ImageLoaderWrapper.displayImageWithListeners(item.previewUrl, cell.image, this, null);
            }

        }
    }

    /**
     * With showTitle false the title is GONE and frees its space; its text is then not updated.
     */
    public void bindTitle(ThemeCellHolder cell, ThemeItem item) {
        if (cell.title != null) {
            if (this.showTitle) {
                cell.title.setText(item.title);
                cell.title.setVisibility(View.VISIBLE);
            } else {
                cell.title.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The cover's tag carries the ThemeItem that onClick reads back. The background is made
     * VISIBLE here because bindCell may have hidden it for a null item earlier.
     */
    public void bindCoverClick(ThemeCellHolder cell, ThemeItem item) {
        if (cell.cover != null) {
            cell.cover.setVisibility(View.VISIBLE);
            cell.cover.setTag(item);
            cell.cover.setOnClickListener(this);
        }

        if (cell.background != null) {
            this.setBackgroundCached(cell.background, this.itemBackground);
            cell.background.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Stores the holder as the row's tag so getView and onMovedToScrapHeap can find the poster.
     */
    private PosterViewHolder createPosterHolder(View parent) {
        PosterViewHolder holder = new PosterViewHolder(this);
        holder.poster = (SuggestPoster) parent.findViewById(ViewIds.remote_suggest_poster);
        parent.setTag(holder);
        return holder;
    }

    /**
     * Pushes the ads, the list, the indicator drawables loaded from resources on each call, the
     * placeholders, the background, the ratio when above 0, and this adapter as the poster's
     * listener. A null poster view is skipped.
     */
    private void setPosterList(SuggestPoster poster, ArrayList list) {
        if (poster != null) {
            Resources resources = this.context.getResources();
            poster.setPosterAds(this.posterAds);
            poster.setSuggestList(list);
            poster.setIndicatorDrawables(resources.getDrawable(RemoteDrawables.remote_suggest_poster_indicator_normal), resources.getDrawable(RemoteDrawables.remote_suggest_poster_indicator_selected));
            poster.setLoadingDrawables(this.defaultBackground, this.loadingImage, this.failedImage);
            if (this.posterBackground != null) {
                this.setBackgroundCached(poster, this.posterBackground);
            }

            if (this.imageRatio > 0.0F) {
                poster.setImgRatio(this.imageRatio);
            }

            poster.setPosterAdapterListener(this);
        }

    }

    /**
     * The inflated root is cast to ViewGroup, so both ad layouts need a ViewGroup root.
     */
    private AdsItemHolder createAdHolder(View itemView) {
        AdsItemHolder holder = new AdsItemHolder();
        holder.container = (ViewGroup) itemView;
        holder.posterContainer = itemView.findViewById(ViewIds.remote_compat_ads_poster_container);
        holder.tagContainer = (ViewGroup) itemView.findViewById(ViewIds.remote_compat_ads_tag_container);
        holder.tag = (ImageView) itemView.findViewById(ViewIds.remote_compat_ads_tag);
        holder.poster = itemView.findViewById(ViewIds.remote_compat_ads_poster);
        holder.icon = (ImageView) itemView.findViewById(ViewIds.remote_compat_ads_icon);
        holder.title = (TextView) itemView.findViewById(ViewIds.remote_compat_ads_title);
        holder.desc = (TextView) itemView.findViewById(ViewIds.remote_compat_ads_desc);
        holder.action = (TextView) itemView.findViewById(ViewIds.remote_compat_ads_action);
        itemView.setTag(holder);
        return holder;
    }

    /**
     * Sets the background and poster size, then leaves filling the views to the callback, which
     * gets this adapter as the image listener for the ad's images.
     */
    private void bindAd(AdsItemHolder holder, AdsInfo info) {
        this.setBackgroundCached(holder.container, this.itemBackground);
        this.bindAdRatio(holder, info);
        if (this.listener != null) {
            this.listener.onAdBound(holder, info, this);
        }
    }

    /**
     * Reuses the view's existing params or creates FrameLayout params, then sets them so the view
     * lays out again.
     */
    public void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            layoutParams = new FrameLayout.LayoutParams(width, height);
        }

        view.setLayoutParams(layoutParams);
    }

    /**
     * Feeds the width-to-height ratio to a FrameAdsContainer and, once the container has been
     * measured, fixes its height. Example: an ad of 1200x628 gives a ratio near 1.911; a measured
     * width of 720 gives a height of (int) 376.8 = 376. Before the first layout the measured width
     * is 0, so only the FrameAdsContainer route applies.
     */
    private void bindAdRatio(AdsItemHolder holder, AdsInfo info) {
        View container = holder.posterContainer;
        // The division is in float, so a height of 0 gives no exception; the check below skips
        // sizing unless both sizes are above 0.
        float ratio = (float) info.width / (float) info.height;
        if (container instanceof FrameAdsContainer) {
            ((FrameAdsContainer) container).setRatio(ratio);
        }

        int measuredWidth = container.getMeasuredWidth();
        if (container != null && measuredWidth > 0 && info.width > 0 && info.height > 0) {
            int height = (int) ((float) measuredWidth / ratio);
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(measuredWidth, height);
            } else {
                layoutParams.width = measuredWidth;
                layoutParams.height = height;
            }

            container.setLayoutParams(layoutParams);
        }

    }

    /**
     * A null drawable clears the background on every call without touching the tag. A non-null
     * drawable goes through ResourceHelper.mutableCopy and is applied only if the key tag is
     * empty; then the original is stored under that key, so any later non-null drawable is skipped
     * for that view. Exceptions, such as a tag of another class, are printed and ignored.
     */
    private void setBackgroundCached(View view, Drawable drawable) {
        if (view != null) {
            if (drawable == null) {
                view.setBackgroundDrawable(drawable);
            } else {
                try {
                    // The tag marks a view whose background has already been applied.
                    if (((Drawable) view.getTag(IntegerValues.remote_item_bk_tag_key)) == null) {
                        view.setBackgroundDrawable(ResourceHelper.mutableCopy(this.context, drawable));
                        view.setTag(IntegerValues.remote_item_bk_tag_key, drawable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Only the two cover ids are handled; a null listener or an empty tag ignores the click. A tag
     * that is not a ThemeItem is passed on as null.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if ((id == ViewIds.remote_compat_theme_cover || id == ViewIds.remote_compat_theme_cover2) && this.listener != null && view.getTag() != null) {
            ThemeItem item;

            try {
                item = (ThemeItem) view.getTag();
            } catch (Exception e) {
                e.printStackTrace();
                item = null;
            }

            this.listener.onThemeClick(item);
        }

    }

    /**
     * Relays a keyword click from a poster to the callback.
     */
    @Override
    public void onPosterClicked(String keyword) {
        if (this.listener != null) {
            this.listener.onKeywordClick(keyword);
        }

    }

    /**
     * Called by a poster to load its ads; forwarded to onAdsShown together with the poster's own
     * loading listener.
     */
    @Override
    public void loadAd(ViewGroup container, SuggestList suggestList, ImageLoadingListener loadingListener) {
        if (this.listener != null) {
            this.listener.onAdsShown(container, suggestList, loadingListener);
        }

    }

    /**
     * Forwarded to onAdsPrepared.
     */
    @Override
    public void showAd(ViewGroup container, SuggestList suggestList) {
        if (this.listener != null) {
            this.listener.onAdsPrepared(container, suggestList);
        }
    }

    /**
     * Shows the loading image centred on the default background and clears the tag, so a rebind
     * before the load ends starts a new load. Only URIs that are not cached are timed; removing
     * the sample first restarts the clock for a URI that was already pending.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setBackgroundDrawable(this.defaultBackground);
            imageView.setImageDrawable(this.loadingImage);
            imageView.setTag(null);
        }

        if (this.impressionTracker != null && !ImageLoaderWrapper.isCached(imageUri)) {
            this.impressionTracker.removeSample(imageUri);
            this.impressionTracker.startSample(imageUri, System.currentTimeMillis());
        }

    }

    /**
     * Shows the failed image and clears the tag, so the next bind tries again. A pending sample is
     * closed as failed, and the callback hears of it only when ImageLoaderWrapper.isRetryable
     * accepts the reason.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setBackgroundDrawable(this.defaultBackground);
            imageView.setImageDrawable(this.failedImage);
            imageView.setTag(null);
        }

        if (this.impressionTracker != null && this.impressionTracker.isPending(imageUri)) {
            this.impressionTracker.completeSample(imageUri, System.currentTimeMillis(), false);
            if (ImageLoaderWrapper.isRetryable(failReason) && this.listener != null) {
                this.listener.onLoadingResult(imageUri, false);
            }
        }

    }

    /**
     * With a bitmap, the image is cropped to fill, its placeholder background is removed and the
     * URI goes into the tag so bindImage skips it next time. A null bitmap leaves the placeholder
     * and an empty tag. The callback is told only for timed loads, so loads served from the cache
     * report nothing.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            if (bitmap != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
                imageView.setBackgroundDrawable(null);
                imageView.setTag(imageUri);
            }
        }

        if (this.impressionTracker != null && this.impressionTracker.isPending(imageUri)) {
            this.impressionTracker.completeSample(imageUri, System.currentTimeMillis(), true);
            if (this.listener != null) {
                this.listener.onLoadingResult(imageUri, true);
            }
        }

    }

    /**
     * Leaves the placeholder and the empty tag, so the next bind loads again; a pending sample
     * stays open until onLoadingStarted restarts it.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    /**
     * Cancels image loads still running for both cells of a recycled theme row, so a late result
     * does not land in reused views, and clears a poster row's posters. Ad rows are left as they
     * are.
     */
    @Override
    public void onMovedToScrapHeap(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            if (tag instanceof ThemeRowHolder) {
                ThemeRowHolder rowHolder = (ThemeRowHolder) tag;
                if (rowHolder != null) {
                    if (rowHolder.primaryCell != null) {
                        ImageLoaderWrapper.cancelDisplay(rowHolder.primaryCell.image);
                    }

                    if (rowHolder.secondaryCell != null) {
                        ImageLoaderWrapper.cancelDisplay(rowHolder.secondaryCell.image);
                    }
                }
            } else if (tag instanceof PosterViewHolder) {
                PosterViewHolder posterHolder = (PosterViewHolder) tag;
                if (posterHolder != null) {
                    posterHolder.poster.clearPosters();
                }
            }
        }

    }
}
