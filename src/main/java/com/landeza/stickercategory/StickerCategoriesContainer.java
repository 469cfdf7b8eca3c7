/*
 * Composite view that shows a grid of sticker categories and, once one is chosen, a grid of its
 * stickers under a swipe-refresh layout, with a text flag that switches back or exits. The
 * category list comes from two JSON feeds fetched through RemoteDataCache. One is a sticker-pack
 * list, turned into tabs for installed or not-installed packs. The other is a GIF category list,
 * where each category sends its own search request and the reply fills that tab's items. Bundled
 * asset JSON is written to the cache at construction, the single categories list is shared with
 * the category grid, and release() stops further responses.
 */
package com.landeza.stickercategory;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.landeza.loader.GifJsonParser;
import com.landeza.loader.StickerLoader;
import com.landeza.model.GifSticker;
import com.landeza.model.StickerTabData;
import com.lantavel.common.util.AppInfo;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.lantavel.common.remotemodule.core.url.ListUrls;
import com.lantavel.common.remotemodule.core.url.RemoteDataCache;
import com.lantavel.common.remotemodule.core.url.RemoteResponseListener;
import com.lantavel.common.uimodule.swiperefreshlayout.OnRefreshListener;
import com.lantavel.common.uimodule.swiperefreshlayout.SwipeRefreshLayout;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import res.R;

/**
 * Handles its own flag clicks, the category grid's tab clicks, the sticker grid's item and loading
 * callbacks, cache responses and swipe refresh.
 */
