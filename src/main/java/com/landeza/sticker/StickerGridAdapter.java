/*
 * Feeds a sticker grid from its owning grid view's current sticker set, building one item view per
 * sticker and routing clicks back out. Counts and items are read live from gridView.stickerSet on
 * each call, so replacing that set and notifying the adapter is enough to change the grid. For
 * pack types 2, 4 and 5, each image Uri is first looked up in the grid view's callback by a
 * "packKey_name" key, and is loaded and stored there on a miss. Other types treat the sticker name
 * as a drawable resource in the app package. Clicks on an item view are forwarded with the sticker
 * data that view holds.
 */
package com.landeza.sticker;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.landeza.loader.StickerLoader;

import res.R;

public class StickerGridAdapter extends BaseAdapter implements View.OnClickListener
{
    final StickerGridView gridView;

    public StickerGridAdapter(StickerGridView parent)
    {
        gridView = parent;
    }

    @Override
    public int getCount()
    {
        // A missing set or a missing sticker list counts as an empty grid rather than failing.
        return ( (null == gridView.stickerSet) || (null == gridView.stickerSet.stickers) ? 0 : gridView.stickerSet.stickers.size() );
    }

    @Override
    public Object getItem(int position)
    {
        // Out-of-range positions or a missing list yield Integer 0 instead of a StickerData, so
        // callers must check the type before casting.
        return ( ( (null == gridView.stickerSet) || (null == gridView.stickerSet.stickers) || (position >= gridView.stickerSet.stickers.size()) ) ? Integer.valueOf(0) : gridView.stickerSet.stickers.get(position) );
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;

        if (null == gridView.stickerSet)
        {
            v = null;
        }
        else
        {
            if (v == null)
            {
                // A recycled convertView is reused as is, so inflation happens only for fresh
                // cells.
                v = gridView.inflater.inflate(R.layout.sticker_item, null);
            }

            StickerItemView stickerView = (StickerItemView)v.findViewById(R.id.sticker_element_stickerItem);
            
            final String drawableName = gridView.stickerSet.stickers.get(position).name;
            Uri uri = null;

            // pack types 2, 4 and 5: uris are cached by "packKey_name"
            if (gridView.stickerSet.type == 2 ||
            		gridView.stickerSet.type == 4 ||
            		gridView.stickerSet.type == 5)
            {
            	if (gridView.callback != null)
            	{
	            	// Key example: packKey "animals" and name "cat" give "animals_cat".
	            	String uriKey = gridView.stickerSet.stickers.get(position).packKey + "_" + 
	            					gridView.stickerSet.stickers.get(position).name;
                    uri = gridView.callback.getUri(uriKey);
            	}
                
                if (null == uri)
                {
                	// On a miss the Uri is loaded from the pack and stored under the same key, so
                	// later binds of that sticker hit the cache.
                	uri = StickerLoader.loadDrawableUri(gridView.getContext(), gridView.stickerSet.stickers.get(position).packKey, gridView.stickerSet.stickers.get(position).name);
                	if (gridView.callback != null) {
		            	String uriKey = gridView.stickerSet.stickers.get(position).packKey + "_" + 
											gridView.stickerSet.stickers.get(position).name;
                    	gridView.callback.putUri(uriKey, uri);
                	}
                }
            }
            // other types: the sticker name is a drawable resource
            else
            {
            	// getIdentifier returns 0 when no drawable has that name, which still produces a
            	// res Uri with path 0.
            	final int resourceId = gridView.getContext().getResources().getIdentifier(drawableName, "drawable", gridView.getContext().getPackageName());
                uri = (new Uri.Builder()).scheme("res").path(String.valueOf(resourceId)).build();
            }
            
            stickerView.setDraweeViewUri(uri);
            stickerView.setSpanSpace( (int)gridView.spacing / 2 );
            stickerView.setItemRatio( 1.0f );
            stickerView.setStickerViewData(gridView.stickerSet.stickers.get(position));
            stickerView.setOnClickListener(this);

            if (null != gridView.gridBackground)
            {
                // A new drawable from the constant state gives each cell its own instance, since
                // one Drawable shared by several views would share its bounds and state.
                v.setBackgroundDrawable(gridView.gridBackground.getConstantState().newDrawable());
            }
        }

        return v;
    }

    @Override
    public void onClick(View v)
    {
        if ( (v instanceof StickerItemView) && (null != gridView.callback) )
        {
            gridView.callback.onStickerClick(v, ((StickerItemView)v).getStickerViewData());
        }
    }
}
