/*
 * Shows a grid of GIF categories and fetches their content through the shared RemoteDataCache
 * singleton, which calls back onResponse or onErrorResponse with the request URL as the key.
 * refresh requests the tag list under tagsKey; when it arrives, the tags are parsed, written to
 * the cache and message 4 is posted to the handler. searchCategories builds one StickerGroup per
 * name and uses each group's search URL as its request key. onResponse matches replies back to
 * groups by that URL and counts them in responseCount, so message 1 is posted once the whole batch
 * has answered. init registers this view with the cache, so destroy is needed to cancel pending
 * work and unregister.
 */
package com.landeza.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.landeza.loader.GifJsonParser;
import com.landeza.model.StickerGroup;
import com.lantavel.common.remotemodule.core.url.ListUrls;
import com.lantavel.common.remotemodule.core.url.RemoteDataCache;
import com.lantavel.common.remotemodule.core.url.RemoteResponseListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class GifCategoriesGridView extends GridView implements AdapterView.OnItemClickListener, RemoteResponseListener
{
    /**
     * Raw list of StickerGroup entries, one per searched category; each entry's imageType holds
     * its request URL, and its uris stay null until its reply arrives.
     */
    ArrayList categoryDataList;
    GifCategoriesAdapter adapter;
    /**
     * Tag names parsed from the tags reply; null until that reply has been handled.
     */
    String[] tags;
    /**
     * Built in init for page 1 with 30 entries; incoming URLs are compared against it to tell the
     * tags reply from category replies.
     */
    private String tagsKey;
    Context context;

    private CategoryPickListener categoriesListener;

    private Handler handler;
    /**
     * Replies and failures seen for the current batch, compared with categoryDataList.size() to
     * detect when every category request has answered.
     */
    private int responseCount = 0;

    static final String[] categoryNames =
    {
        "Valentine's Day",
        "Lovers",
        "Kisses",
        "Love",
        "Hug",
        "Panda",
        "Minion",
        "Animals",
        "Mad",
        "Memes",
        "Music",
        "Dog",
        "OK",
        "Finger guns",
        "Yeah",
        "Cat",
        "Funny face",
        "Smiled",
        "Cute",
        "Cold",
        "Sad",
        "SpongeBob",
        "Happy",
        "Child and pet",
        "Out",
        "Fail",
        "Hearts",
        "Hollywood",
    };

    float aspectRatio = 1.33f;

    public GifCategoriesGridView(Context context)
    {
        super(context);

        init();
    }

    public GifCategoriesGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init();
    }

    public GifCategoriesGridView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Called by every constructor; the Handler is created without a looper argument, so it is
     * bound to the thread that builds the view.
     */
    private void init()
    {
        context = getContext();
        // Each registration must be matched by destroy, or the cache keeps calling back into this
        // view.
        RemoteDataCache.getInstance(context).addListener(this);

        tagsKey = ListUrls.themesPageUrl("onekeyboardgiftags", 1, 30);
        categoryDataList = new ArrayList();
        adapter = new GifCategoriesAdapter(this);
        setAdapter(adapter);

        setOnItemClickListener(this);

        handler = new Handler(new GifCategoriesHandler(this));
    }

    public void destroy()
    {
        clearData();
        if (handler != null)
        {
            handler.removeMessages(1);
            handler.removeMessages(0);
        }
        RemoteDataCache.getInstance(context).removeListener(this);
    }

    /**
     * A group whose uris are already filled has that list emptied; a group whose uris are still
     * null has its request cancelled by URL instead. After that the list is emptied and the
     * adapter redraws.
     */
    public void clearData()
    {
        if (categoryDataList != null)
        {
            for (int i = 0; i < categoryDataList.size(); i++)
            {
                if (((StickerGroup) categoryDataList.get(i)).uris != null)
                {
                    ((StickerGroup) categoryDataList.get(i)).uris.clear();
                }
                else
                {
                    RemoteDataCache.getInstance(context).cancelRequest(((StickerGroup) categoryDataList.get(i)).imageType);
                }
            }
            categoryDataList.clear();
        }

        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    public void refresh()
    {
        // Cancelling first drops any pending tags request under the same key, so only the new
        // request answers.
        RemoteDataCache.getInstance(context).cancelRequest(tagsKey);
        RemoteDataCache.getInstance(context).requestJson(tagsKey, true, true);

        responseCount = 0;
    }

    /**
     * Null input does nothing. Earlier groups are cleared and the grid refreshed before new
     * requests go out. For example, {"Cat","Dog"} yields two groups keyed by their q=Cat and q=Dog
     * URLs, and both requests start at once.
     */
    final void searchCategories(String[] categories)
    {
        String request;
        if (categories != null)
        {
            if (categoryDataList.size() > 0)
            {
                clearData();
                handler.sendEmptyMessage(1);
            }
            for (int i = 0; i < categories.length; i++)
            {
                // Encoding keeps spaces and punctuation in the query: "Finger guns" becomes
                // "Finger+guns" and "Valentine's Day" becomes "Valentine%27s+Day".
                request = GifJsonParser.serviceUrl("https://api.giphy.com/v1/gifs/search?q=" + encodeQuery(categories[i]) + "&api_key=YOUR_GIPHY_API_KEY");

                StickerGroup data = new StickerGroup();
                data.name = categories[i];
                data.imageType = request;

                RemoteDataCache.getInstance(context).requestJson(request, true, true);

                categoryDataList.add(data);
            }
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the checked exception is rewrapped
     * as unchecked instead of being declared.
     */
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
     * The category is read from the clicked item view rather than looked up by position; clicks on
     * views of any other type are ignored.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        if (categoriesListener != null)
        {
            if (view instanceof GifCategoryItemView)
            {
                GifCategoryItemView itemView = (GifCategoryItemView) view;
                categoriesListener.selectCategory(itemView.getGifCategoryData());
            }

        }
    }

    public void setGifCategoriesListener(CategoryPickListener listener)
    {
        categoriesListener = listener;
    }

    public ArrayList getGIfCategoryDataList()
    {
        return categoryDataList;
    }


    /**
     * The loop checks every group, so two groups with the same name share one URL and a single
     * reply fills both and counts twice. With three groups, the third answer brings responseCount
     * to 3 and posts message 1.
     */
    @Override
    public void onResponse(String requestUrl, Object data)
    {
        if (tagsKey.equals(requestUrl))
        {
            tags = GifJsonParser.parseTags((JSONObject) data);
            RemoteDataCache.getInstance(context).writeCache(requestUrl, (JSONObject) data);
            handler.sendEmptyMessage(4);
        }
        else
        {
            for (int i = 0; i < categoryDataList.size(); i++)
            {
                if (requestUrl.equals(((StickerGroup) categoryDataList.get(i)).imageType))
                {
                    ((StickerGroup) categoryDataList.get(i)).uris = GifJsonParser.parseGifUrls((JSONObject) data);
                    responseCount++;

                    if (responseCount == categoryDataList.size())
                        handler.sendEmptyMessage(1);
                }
            }
        }
    }

    /**
     * Cached entries are not acted on here; only network replies and failures change the groups.
     */
    @Override
    public void onCacheResponse(String requestUrl, Object entry)
    {

    }

    /**
     * A failed tags request posts message 3. Failed category requests still count toward the batch
     * total, so the batch can complete even when some requests fail.
     */
    @Override
    public void onErrorResponse(String requestUrl, VolleyError error)
    {
        if (tagsKey.equals(requestUrl))
        {
            handler.sendEmptyMessage(3);
        }
        else
        {
            for (int i = 0; i < categoryDataList.size(); i++)
            {
                if (requestUrl.equals(((StickerGroup) categoryDataList.get(i)).imageType))
                {
                    // Only a failure with no earlier reply or failure posts message 0. Later
                    // failures are counted, and the last answer of the batch posts message 1.
                    if (responseCount == 0)
                        handler.sendEmptyMessage(0);

                    responseCount++;

                    if (responseCount == categoryDataList.size())
                        handler.sendEmptyMessage(1);
                }
            }
        }
    }
}
