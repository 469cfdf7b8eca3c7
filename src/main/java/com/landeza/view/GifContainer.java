/*
 * Inflates the GIF layout into itself and wires its parts, listening to the category grid, the GIF
 * grid, the category label and the pull-to-refresh widget. User actions are forwarded to one outer
 * GifCategoryListener. Picking a category fills the GIF grid, either from URIs already fetched or
 * by starting a search by name, then hides the categories. Clicking the label goes back to the
 * categories or, if they already show, asks the listener to exit. Spacing and padding come from
 * XML attributes and can be changed later through setters that apply them to both grids.
 */
package com.landeza.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.landeza.model.GifData;
import com.landeza.model.StickerGroup;
import com.lantavel.common.uimodule.swiperefreshlayout.OnRefreshListener;
import com.lantavel.common.uimodule.swiperefreshlayout.SwipeRefreshLayout;

import gifmodule.R;

// Layout of Gif view. Contains Gif Categories and Gif Grid of selected category
public class GifContainer extends FrameLayout implements View.OnClickListener, CategoryPickListener, GifGridListener, OnRefreshListener
{
    private SwipeRefreshLayout swipeRefreshLayout;
    private GifGridView gifGridView;
    private GifCategoriesGridView categoriesGridView;
    private TextView categoryFlag;

    private FrameLayout container;

    private GifCategoryListener containerListener;

    private int horizontalSpacing;
    private int verticalSpacing;
    private int padding;
    private float gridSpacing;
    private float defaultPadding;

    public GifContainer(Context context)
    {
        super(context);
        initViews(null);
    }

