/*
 * Grid of GIF results that pages through either trending or a search, fetched through the shared
 * RemoteDataCache. requestUrl names the one request whose answers are accepted: search and setData
 * replace it, loadMore moves it to the next offset, and replies for any other URL are dropped.
 * Accepted replies are parsed into dataSet, replacing the items unless a page is being appended,
 * and message 1 is posted to the handler. A failure of the current request posts message 0, and
 * display-only changes post message 2. Adapter callbacks handle multi-select toggling and stop
 * other items from playing when one is selected.
 */
package com.landeza.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.landeza.model.GifData;
import com.landeza.model.StickerUriList;
import com.lantavel.common.remotemodule.core.url.RemoteDataCache;
import com.lantavel.common.remotemodule.core.url.RemoteResponseListener;
import com.landeza.loader.GifJsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class GifGridView extends GridView implements GifItemListener, RemoteResponseListener
{
    StickerUriList dataSet;
    GifGridAdapter adapter;
    float itemRatio = 1.33f;

    private Handler handler;
    /**
     * requestUrl starts as this URL, but init sends no request, so the grid stays empty until
     * search, setData or loadMore runs.
     */
    private final String trendingUrl = GifJsonParser.serviceUrl("https://api.giphy.com/v1/gifs/trending?api_key=YOUR_GIPHY_API_KEY");
    private String requestUrl = trendingUrl;
    /**
     * While empty, loadMore pages trending; once search or setData sets it, loadMore pages that
     * search instead.
     */
    private String searchUrl = "";
    private String searchQuery = "";
    /**
     * Position in dataSet.items of the last selected item, or -1 when there is none.
     */
    private int selectedIndex = -1;
    /**
     * True while a page is being appended, so its reply is added after the existing items instead
     * of replacing them.
     */
    private boolean loadingMore;
    private boolean enableMultiple = true;
    Context context;
    GifGridListener listener;

    /**
     * Offset of the last page requested, reset to 0 by search and setData.
     */
    private int offset = 0;

    public GifGridView(Context context)
    {
        super(context);
        init();
    }

    public GifGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public GifGridView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        context = getContext();
        loadingMore = false;
        dataSet = new StickerUriList(false);
        adapter = new GifGridAdapter(this);
        setAdapter(adapter);
        RemoteDataCache.getInstance(context).addListener(this);
        handler = new Handler(new GifGridHandler(this));
    }

    /**
     * Cancels the current request and unregisters from the cache; without this the cache keeps
     * calling back into the view.
     */
    public void release()
    {
        RemoteDataCache.getInstance(context).cancelRequest(requestUrl);
        RemoteDataCache.getInstance(context).removeListener(this);
        if (dataSet != null && dataSet.items != null)
            dataSet.items.clear();
        if (handler != null)
        {
            handler.removeMessages(1);
            handler.removeMessages(0);
        }
    }

    /**
     * Message 2 is posted only when there is an item list to clear.
     */
    public void clearItems()
    {
        if (dataSet != null && dataSet.items != null)
        {
            dataSet.items.clear();
            handler.sendEmptyMessage(2);
        }
    }

    public void setGifViewListener(GifGridListener listener)
    {
        this.listener = listener;
    }

    /**
     * dataSet.enabled is the multi-select flag; isSelectable returns it and it is passed along
     * with every item click.
     */
    public void setMultipleMode(boolean value)
    {
        dataSet.enabled = value;
        handler.sendEmptyMessage(2);

    }

    /**
     * Null is ignored. The query is stored encoded, so search("Cat") followed by two loadMore
     * calls requests the q=Cat URL, then &offset=25, then &offset=50.
     */
    public void search(String query)
    {
        if (query != null)
        {
            RemoteDataCache.getInstance(context).cancelRequest(requestUrl);
            searchQuery = encodeQuery(query);

            searchUrl = GifJsonParser.serviceUrl("https://api.giphy.com/v1/gifs/search?q=" + searchQuery + "&api_key=YOUR_GIPHY_API_KEY");
            requestUrl = searchUrl;
            RemoteDataCache.getInstance(context).requestJson(requestUrl, true, true);

            offset = 0;
            selectedIndex = -1;
            loadingMore = false;
        }
    }

    /**
     * The offset rises by 25 before the URL is built, so the first call asks for offset 25. It is
     * appended to the base URL, never to the previous requestUrl, so offsets do not stack in the
     * string. loadingMore stays true until search or setData resets it, so later pages keep
     * appending.
     */
    public void loadMore()
    {
        loadingMore = true;
        RemoteDataCache.getInstance(context).cancelRequest(requestUrl);
        if (searchUrl.isEmpty())
        {
            offset += 25;
            requestUrl = trendingUrl + "&offset=" + offset;
            RemoteDataCache.getInstance(context).requestJson(requestUrl, true, true);
        }
        else
        {
            offset += 25;
            requestUrl = searchUrl + "&offset=" + offset;
            RemoteDataCache.getInstance(context).requestJson(requestUrl, true, true);

        }
    }

    public void setWidthHeightItemRatio(float itemRatio)
    {
        this.itemRatio = itemRatio;
        handler.sendEmptyMessage(2);
    }

    /**
     * Nothing happens without a listener or a URL. Checking an item while multiple mode is allowed
     * flips the mode; for example, mode off plus a check turns it on and posts message 2.
     */
    @Override
    public void onItemChecked(View view, GifData gifData, boolean checked)
    {
        if (listener != null && gifData != null && gifData.url != null)
        {
            if (gifData.selected)
                listener.onItemClicked(view, gifData, dataSet.enabled);
            else
                listener.onItemClicked(view, gifData, dataSet.enabled);

            if (checked && enableMultiple)
            {
                setMultipleMode(!dataSet.enabled);
            }
        }
    }

    @Override
    public boolean isSelectable()
    {
        return dataSet.enabled;
    }

    public void setEnableMultiple(boolean value)
    {
        enableMultiple = value;
    }

    /**
     * Positions with no child view fail the instanceof test and are skipped. If no other visible
     * item was playing, the playing flag on the previously selected item's data is cleared
     * directly; the size check guards against a list that has since shrunk. indexOf returns -1
     * when the item is not in the list.
     */
    @Override
    public void onItemSelected(View view, GifData gifData)
    {
        boolean itemPlaying = false;
        for (int i = 0; i < getCount(); i++)
        {
            View gv = getChildAt(i);
            if (gv instanceof GifItemView)
            {
                GifData data = ((GifItemView) gv).getData();
                if (data != gifData)
                {
                    if (data.playing)
                    {
                        ((GifItemView) gv).setPlaying(false);
                        itemPlaying = true;
                    }
                }
            }
        }

        if (!itemPlaying && selectedIndex != -1 && selectedIndex < dataSet.items.size())
            ((GifData) dataSet.items.get(selectedIndex)).playing = false;

        selectedIndex = dataSet.items.indexOf(gifData);
    }

    /**
     * Non-null uris replace the items and cancel the pending request. A non-empty query only sets
     * searchUrl, so requestUrl is unchanged until loadMore pages that search; unlike search, the
     * raw query is stored and encoded only in the URL.
     */
    public void setData(ArrayList uris, String query)
    {
        if (uris != null)
        {
            RemoteDataCache.getInstance(context).cancelRequest(requestUrl);
            dataSet.items.clear();
            dataSet.addUris(uris);
            handler.sendEmptyMessage(2);
            // The new category's paging and selection start afresh, as in search.
            offset = 0;
            selectedIndex = -1;
            loadingMore = false;
        }

        if (query != null && !query.isEmpty())
        {
            searchQuery = query;
            searchUrl = GifJsonParser.serviceUrl("https://api.giphy.com/v1/gifs/search?q=" + encodeQuery(searchQuery) + "&api_key=YOUR_GIPHY_API_KEY");
        }
    }

    private static String encodeQuery(String value)
    {
        try
        {
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }


    /**
     * A reply for a cancelled or replaced request fails this check and is dropped. Accepted JSON
     * is written back to the cache under the same URL.
     */
    @Override
    public void onResponse(String requestUrl, Object data)
    {
        if (this.requestUrl.equals(requestUrl))
        {
            if (!loadingMore)
                dataSet.items.clear();

            ArrayList gifUris = GifJsonParser.parseGifUrls((JSONObject) data);
            dataSet.addUris(gifUris);
            gifUris.clear();

            RemoteDataCache.getInstance(context).writeCache(requestUrl, (JSONObject) data);

            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Uses the same path as a network reply, but does not write the cache back.
     */
    @Override
    public void onCacheResponse(String requestUrl, Object data)
    {
        if (this.requestUrl.equals(requestUrl))
        {
            if (!loadingMore)
                dataSet.items.clear();

            ArrayList gifUris = GifJsonParser.parseGifUrls((JSONObject) data);
            dataSet.addUris(gifUris);
            gifUris.clear();
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Failures of requests that are no longer current are ignored.
     */
    @Override
    public void onErrorResponse(String requestUrl, VolleyError error)
    {
        if (this.requestUrl.equals(requestUrl))
        {
            handler.sendEmptyMessage(0);
        }
    }
}
