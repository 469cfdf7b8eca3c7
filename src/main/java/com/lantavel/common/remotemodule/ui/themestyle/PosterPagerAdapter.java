/*
 * Pages a list of PosterAds through a PagerAdapter, with one inflated poster item layout per page.
 * Valid ads hand their ad container and suggest list to the PosterListener. Other items load
 * imageUrl into an ImageView with this adapter as the loading listener, whose callbacks swap in
 * the placeholder drawables. A click on a poster's cover looks the item up by its position tag and
 * reports its packageName to the listener. Call setPlaceholders and setListener before pages are
 * built, because instantiateItem and the loading callbacks read them as they run. inflatedViews,
 * which only clearInflated empties, decides which pages survive a data change.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lantavel.common.remotemodule.core.data.PosterAds;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.ui.LayoutIds;
import com.lantavel.common.remotemodule.ui.ViewIds;

import java.util.ArrayList;

public class PosterPagerAdapter extends PagerAdapter implements View.OnClickListener, com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    private static final String TAG = PosterPagerAdapter.class.getSimpleName();

    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * Held by reference, not copied, so later changes by the caller show up here; entries are cast
     * to PosterAds.
     */
    private ArrayList items;
    /**
     * Pages added by instantiateItem; getItemPosition treats any page missing from this list as
     * gone.
     */
    private ArrayList inflatedViews;

    private Drawable defaultBackground = null;
    private Drawable loadingDrawable = null;
    private Drawable failedDrawable = null;
    private PosterListener listener = null;

    public PosterPagerAdapter(Context context, ArrayList items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        inflatedViews = new ArrayList();
    }

    public void setPlaceholders(Drawable defaultBackground, Drawable loadingDrawable, Drawable failedDrawable) {
        this.defaultBackground = defaultBackground;
        this.loadingDrawable = loadingDrawable;
        this.failedDrawable = failedDrawable;
    }

    public void setListener(PosterListener listener) {
        this.listener = listener;
    }

    /**
     * Emptying the list first makes getItemPosition return POSITION_NONE for every current page,
     * so the notify call makes the pager destroy and rebuild them all.
     */
    public void clearInflated() {
        inflatedViews.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Tracked pages keep their place through the base rule, which returns POSITION_UNCHANGED.
        return inflatedViews.contains(object) ? super.getItemPosition(object) : POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pagerView = null;
        PosterAds adItem = null;
        View posterContent = null;
        ViewGroup adsContent = null;
        ImageView posterImage = null;
        View coverView = null;

        // An out-of-range position or a null item returns null and adds nothing to the container.
        if (items == null || position < 0 || position >= items.size()) {
            // do nothing.
        } else {
            adItem = (PosterAds) items.get(position);
            if (adItem == null) {
                // do nothing.
            } else {
                pagerView = inflater.inflate(LayoutIds.remote_suggest_poster_item, null);
                posterContent = pagerView.findViewById(ViewIds.remote_poster_content);
                adsContent = (ViewGroup) pagerView.findViewById(ViewIds.remote_poster_ads_content);
                // When isValid() is true, the image part is hidden and the ads container is passed to
                // the listener to fill. Without a listener the page stays empty.
                if (adItem.isValid()) {
                    // set visibilities.
                    posterContent.setVisibility(View.GONE);
                    adsContent.setVisibility(View.VISIBLE);
                    // show the ads.
                    if (listener != null) {
                        listener.loadAd(adsContent, adItem.suggestList, this);
                    }
                } else {
                    posterContent.setVisibility(View.VISIBLE);
                    adsContent.setVisibility(View.GONE);

                    posterImage = (ImageView) pagerView.findViewById(ViewIds.remote_poster_img);
                    coverView = pagerView.findViewById(ViewIds.remote_poster_cover);
                    // onClick reads this Integer back: for example, tag 2 reports
                    // items.get(2).packageName.
                    coverView.setTag(position); // Integer
                    coverView.setOnClickListener(this);

                    // This adapter is passed as the loading listener, so its callbacks below set
                    // the placeholders and then the final bitmap.
                    ImageLoaderWrapper.displayImageWithListeners(
                            adItem.imageUrl,
                            posterImage, this, null);
                }

                container.addView(pagerView);
                // Recording the page lets getItemPosition keep it in place on later data changes.
                inflatedViews.add(pagerView);
            }
        }

        return pagerView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a page matches only itself,
        // and a null key never matches.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewGroup vg = null;
        try {
            vg = (ViewGroup) object;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (vg == null) {
            container.removeView(vg);
        } else {
            PosterAds adItem = null;
            if (items == null || position < 0 || position >= items.size()) {
                // do nothing.
            } else {
                adItem = (PosterAds) items.get(position);
                if (adItem == null) {
                    // do nothing.
                } else {
                    // On an ad page the listener's showAd receives the page's ad container before
                    // the page is removed; on an image page the cover's click listener is dropped.
                    if (adItem.isValid()) {
                        if (listener != null) {
                            ViewGroup adViewGroup = (ViewGroup) vg.findViewById(ViewIds.remote_poster_ads_content);
                            listener.showAd(adViewGroup, adItem.suggestList);
                        }
                    } else {
                        View coverView = vg.findViewById(ViewIds.remote_poster_cover);
                        coverView.setOnClickListener(null);
                    }
                }
            }
            // The page goes even when its item is gone from a shrunken list.
            container.removeView(vg);
        }
    }

    @Override
    public void onClick(View v) {
        PosterAds adItem = null;
        int adPosi = -1;
        try {
            // A missing or non-Integer tag throws here; the exception is caught and the click is
            // ignored.
            adPosi = (Integer) (v.getTag());
            if (items == null || adPosi < 0 || adPosi >= items.size()) {
                // do nothing.
            } else {
                adItem = (PosterAds) items.get(adPosi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (adItem == null) {
            // do nothing.
        } else if (listener == null) {
            // do nothing.
        } else {
            listener.onPosterClicked(adItem.packageName);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // While loading, the loading drawable is shown centred over defaultBackground; both stay
        // null until setPlaceholders is called.
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setBackgroundDrawable(defaultBackground);
            imageView.setImageDrawable(loadingDrawable);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // On failure failedDrawable is swapped in, with the same centred scale and background.
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setBackgroundDrawable(defaultBackground);
            imageView.setImageDrawable(failedDrawable);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            // A null bitmap leaves whichever placeholder is currently showing.
            if (loadedImage == null) {
                // do nothing.
            } else {
                // The loaded image fills and crops the view, and the background placeholder is
                // removed.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundDrawable(null);
                imageView.setImageBitmap(loadedImage);
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