    public GifContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(attrs);
    }

    public GifContainer(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    /**
     * When attrs is null, padding and spacings stay 0, because the dimension resources are only
     * used as fallbacks inside the TypedArray branch. Dimensions are truncated to int, so 8.7px
     * becomes 8.
     */
    private void initViews(AttributeSet attrs)
    {
        Resources resources = getContext().getResources();
        defaultPadding = resources.getDimension(R.dimen.gif_default_padding);
        gridSpacing = resources.getDimension(R.dimen.gif_grid_spacing);

        if (attrs != null)
        {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GifContainer);
            padding = (int) a.getDimension(R.styleable.GifContainer_gif_container_padding, defaultPadding);
            horizontalSpacing = (int) a.getDimension(R.styleable.GifContainer_gif_horizontalSpacing, gridSpacing);
            verticalSpacing = (int) a.getDimension(R.styleable.GifContainer_gif_verticalSpacing, gridSpacing);
            a.recycle();
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as root attaches the layout's children directly, which is why
        // the findViewById lookups right after succeed.
        inflater.inflate(R.layout.gif_container, this);

        container = (FrameLayout) findViewById(R.id.gif_container);
        categoriesGridView = (GifCategoriesGridView) findViewById(R.id.gif_categories_grid_view);
        gifGridView = (GifGridView) findViewById(R.id.gif_grid_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.gif_swipe_refresh_widget);
        categoryFlag = (TextView) findViewById(R.id.gif_category_flag);

        categoryFlag.setText(" All");

        swipeRefreshLayout.setColorScheme(android.R.color.holo_red_light, android.R.color.holo_green_light,
            android.R.color.holo_blue_light, android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshMode(1);
        gifGridView.setGifViewListener(this);
        categoriesGridView.setGifCategoriesListener(this);
        categoryFlag.setOnClickListener(this);

        container.setPadding(padding, padding, padding, padding);
        gifGridView.setHorizontalSpacing(horizontalSpacing);
        gifGridView.setVerticalSpacing(verticalSpacing);

        categoriesGridView.setHorizontalSpacing(horizontalSpacing);
        categoriesGridView.setVerticalSpacing(verticalSpacing);
    }

    /**
     * Both grids unregister from the remote cache here, so the container should be released when
     * it is discarded.
     */
    public void release()
    {
        gifGridView.release();
        categoriesGridView.destroy();
    }

    /**
     * The label works as a toggle: from the GIF grid it returns to the categories, and from the
     * categories it tells the listener to exit.
     */
    @Override
    public void onClick(View v)
    {
        if (v == categoryFlag)
        {
            if (!isShowingCategories())
            {
                showCategories();
            }
            else
            {
                if (containerListener != null)
                    containerListener.onExit();
            }
        }
    }

    /**
     * The outer listener hears about every pick, even a null one. A category whose search already
     * answered has uris and is shown at once; one still pending or failed has null uris and starts
     * a fresh search by name. If both uris and name are null, the grid is unchanged but the
     * categories are still hidden.
     */
    @Override
    public void selectCategory(StickerGroup categoryData)
    {
        if (containerListener != null)
            containerListener.onGifCategoryClick(categoryData);

        if (categoryData != null)
        {
            if (categoryData.uris != null)
            {
                gifGridView.setData(categoryData.uris, categoryData.name);
            }
            else
            {
                if (categoryData.name != null)
                {
                    gifGridView.search(categoryData.name);
                }
            }
            setShowCategories(false);
            if (categoryData.name != null)
            {
                categoryFlag.setText(categoryData.name);
            }
        }
    }

    @Override
    public void onItemClicked(View view, GifData gifData, boolean
        multipleMode)
    {
        if (containerListener != null)
            containerListener.onGifItemClick(view, gifData, multipleMode);
    }

    /**
     * Stops the refresh spinner once the GIF grid reports that loading has finished.
     */
    @Override
    public void onLoadComplete()
    {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The mode is ignored: a pull only fetches the next page, and only while the GIF grid is
     * visible.
     */
    @Override
    public void refreshData(int mode)
    {
        if (gifGridView.getVisibility() == View.VISIBLE)
            gifGridView.loadMore();
    }

    /**
     * Clearing the items first keeps old GIFs from showing when the next category is opened.
     */
    public void showCategories()
    {
        gifGridView.clearItems();
        setShowCategories(true);
        categoryFlag.setText(" All");
    }

    public void setGifContainerListener(GifCategoryListener listener)
    {
        containerListener = listener;
    }

    public void setEnableMultiple(boolean enable)
    {
        gifGridView.setEnableMultiple(enable);
    }

    public void refreshCategories()
    {
        categoriesGridView.refresh();
    }

    public void setHorizontalSpacing(int horizontalSpacing)
    {
        this.horizontalSpacing = horizontalSpacing;
        gifGridView.setHorizontalSpacing(this.horizontalSpacing);
        categoriesGridView.setHorizontalSpacing(this.horizontalSpacing);
    }

    public void setVerticalSpacing(int verticalSpacing)
    {
        this.verticalSpacing = verticalSpacing;
        gifGridView.setVerticalSpacing(verticalSpacing);
        categoriesGridView.setVerticalSpacing(verticalSpacing);
    }

    /**
     * Padding goes on the inner container, not on this view.
     */
    public void setmGifContainerPadding(int padding)
    {
        this.padding = padding;
        container.setPadding(this.padding, this.padding, this.padding, this.padding);
    }

    public void setSelector(Drawable selector)
    {
        gifGridView.setSelector(selector);
        categoriesGridView.setSelector(selector);
    }

    /**
     * The GIF grid and the refresh layout are toggled together, so a pull cannot start while the
     * categories show.
     */
    private void setShowCategories(boolean value)
    {
        gifGridView.setVisibility(value ? GONE : VISIBLE);
        swipeRefreshLayout.setVisibility(value ? GONE : VISIBLE);
        categoriesGridView.setVisibility(value ? VISIBLE : GONE);
    }

    /**
     * The category grid's visibility is the only record of which screen is showing.
     */
    private boolean isShowingCategories()
    {
        return categoriesGridView.getVisibility() == VISIBLE;
    }
}
