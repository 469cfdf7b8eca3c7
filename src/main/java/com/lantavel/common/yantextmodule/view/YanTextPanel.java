/*
 * Hosts a swipeable set of pages, each a YanTextItem holding either a text group or a poster ad,
 * with a title indicator and a close button. init must run first: it creates the lists, the
 * YanTextLoader whose messages are handled on the main thread, and the pager adapter that shares
 * the items list. attach registers for RemoteDataCache responses, moves pending items onto the
 * pager and starts loading, and responses become poster pages placed among the text pages.
 * Selections update a history list that rebuilds page 0 and is saved on detach; release takes
 * everything down.
 */
package com.lantavel.common.yantextmodule.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.lantavel.common.remotemodule.core.data.PosterAds;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.core.url.ListUrls;
import com.lantavel.common.remotemodule.core.url.RemoteDataCache;
import com.lantavel.common.remotemodule.core.url.RemoteDecoder;
import com.lantavel.common.remotemodule.core.url.RemoteResponseListener;
import com.lantavel.common.resourceids.LayoutIds;
import com.lantavel.common.resourceids.ViewIds;
import com.lantavel.common.uimodule.coolviewpager.CoolTitlePageIndicator;
import com.lantavel.common.uimodule.coolviewpager.CoolViewPager;
import com.lantavel.common.yantextmodule.data.YanTextHistory;
import com.lantavel.common.yantextmodule.data.YanTextItem;
import com.lantavel.common.yantextmodule.data.YanTextLoader;
import com.lantavel.common.yantextmodule.data.YanTextRows;
import com.lantavel.common.yantextmodule.report.ClickReporter;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class YanTextPanel extends FrameLayout implements RemoteResponseListener, YanTextSelectionListener {
    Context context;

    /**
     * Set from chNum in init and passed to the loader and to YanTextRows.build.
     */
    private int mode = 0;
    private int count;
    private String category;
    private String requestUrl;
    /**
     * Derived from requestUrl in init; only callbacks carrying this key are handled, since the
     * cache serves several listeners.
     */
    private String requestKey;
    String source;
    /**
     * Carries textSize for the loader and for rebuilding page 0's rows.
     */
    private Paint textPaint;
    private float textSize;

    CoolViewPager viewPager;
    CoolTitlePageIndicator indicator;
    private ImageView closeButton;
    private Handler handler = null;
    YanTextPanelListener panelListener;
    /**
     * items is the very list the pager adapter shows; pendingItems is copied into it on each
     * attach.
     */
    ArrayList items, pendingItems;
    /**
     * A scratch buffer filled by parseSuggestList for one response and cleared when that response
     * is done.
     */
    private ArrayList responseItems;
    /**
     * Stays null until a selection on a page other than 0, and saveHistory skips saving while it
     * is null.
     */
    private ArrayList history;
    private YanTextLoader dataLoader;
    YanTextPagerAdapter pagerAdapter;

    public YanTextPanel(Context context) {
        super(context);
        this.context = context.getApplicationContext();
        // The layout is inflated here, so the child views exist before init is called.
        this.initViews();
    }

    public YanTextPanel(Context context, AttributeSet set) {
        super(context, set);
        this.context = context.getApplicationContext();
        this.initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        inflater.inflate(LayoutIds.yantext_panel_layout, this);
        indicator = (CoolTitlePageIndicator)findViewById(ViewIds.yantext_title_page_indicator);
        viewPager = (CoolViewPager)findViewById(ViewIds.yantext_pager);
        closeButton = (ImageView)findViewById(ViewIds.yantext_close_imageview);
    }

    public void init(int chNum, int bufferLen, String category, String requestUrl, String installSource, float textSize) {
        this.requestUrl = requestUrl;
        requestKey = (ListUrls.adsUrlForApp(this.requestUrl));
        this.mode = chNum;
        this.count = bufferLen;
        this.category = category;
        this.source = installSource;
        this.textSize = textSize;

        // The paint is built before initLoader because the loader receives it, along with the
        // mode, count and category set above.
        textPaint = new Paint();
        textPaint.setTextSize(this.textSize);

        items = new ArrayList();
        pendingItems = new ArrayList();
        responseItems = new ArrayList();

        initLoader();
        // The adapter gets the items list itself, so every later change to items shows after
        // notifyDataSetChanged.
        pagerAdapter = new YanTextPagerAdapter(this.context, items, source, this.textSize);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);

        pagerAdapter.setListener(this);
    }

    private void initLoader() {
        // The handler uses the main looper, so messages the loader sends to it are processed on
        // the UI thread.
        handler = new Handler(context.getMainLooper(), new YanTextPanelMessageHandler(this));
        dataLoader = new YanTextLoader(context, mode, count, category, textPaint);
        dataLoader.setHandler(handler);
    }

    public void setDrawables(Drawable closeImage, Drawable closeBackground, Drawable first, Drawable second, Drawable last) {
        if (this.closeButton != null) {
            this.closeButton.setImageDrawable(closeImage);
            this.closeButton.setBackgroundDrawable(closeBackground);
        }
        closeButton.setOnClickListener(new YanTextPanelCloseListener(this));
        // pagerAdapter is null before init, so the page drawables take effect only when init has
        // already run.
        if (pagerAdapter != null) {
            pagerAdapter.setDrawables(first, second, last);
        }

    }

    public void setYanTextPanelListener(YanTextPanelListener listener) {
        panelListener = listener;
    }

    public void attach() {
        // attach needs init to have run, because items, pendingItems and dataLoader are created
        // there.
        RemoteDataCache.getInstance(this.context).addListener(this);

        items.addAll(pendingItems);
        pagerAdapter.notifyDataSetChanged();
        if (items.size() > 1) {
            // With at least two pages, the pager opens on page 1 without animation, leaving page
            // 0, the history page, one swipe to the left.
            viewPager.setCurrentItem(1, false);
        }

        // The loader is given 3 when there are no pages and 2 otherwise.
        if (items.size() == 0) {
            dataLoader.load(3);
        } else {
            dataLoader.load(2);
        }
    }

    public void detach() {
        // saveHistory and cancelPendingImages both read items, so they run before the list is
        // cleared below.
        saveHistory();
        RemoteDataCache.getInstance(this.context).cancelRequest(requestKey);
        RemoteDataCache.getInstance(this.context).removeListener(this);
        cancelPendingImages();
        for (int iter = 0; iter < items.size(); ++iter) {
            // Groups whose name starts with "." keep their rows, while every other group's rows
            // are emptied; these are the same lists the list adapters display.
            if ((((YanTextItem) items.get(iter)).group != null) && (((YanTextItem) items.get(iter)).group.name != null) && !((YanTextItem) items.get(iter)).group.name.startsWith(".")) {
                if (((YanTextItem) items.get(iter)).group.rows != null) {
                    ((YanTextItem) items.get(iter)).group.rows.clear();
                }
            }
            if (((YanTextItem) items.get(iter)).poster != null) {
                ((YanTextItem) items.get(iter)).poster = null;
            }
        }
        // The list is cleared and then the adapter is told, so the pager drops every page.
        items.clear();
        pagerAdapter.notifyDataSetChanged();
    }

    public void release() {
        // Unlike detach, release saves no history and empties every group's rows whatever its
        // name.
        RemoteDataCache.getInstance(context).cancelRequest(requestKey);
        RemoteDataCache.getInstance(context).removeListener(this);
        cancelPendingImages();
        for (int iter = 0; iter < items.size(); ++iter) {
            if ((((YanTextItem) items.get(iter)).group != null) && (((YanTextItem) items.get(iter)).group.rows != null)) {
                ((YanTextItem) items.get(iter)).group.rows.clear();
            } else {
                if (((YanTextItem) items.get(iter)).poster != null) {
                    ((YanTextItem) items.get(iter)).poster = null;
                }
            }
        }
        for (int iter = 0; iter < pendingItems.size(); ++iter) {
            if ((((YanTextItem) pendingItems.get(iter)).group != null) && (((YanTextItem) pendingItems.get(iter)).group.rows != null)) {
                ((YanTextItem)pendingItems.get(iter)).group.rows.clear();
            }
        }
        items.clear();
        pendingItems.clear();
        responseItems.clear();
        // The adapter is taken off the pager before it is cleared, and panelListener is dropped at
        // the end so no further callback reaches the old listener.
        viewPager.setAdapter(null);
        pagerAdapter.clear();
        pagerAdapter.notifyDataSetChanged();
        dataLoader.release();
        panelListener = null;
    }

    /**
     * Passes each poster image URL to the disk cache's remove. It runs only when the wrapper returns a
     * cache.
     */
    private void cancelPendingImages() {
        com.nostra13.universalimageloader.cache.memory.MemoryCache cache = ImageLoaderWrapper.getDiskCache();
        if ((items != null) && (cache != null)) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                YanTextItem item = (YanTextItem)iterator.next();
                if ((item != null) && (item.poster != null)) {
                    String uri = item.poster.imageUrl;
                    cache.remove(uri);
                }
            }
        }
    }

    private void saveHistory() {
        // Saving happens only when page 0 holds a group and a selection has set history.
        if ((items != null) && (items.size() > 0)) {
            YanTextItem item = (YanTextItem) items.get(0);
            if ((item != null) && (item.group != null) && (history != null)) {
                // The path is the app's files directory, a slash, and the string form of page 0's
                // group.
                String filePath = context.getApplicationContext().getFilesDir() + "/" + item.group;
                YanTextHistory.save(filePath, history);
            }
        }
    }

    private void refresh() {
        // Any running request for the key is cancelled before a new one is issued for the same
        // key.
        RemoteDataCache.getInstance(context).cancelRequest(requestKey);
        RemoteDataCache.getInstance(context).requestJson(requestKey, true, true);
    }

    final void cancelRequest() {
        // The network request for the key is stopped and a read of the cached response for that
        // key is posted.
        RemoteDataCache.getInstance(context).cancelRequest(requestKey);
        RemoteDataCache.getInstance(context).postReadCache(requestKey);
    }

    @Override
    public void onResponse(String keyName, Object response) {
        if ((requestKey != null) && (requestKey.equals(keyName))) {
            JSONObject json = null;
            try {
                // A response that is not a JSONObject raises ClassCastException, which is caught,
                // and null is then handed to handleResponse.
                json = (JSONObject)response;
            } catch (Exception e) {
                e.printStackTrace();
            }
            handleResponse(json, false);
        }
    }

    @Override
    public void onCacheResponse(String keyName, Object response) {
        if ((requestKey != null) && (requestKey.equals(keyName))) {
            JSONObject json = null;
            try {
                json = (JSONObject)response;
            } catch (Exception e) {
                e.printStackTrace();
            }
            handleResponse(json, true);
        }
    }

    @Override
    public void onErrorResponse(String keyName, VolleyError error) {

    }

    @Override
    public void onItemSelected(String text, String pkg) {
        // Taps on page 0 do not reorder the history.
        if (viewPager.getCurrentItem() != 0) {
            // Move the chosen text to the front of the history, keeping at most 15 entries.
            history = dataLoader.getHistory();
            history.remove(text);
            // With 15 entries and a new text, index 14 is dropped and the text goes in front,
            // keeping 15. If the text was already present, it is removed first, leaving 14
            // entries, so nothing is dropped.
            if (history.size() >= 15) {
                history.remove(14);
            }

            history.add(0, text);
            // Page 0's rows are rebuilt from the updated history with the same mode and paint.
            if (((YanTextItem) items.get(0)).group != null) {
                ((YanTextItem) items.get(0)).group.rows = YanTextRows.build(mode, textPaint, history);
            }
            pagerAdapter.notifyDataSetChanged();
        }

        if (panelListener != null) {
            panelListener.itemOnClickListener(text);
        }
        // pkg is sent as the source package, with no destination.
        ClickReporter.reportClick(context, source, pkg, null);
    }

    @Override
    public void onItemRemoved(String text, String pkg) {
        // text is reported as source and pkg as destination; a poster tap in YanTextPager passes
        // its link as both.
        ClickReporter.reportClick(context, source, text, pkg);
    }

    private void handleResponse(JSONObject json, boolean isCache) {
        // temp collects the new poster pages for one response.
        ArrayList temp = new ArrayList();
        responseItems.clear();
        RemoteDecoder.parseSuggestList(responseItems, json);

        // The first new poster page goes in at index 2, the rest at the end.
        if (isCache) {
            if (!responseItems.isEmpty()) {
                // Existing poster pages are dropped first, so each response replaces the posters
                // instead of adding to them.
                removeEmptyItems();
                for (int i = 0; i < responseItems.size(); ++i) {
                    // An ad is skipped when its package already has a text group; containsItem
                    // checks groups only.
                    if (!containsItem(((PosterAds)responseItems.get(i)).clickUrl)) {
                        YanTextItem item = new YanTextItem();
                        item.poster = (PosterAds)responseItems.get(i);
                        temp.add(item);
                    }
                }
                // Adding at index 2 needs at least two pages. For example, [history, A, B] with
                // ads p1 and p2 becomes [history, A, p1, B, p2]. With fewer pages, the new posters
                // are not added.
                if ((items.size() > 1) && (temp.size() > 0)) {
                    items.add(2, temp.get(0));
                    temp.remove(0);
                    items.addAll(temp);
                    pagerAdapter.notifyDataSetChanged();
                    indicator.notifyDataSetChanged();
                }
            }
            // A network request follows every cache read, even one that returned no ads.
            refresh();
        } else if (!responseItems.isEmpty()) {
            removeEmptyItems();
            for (int i = 0; i < responseItems.size(); ++i) {
                if (!containsItem(((PosterAds)responseItems.get(i)).clickUrl)) {
                    YanTextItem item = new YanTextItem();
                    item.poster = (PosterAds)responseItems.get(i);
                    temp.add(item);
                }
            }
            // The network JSON is written to the cache under the key, even when no new page is
            // added.
            RemoteDataCache.getInstance(this.context).postWriteCache(requestKey, json);
            if ((items.size() > 1) && (temp.size() > 0)) {
                items.add(2, temp.get(0));
                temp.remove(0);
                items.addAll(temp);
                pagerAdapter.notifyDataSetChanged();
                indicator.notifyDataSetChanged();
            }
        }
        temp.clear();
        responseItems.clear();
    }

    /**
     * "Empty" here means a page with no group, which is a poster page. The outer loop runs only
     * once.
     */
    private void removeEmptyItems() {
        if (items != null) {
            ArrayList list = new ArrayList();
            Iterator iterator = items.iterator();

            while (true) {
                while (iterator.hasNext()) {
                    YanTextItem item = (YanTextItem) iterator.next();
                    // Pages are collected first and removed afterwards, because removing from
                    // items while iterating it would throw ConcurrentModificationException.
                    if ((item != null) && (item.group == null)) {
                        list.add(item);
                    }
                }

                if (items.removeAll(list)) {
                    // The pager is told only when something was removed.
                    pagerAdapter.notifyDataSetChanged();
                }

                list.clear();
                return;
            }
        }
    }

    private boolean containsItem(String dstPkg) {
        // A null parsed package returns false. Otherwise the result is true when any non-null
        // page's group name equals the package.
        String pkg = PackageHelper.parsePackage(dstPkg);
        if ((items != null) && (pkg != null)) {
            Iterator iterator = items.iterator();

            YanTextItem item;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                item = (YanTextItem) iterator.next();
            } while((item == null) || (item.group == null) || (!pkg.equals(item.group.name)));

            return true;
        } else {
            return false;
        }
    }
}
