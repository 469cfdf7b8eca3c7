/*
 * Shows one page of the panel, either a list of text rows through YanTextListAdapter or a poster
 * image with a clickable cover. bindData stores the item and its settings and then picks the mode.
 * It needs onFinishInflate to have found the child views first. Text taps come back through
 * onItemClick and go to the YanTextListener as onItemSelected, while a poster tap opens its link
 * through PackageHelper and then calls onItemRemoved. As the image loading listener, the pager
 * puts the loading, failed or loaded image on the poster.
 */
package com.lantavel.common.yantextmodule.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.lantavel.common.remotemodule.core.data.PosterAds;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.resourceids.DimenIds;
import com.lantavel.common.resourceids.ViewIds;
import com.lantavel.common.yantextmodule.data.YanTextGroup;
import com.lantavel.common.yantextmodule.data.YanTextItem;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class YanTextPager extends FrameLayout implements View.OnClickListener, ImageLoadingListener, YanTextItemListener {
    private ListView listView;
    private FrameLayout posterContainer;
    private ImageView poster;
    private ImageView posterCover;
    /**
     * Held only so getYanTextPagerData can return the last bound item.
     */
    private YanTextItem pagerData;
    private String installSource;
    private Context context;
    /**
     * Read only when this page creates its adapter, so a later bindData with a different size does
     * not resize a reused adapter.
     */
    private float textSize;
    /**
     * The background is used in both the loading and failed states; a state whose own drawable is
     * null changes nothing.
     */
    private Drawable loadingBackground, loadingDrawable, failedDrawable;
    private YanTextListener listListener;

    public YanTextPager(Context context) {
        super(context);
        this.context = context.getApplicationContext();
    }

    public YanTextPager(Context context, AttributeSet set) {
        super(context, set);
        this.context = context.getApplicationContext();
    }

    public YanTextPager(Context context, AttributeSet set, int style) {
        super(context, set, style);
        this.context = context.getApplicationContext();
    }

    @Override
    protected void onFinishInflate() {
        poster = (ImageView) findViewById(ViewIds.yantext_page_poster);
        posterCover = (ImageView) findViewById(ViewIds.yantext_page_poster_cover);
        listView = (ListView) findViewById(ViewIds.yantext_listview);
        posterContainer = (FrameLayout) findViewById(ViewIds.yantext_page_poster_container);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the frame has its own size; the poster and its cover are then
        // measured again at exact sizes, replacing what super gave them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        TypedValue typedValue = new TypedValue();
        Resources res = this.context.getResources();
        int pagePadding = res.getDimensionPixelSize(DimenIds.yantext_page_padding);
        // The true argument resolves references, so the dimension entry is read as a plain float
        // ratio.
        res.getValue(DimenIds.yantext_poster_ratio, typedValue, true);
        float posterRatio = typedValue.getFloat();
        // The poster fills the padded page height; its width follows the configured ratio.
        if (posterRatio > 0.0F) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if ((mode != MeasureSpec.UNSPECIFIED) && (height > 0)) {
                // For example, a height of 600 with padding 20 and ratio 0.75 gives a poster 560
                // high and 420 wide.
                int posterHeight = height - pagePadding * 2;
                int posterWidth = (int)(posterRatio * (float)posterHeight);
                if (poster != null) {
                    // 1073741824 is the value of MeasureSpec.EXACTLY.
                    poster.measure(MeasureSpec.makeMeasureSpec(posterWidth, 1073741824),
                            MeasureSpec.makeMeasureSpec(posterHeight, 1073741824));
                }
                if (posterCover != null) {
                    posterCover.measure(MeasureSpec.makeMeasureSpec(posterWidth, 1073741824),
                            MeasureSpec.makeMeasureSpec(posterHeight, 1073741824));
                }
            }
        }

    }

    public void bindData(YanTextItem data, String installSource, float textSize) {
        pagerData = data;
        this.installSource = installSource;
        // textSize is stored before updateContent because a newly created adapter reads it there.
        this.textSize = textSize;
        updateContent(data);
    }

    private void updateContent(YanTextItem data) {
        // An item with no group is shown as a poster page.
        if ((data != null) && (data.group != null)) {
            setItemListView(data.group);
        } else {
            setItemPoster(data.poster);
        }
    }

    private void setItemListView(YanTextGroup data) {
        posterContainer.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        YanTextListAdapter adapter;
        // On the reuse path, setData ignores a group with null rows, so the old rows then stay on
        // screen.
        if (listView.getAdapter() != null) {
            adapter = (YanTextListAdapter)listView.getAdapter();
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new YanTextListAdapter(context, data, textSize);
            adapter.setData(data);
            listView.setAdapter(adapter);
        }
        // The listener is set on both paths, so a reused adapter also reports taps to this pager.
        adapter.setItemListener(this);
    }

    private void setItemPoster(PosterAds ads) {
        listView.setVisibility(View.GONE);
        posterContainer.setVisibility(View.VISIBLE);
        // With null ads, the poster container is shown but no load starts and the cover gets no
        // click listener.
        if (ads != null) {
            ImageLoaderWrapper.displayImageWithListeners(ads.imageUrl, poster, this, null);
            // The cover's tag carries the click URL that onClick reads back.
            posterCover.setTag(ads.clickUrl);
            posterCover.setOnClickListener(this);
        }
    }

    public void clearPoster() {
        // Any pending load for the poster view is stopped before its image is removed.
        ImageLoaderWrapper.cancelDisplay(poster);
        poster.setImageDrawable(null);
    }

    public YanTextItem getYanTextPagerData() {
        return pagerData;
    }

    public void setItemTextColor(int color) {
        // This does nothing until a text group has been bound, and the color is not stored for a
        // later adapter.
        YanTextListAdapter adapter = (YanTextListAdapter) listView.getAdapter();
        if (null != adapter) {
            adapter.setTextColor(color);
            adapter.notifyDataSetChanged();
        }
    }

    public void setItemTextBackground(Drawable background) {
        YanTextListAdapter adapter = (YanTextListAdapter) listView.getAdapter();
        if (null != adapter) {
            adapter.setTextBackground(background);
            adapter.notifyDataSetChanged();
        }
    }

    public void setLoadingDrawables(Drawable background, Drawable loading, Drawable failed) {
        loadingBackground = background;
        loadingDrawable = loading;
        failedDrawable = failed;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        if ((view instanceof ImageView)) {
            ImageView loadingImage = (ImageView)view;
            if (loadingDrawable != null) {
                // CENTER_INSIDE centres the placeholder without scaling it up to fill the poster
                // box.
                loadingImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                loadingImage.setBackgroundDrawable(loadingBackground);
                loadingImage.setImageDrawable(loadingDrawable);
            }
        }
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason reason) {
        if ((view instanceof ImageView)) {
            ImageView loadingImage = (ImageView)view;
            if (failedDrawable != null) {
                loadingImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                loadingImage.setBackgroundDrawable(loadingBackground);
                loadingImage.setImageDrawable(failedDrawable);
            }
        }
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if ((view instanceof ImageView)) {
            ImageView bmImage = (ImageView)view;
            if (bitmap != null) {
                // CENTER_CROP fills the poster box and crops the overflow; the placeholder
                // background is removed. A null bitmap leaves the placeholder in place.
                bmImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bmImage.setBackgroundDrawable(null);
                bmImage.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {}

    public void setYanTextListListener(YanTextListener listener) {
        this.listListener = listener;
    }

    @Override
    public void onItemClick(String text, String pkg) {
        // setYanTextListListener must have been called before any text tap arrives here, since
        // there is no null check.
        listListener.onItemSelected(text, pkg);
    }

    @Override
    public void onClick(View view) {
        // The tag is the ad's click URL stored in setItemPoster.
        String dstPkg = (String)view.getTag();
        sendInstallSource(this.context, dstPkg, context.getPackageName(), installSource);
        // The same link is passed as both text and package, and the panel reports it as source and
        // destination.
        listListener.onItemRemoved(dstPkg, dstPkg);
    }

    private void sendInstallSource(Context context, String selection, String pkg, String installSource) {
        // When parsePackage returns the selection unchanged, the selection is a bare package name.
        // It is turned into an install-source link built from that name, this app's package and
        // installSource. Any other selection is opened as it is, and a null one opens nothing.
        if (selection != null) {
            String name = PackageHelper.parsePackage(selection);
            if (selection.equals(name)) {
                selection = PackageHelper.assembleInstallSource(name, pkg, installSource);
            }
            Log.i(getClass().getSimpleName(), "assembleInstallSource: " + selection);
            PackageHelper.openLink(context, selection);
        }
    }
}
