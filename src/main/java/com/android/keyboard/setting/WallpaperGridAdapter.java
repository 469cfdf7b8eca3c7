/*
 * Grid adapter that shows each AdConfig as a tile with three parts: its title, a background
 * picture loaded lazily from its file, and a mask whose colour shows whether the item's preference
 * is enabled. Loaded drawables are stored back into the AdConfig, so later calls reuse them until
 * WallpaperItemClickListener or WallpaperPagesViewer sets the drawable to null. The items list is
 * the same instance the click listener holds, and WallpaperPagesViewer nulls it when releasing its
 * views.
 */
package com.android.keyboard.setting;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.keyboard.resources.DrawableResources;
import com.android.keyboard.resources.IdResources;
import com.android.keyboard.resources.LayoutResources;
import com.android.keyboard.view.CustomRoundImageView;

import java.util.List;

public class WallpaperGridAdapter extends BaseAdapter {
    
    /**
     * Must contain only AdConfig objects, because getItemAt casts each element.
     */
    List items;
    final WallpaperPagesViewer viewer;

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }
    
    public WallpaperGridAdapter(WallpaperPagesViewer viewer, List items) {
        this.viewer = viewer;
        this.items = items;
    }

    @Override
    public int getCount() { 
        return items.size();
    }

    public AdConfig getItemAt(int position) {
        return (AdConfig) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

@Override
public View getView(int position, View v, ViewGroup parent) {
    View view = null;
    AdConfig item = getItemAt(position);

    // A recycled tile is reused as it is. The title, mask colour and visibility are set on every
    // call, but the icon background is set only when a drawable exists.
    if (v == null) {
    LayoutInflater li = viewer.getLayoutInflater();
        view = 			
            li.inflate(LayoutResources.wallpapergriditem, 
                parent, false);
    }
    else {
        view = v;
    }

    // Preferences are read through the viewer's base context, which gives the same default
    // preferences the checkboxes write to.
    Context context = viewer.getBaseContext();

    //set up drawable
    ImageView icon = (ImageView) view.findViewById(
        IdResources.theme_preview_icon);
    
    TextView textView = 
        (TextView) view.findViewById(IdResources.theme_preview_fontname);

    ImageView bg = (ImageView)view.findViewById(
        IdResources.theme_preview_icon_mask);
    
    textView.setTextColor(Color.GRAY);
    textView.setText(item.getTitle());

    // If there's no Drawable in this item,
    if (item.getDrawable() == null) {

        // then try to load an existing image from the bitmap file.
        item.setDrawable(PictureSelectActivity.loadWallpaperFromFile(context, item.getFilename()));
    }

        // The drawable found or loaded above becomes the icon's background, and any icon image set
        // below is drawn over it.
        if (item.getDrawable() != null) {
            // display the loaded image.
        	icon.setBackgroundDrawable(item.getDrawable());
        }
    
        // Only the landscape item gets the extra round overlay image. Its 0.32 rate equals the 32
        // percent height-to-width ratio that pickLandscapeImage requests.
        if (item.getPrefKey().equalsIgnoreCase("pref_key_conv_land_enable_bkimage")) {
            
            icon.setImageResource(DrawableResources.keyboard_land_white_round);
            if (icon instanceof CustomRoundImageView)
                ((CustomRoundImageView) icon).setRate(0.32f);
            
        }
    
    // The item's own pref key decides the mask colour, so toggling the enable checkbox changes the
    // tile on the next redraw.
    boolean bSelected =
        viewer.isPrefEnabled(context,item.getPrefKey());
    
    // The mask is visible in both branches. The selected branch changes its background to a
    // fully transparent colour (alpha 00); the unselected branch restores the layout's alpha 55.
    if (!bSelected) {
        bg.setVisibility(View.VISIBLE);
        bg.setBackgroundColor(Color.parseColor("#55cccccc"));
    }
    else {
        bg.setVisibility(View.VISIBLE);
        bg.setBackgroundColor(Color.parseColor("#00cccccc"));
    }
    return view;
}

}