public class StickerCategoriesContainer extends FrameLayout implements View.OnClickListener, OnCategoryClickListener,
        StickerCategoryGridCallback, RemoteResponseListener, OnRefreshListener {
    private FrameLayout gifContainer;
    private SwipeRefreshLayout swipeRefresh;
    private StickerCategoriesGridView categoriesGridView;
    private StickerCategoryGridView gridView;
    private TextView categoryFlag;

    private float defaultPadding;
    /**
     * Set from XML attributes only; a container built in code keeps these three at 0 until the
     * setters run, since the dimension resources are used only as attribute fallbacks.
     */
    private int containerPadding;
    private float gridSpacing;
    private int horizontalSpacing;
    private int verticalSpacing;

    private StickerCategoryListener listener;

    /**
     * Both keys are request URLs and cache keys at once; the response handlers compare incoming
     * keys with them to pick a parser.
     */
    private String stickerPluginKey;
    private String remoteGifKey;
    /**
     * Pack tabs are inserted at the front and GIF category tabs appended at the end; the same list
     * object is given to the category grid, so changes show there once its adapter is notified.
     */
    private ArrayList categories;
    private String[] gifCategories;
    /**
     * Counts GIF category replies since the last category list was parsed; addGifs compares it
     * with gifCategories.length to limit adapter refreshes.
     */
    private int loadedCount;

    public StickerCategoriesContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public StickerCategoriesContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StickerCategoriesContainer(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        Resources resources = getContext().getResources();
        defaultPadding = resources.getDimension(R.dimen.gif_default_padding);
        gridSpacing = resources.getDimension(R.dimen.gif_grid_spacing);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GifContainer);
            containerPadding = (int) a.getDimension(R.styleable.GifContainer_gif_container_padding, defaultPadding);
            horizontalSpacing = (int) a.getDimension(R.styleable.GifContainer_gif_horizontalSpacing, gridSpacing);
            verticalSpacing = (int) a.getDimension(R.styleable.GifContainer_gif_verticalSpacing, gridSpacing);
            a.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.sticker_container, this);

        gifContainer = (FrameLayout) findViewById(R.id.gif_container);
        categoriesGridView = (StickerCategoriesGridView) findViewById(R.id.gif_categories_grid_view);
        gridView = (StickerCategoryGridView) findViewById(R.id.gif_grid_view);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.gif_swipe_refresh_widget);
        categoryFlag = (TextView) findViewById(R.id.gif_category_flag);

        // The label keeps a leading space; showCategories and the category click handler set it in
        // the same form.
        categoryFlag.setText(" All");

        swipeRefresh.setColorScheme(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_light, android.R.color.holo_orange_light);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setRefreshMode(1);

        gridView.setGifViewListener(this);
        categoryFlag.setOnClickListener(this);
        categoriesGridView.setStickerCategoriesListener(this);

        gifContainer.setPadding(containerPadding, containerPadding, containerPadding, containerPadding);
        gridView.setHorizontalSpacing(horizontalSpacing);
        gridView.setVerticalSpacing(verticalSpacing);
        gridView.setWidthHeightItemRatio(1.0f);
        categoriesGridView.setHorizontalSpacing(horizontalSpacing);
        categoriesGridView.setVerticalSpacing(verticalSpacing);
        // Created before the cache listener is registered and the first requests go out, because
        // the response handlers add to this list.
        categories = new ArrayList();

        RemoteDataCache.getInstance(getContext()).addListener(this);
        final String appId = AppInfo.getMetaString(getContext(), "STICKER_APPID", "default");

        // Both feed keys are built from the app id read through AppInfo under STICKER_APPID, with
        // "default" as the fallback, and the arguments 1 and 30.
        stickerPluginKey = ListUrls.themesPageUrl(appId, 1, 30);
        // When the bundled asset parses, it is already in the cache, so only a cache read is
        // posted; onCacheResponse then applies it and starts the network refresh. A missing or
        // invalid asset sends the network request at once.
        boolean loadDefaultSuccess = loadDefaultStickerPlugin();
        if (loadDefaultSuccess) {
            evictCache(stickerPluginKey);
        } else {
            refreshCache(stickerPluginKey);
        }
        remoteGifKey = ListUrls.adsPageUrl(appId, 1, 30);
        loadDefaultSuccess = loadDefaultRemoteGifs();
        if (loadDefaultSuccess) {
            evictCache(remoteGifKey);
        } else {
            refreshCache(remoteGifKey);
        }
    }

    /**
     * Empties both grids' data and each tab's items, cancels the pack-list request and
     * unregisters, so cache replies stop reaching this view.
     */
    public void release() {
        gridView.release();
        categoriesGridView.clear();
        if (categories != null) {
            for (StickerTabData tabData : (ArrayList<StickerTabData>) categories) {
                if (tabData.items != null)
                    tabData.items.clear();
            }
            categories.clear();
        }
        RemoteDataCache.getInstance(getContext()).cancelRequest(stickerPluginKey);
        RemoteDataCache.getInstance(getContext()).removeListener(this);
    }

    /**
     * Re-checks each tab's install state. A type-3 tab whose pack is now installed loads its
     * stickers and becomes type 2, and a type-1 tab whose pack is gone becomes type 3 with no
     * items. Both feeds are then requested again and the category grid redrawn.
     */
    public void refresh() {
        //refresh plugin
        for (int i = 0; i < categories.size(); i++) {
            StickerTabData tabData = (StickerTabData) categories.get(i);
            if (tabData.type == 3 && PackageHelper.isInstalled(getContext(), tabData.packKey)) {
                tabData.type = 2;
                //load all stickers
                ArrayList<GifSticker> stickers = StickerLoader.loadStickers(getContext(), tabData.packKey);
                tabData.setFullData(stickers, tabData.title, null);
            } else if (tabData.type == 1 && !PackageHelper.isInstalled(getContext(), tabData.packKey)) {
                tabData.type = 3;
                if (tabData.items != null)
                    tabData.items.clear();
            }
        }

        //refresh cache
        refreshCache(stickerPluginKey);
        refreshCache(remoteGifKey);

        ((BaseAdapter) categoriesGridView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The flag toggles: from the sticker grid it returns to the categories, and while the
        // categories are shown it asks the listener to exit.
        if (v == categoryFlag) {
            if (!isCategoriesShown()) {
                showCategories();
            } else {
                if (listener != null) {
                    listener.onExit();
                }
            }
        }
    }

    @Override
    public void onCategoryItemClick(View view, StickerTabData tabData) {
        // Type 6 tabs are shown as they are. A type 3 tab loads its pack's stickers if the pack is
        // now installed, and otherwise opens the store. A type 2 tab shows its stickers while the
        // pack is installed; otherwise it drops to type 3 with no items and opens the store. The
        // listener hears of every click, whatever the outcome.
        if (tabData.type == 6) {
            gridView.setGifData(tabData);
            setGridMode(false);
            if (tabData.title != null) {
                categoryFlag.setText(" " + tabData.title);
            }
        } else if (tabData.type == 3) {
            if (PackageHelper.isInstalled(getContext(), tabData.packKey)) {
                tabData.type = 2;
                //load all stickers
                ArrayList<GifSticker> stickers = StickerLoader.loadStickers(getContext(), tabData.packKey);
                tabData.setFullData(stickers, tabData.title, null);
                // Stickers without a uri get one looked up by pack key and name; those still null
                // are removed next, so the grid receives only stickers with an image uri.
                for (int i = 0; i < tabData.items.size(); i++)
                    if (((GifSticker) tabData.items.get(i)).uri == null)
                        ((GifSticker) tabData.items.get(i)).uri = StickerLoader.loadDrawableUri(getContext(),
                                ((GifSticker) tabData.items.get(i)).packKey, ((GifSticker) tabData.items.get(i)).name);
                dropStickersWithoutImage(tabData);

                gridView.setGifData(tabData);
                setGridMode(false);

                if (tabData.title != null) {
                    categoryFlag.setText(" " + tabData.title);
                }
            } else if (!PackageHelper.isInstalled(getContext(), tabData.packKey)) {
                PackageHelper.openInStore(getContext(), tabData.packKey, null, null);
            }
        } else if (tabData.type == 2) {
            if (PackageHelper.isInstalled(getContext(), tabData.packKey)) {
                for (int i = 0; i < tabData.items.size(); i++)
                    if (((GifSticker) tabData.items.get(i)).uri == null)
                        ((GifSticker) tabData.items.get(i)).uri = StickerLoader.loadDrawableUri(getContext(),
                                ((GifSticker) tabData.items.get(i)).packKey, ((GifSticker) tabData.items.get(i)).name);
                dropStickersWithoutImage(tabData);

                gridView.setGifData(tabData);
                setGridMode(false);

                if (tabData.title != null) {
                    categoryFlag.setText(" " + tabData.title);
                }
            } else {
                tabData.type = 3;
                if (tabData.items != null)
                    tabData.items.clear();
                PackageHelper.openInStore(getContext(), tabData.packKey, null, null);
            }
        }
        if (listener != null) {
            listener.onStickerCategoryClick(tabData);
        }
    }

    @Override
    public void onItemClick(View view, GifSticker sticker, boolean playing) {
        if (listener != null) {
            listener.onStickerItemClick(view, sticker, playing);
        }
    }

    @Override
    public void hideLoading() {
        // Both sticker-grid callbacks only stop the refresh spinner; the id passed to refreshData
        // is not used.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void refreshData(int id) {
        swipeRefresh.setRefreshing(false);
    }

    public void showCategories() {
        // Empties the item list of the category the sticker grid holds before switching back to
        // the category grid.
        gridView.clearSelection();
        setGridMode(true);
        categoryFlag.setText(" All");
    }

    public void setStickerCategoriesContainerListener(StickerCategoryListener listener) {
        this.listener = listener;
    }

    public void setEnableMultiple(boolean enable) {
        gridView.setEnableMultiple(enable);
    }
    
    public void setHorizontalSpacing(int spacingPx) {
        horizontalSpacing = spacingPx;
        gridView.setHorizontalSpacing(spacingPx);
        categoriesGridView.setHorizontalSpacing(spacingPx);
    }

    public void setVerticalSpacing(int spacingPx) {
        verticalSpacing = spacingPx;
        gridView.setVerticalSpacing(spacingPx);
        categoriesGridView.setVerticalSpacing(spacingPx);
    }

    public void setmGifContainerPadding(int paddingPx) {
        containerPadding = paddingPx;
        gifContainer.setPadding(containerPadding, containerPadding, containerPadding, containerPadding);
    }

    public void setSelector(Drawable selector) {
        gridView.setSelector(selector);
        categoriesGridView.setSelector(selector);
    }

    /** A sticker whose drawable the pack lacks has nothing to show, so it is left out. */
    private static void dropStickersWithoutImage(StickerTabData tabData) {
        // Walks from the end so a removal never shifts an entry not yet checked; going forward
        // over [a, b] with both uris null would remove a, move b to index 0, then look at index 1
        // and miss b.
        for (int i = tabData.items.size() - 1; i >= 0; i--)
            if (((GifSticker) tabData.items.get(i)).uri == null)
                tabData.items.remove(i);
    }

    private void setGridMode(boolean categoriesMode) {
        // true shows only the category grid, false the sticker grid with its swipe container;
        // isCategoriesShown reads this visibility, so the flag toggle depends on it.
        gridView.setVisibility(categoriesMode ? View.GONE : View.VISIBLE);
        swipeRefresh.setVisibility(categoriesMode ? View.GONE : View.VISIBLE);

        categoriesGridView.setVisibility(categoriesMode ? View.VISIBLE : View.GONE);
    }

    private boolean isCategoriesShown() {
        return categoriesGridView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onResponse(String key, Object data) {
        // Network reply. For a feed key with data, that feed's tabs are removed, rebuilt and the
        // JSON stored for the next cache read. Any other key, or a feed key with null data, is
        // treated as a per-category GIF search reply.
        if (stickerPluginKey.equals(key) && data != null) {
            removeStickerPlugins();
            setStickerPlugin(data);
            RemoteDataCache.getInstance(getContext()).postWriteCache(key, (JSONObject) data);
        } else if (remoteGifKey.equals(key) && data != null) {
            removeRemoteGifCategories();
            setRemoteGifCategories(data);
            RemoteDataCache.getInstance(getContext()).postWriteCache(key, (JSONObject) data);
        } else {
            addGifs(key, data, true);
        }
    }

    @Override
    public void onCacheResponse(String key, Object data) {
        // Cached reply. Tabs are added without removing existing ones, and each feed key then
        // triggers a network refresh whose reply replaces them; cached GIF search results are not
        // written back.
        if (stickerPluginKey.equals(key) && data != null) {
            setStickerPlugin(data);
            refreshCache(stickerPluginKey);
        } else if (remoteGifKey.equals(key) && data != null) {
            setRemoteGifCategories(data);
            refreshCache(remoteGifKey);
        } else {
            addGifs(key, data, false);
        }
    }

    @Override
    public void onErrorResponse(String key, VolleyError error) {

    }

    /**
     * Each "data" entry needs "package", "title" and "smallpreview". A pack not installed becomes
     * a type-3 tab with no stickers; an installed one becomes type 2 with its stickers loaded from
     * the pack.
     */
    private void setStickerPlugin(Object data) {
        try {
            JSONObject value = (JSONObject) data;
            JSONArray statuses = (JSONArray) value.get("data");

            ArrayList<StickerTabData> list = new ArrayList<StickerTabData>();

            for (int i = 0; i < statuses.length(); i++) {
                JSONObject result = (JSONObject) statuses.get(i);
                if (!PackageHelper.isInstalled(getContext(), result.getString("package"))) { //chua install
                    StickerTabData tabData = new StickerTabData(3,
                            result.getString("package"), false);
                    tabData.setContents(null, result.getString("title"), null);
                    tabData.setPackPath(result.getString("smallpreview"));
                    list.add(tabData);
                } else {
                    StickerTabData tabData = new StickerTabData(2,
                            result.getString("package"), false);

                    ArrayList<GifSticker> stickers = StickerLoader.loadStickers(getContext(), result.getString("package"));
                    tabData.setFullData(stickers, result.getString("title"), null);
                    tabData.setPackPath(result.getString("smallpreview"));

                    list.add(tabData);
                }
            }
            // Inserted as one block at index 0, keeping feed order and putting packs ahead of GIF
            // categories. An exception anywhere in the loop skips this line, so one bad entry
            // discards the whole reply.
            categories.addAll(0, list);
        } catch (Exception ex) {
        }
        // Runs even after a parse failure, handing over the same list and notifying the grid's
        // adapter.
        categoriesGridView.setPagerDatas(categories);
    }

    private void setRemoteGifCategories(Object data) {
        gifCategories = GifJsonParser.parseCategories((JSONObject) data);
        // Reset per category list, so the half and full thresholds in addGifs count replies to
        // this batch only.
        loadedCount = 0;
        for (String category : gifCategories) {
            StickerTabData tabData = new StickerTabData(6, null, false);
            tabData.title = category;
            // title2 is the category's search request URL, produced by GifJsonParser.serviceUrl
            // from a query in which the title is encoded with spaces left alone, then spaces
            // become '+': "funny cats" gives q=funny+cats. addGifs matches replies to tabs by this
            // string.
            tabData.title2 = GifJsonParser.serviceUrl("http://api.giphy.com/v1/gifs/search?q=" + Uri.encode(tabData.title, " ").replace(" ", "+") + "&api_key=YOUR_GIPHY_API_KEY");
            refreshCache(tabData.title2);
            categories.add(tabData);
        }
    }

    private void addGifs(String url, Object data, boolean writeCacheAfterParse) {
        for (StickerTabData tabData : (ArrayList<StickerTabData>) categories) {
            // The first tab whose request URL equals the reply key gets every parsed URL appended
            // as a new sticker after the items it already holds.
            if (tabData.title2 != null && tabData.title2.equals(url)) { //equal search query
                ArrayList<String> urls = GifJsonParser.parseUrls((JSONObject) data);
                for (String path : urls) {
                    GifSticker sticker = new GifSticker(Uri.parse(path), false, false, false, false);
                    tabData.items.add(sticker);
                }
                urls.clear();
                if (writeCacheAfterParse) {
                    RemoteDataCache.getInstance(getContext()).postWriteCache(url, (JSONObject) data);
                }
                loadedCount++;
                // Notifies twice per batch rather than on each response. For example, 7 categories
                // notify at 3 (7 / 2) and at 7; a single category notifies only at 1. Responses to
                // other requests match no category and change nothing.
                if (loadedCount == gifCategories.length / 2 || loadedCount == gifCategories.length) //half or full
                    ((BaseAdapter) categoriesGridView.getAdapter()).notifyDataSetChanged();
                break;
            }
        }
    }

    private void removeStickerPlugins() {
        Iterator<StickerTabData> iterator = categories.iterator();
        while (iterator.hasNext()) {
            StickerTabData tabData = iterator.next();
            // Keeps only type-6 tabs and null entries, so every pack tab, whatever its type, is
            // rebuilt by setStickerPlugin.
            if (tabData != null && 6 != tabData.type) {
                iterator.remove();
            }
        }
    }

    private void removeRemoteGifCategories() {
        Iterator<StickerTabData> iterator = categories.iterator();
        while (iterator.hasNext()) {
            StickerTabData tabData = iterator.next();
            // Pending requests keyed by each sticker's uri string are cancelled before the tab's
            // items are cleared and the tab removed.
            if (tabData != null && 6 == tabData.type) {
                if (tabData.items != null) {
                    for (GifSticker gifSticker : (ArrayList<GifSticker>) tabData.items) {
                        RemoteDataCache.getInstance(getContext()).cancelRequest(gifSticker.uri.toString());
                    }
                    tabData.items.clear();
                }
                iterator.remove();
            }
        }
    }

    private void evictCache(String url) {
        // Cancels any pending request for the key and posts a cache read; no network request is
        // made here.
        RemoteDataCache.getInstance(getContext()).cancelRequest(url);
        RemoteDataCache.getInstance(getContext()).postReadCache(url);
    }

    private void refreshCache(String url) {
        // Any request still pending for the key is cancelled before the new one is sent.
        RemoteDataCache.getInstance(getContext()).cancelRequest(url);
        RemoteDataCache.getInstance(getContext()).requestJson(url, true, true);
    }

    private boolean loadDefaultStickerPlugin() {
        boolean value = false;
        StringBuilder content = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            // Lines are joined without separators, which JSON parsing tolerates. True only when
            // the asset opens, reads, parses and is written; a missing file or bad JSON gives
            // false, and the reader is closed either way.
            bufferedReader = new BufferedReader(new InputStreamReader(getContext().getAssets().open("sticker_default.json"), "UTF-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                content.append(line);
            }
            RemoteDataCache.getInstance(getContext()).postWriteCache(stickerPluginKey, new JSONObject(content.toString()));
            value = true;
        } catch (Exception ex) {
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                }
            }
        }
        return value;
    }

    private boolean loadDefaultRemoteGifs() {
        boolean value = false;
        StringBuilder content = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            // Same steps as loadDefaultStickerPlugin, for the GIF category asset and remoteGifKey.
            bufferedReader = new BufferedReader(new InputStreamReader(getContext().getAssets().open("remote_gif_default.json"), "UTF-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                content.append(line);
            }
            RemoteDataCache.getInstance(getContext()).postWriteCache(remoteGifKey, new JSONObject(content.toString()));
            value = true;
        } catch (Exception ex) {
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                }
            }
        }
        return value;
    }
}
