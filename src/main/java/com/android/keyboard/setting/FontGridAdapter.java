/*
 * Grid adapter that draws each FontItem as a preview tile: a fixed sample text in the item's
 * typeface, plus the item's label. The key package:fontName links each item to TypefaceCache and
 * to the viewer's current-font check, which marks the tile selected. Tiles are recycled through
 * the convertView argument, so each call resets the selection, text and colours for the current
 * item.
 */
package com.android.keyboard.setting;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.keyboard.resources.ColorResources;
import com.android.keyboard.resources.IdResources;
import com.android.keyboard.resources.LayoutResources;
import com.android.keyboard.scanfonts.FontItem;
import com.android.keyboard.theme.TypefaceCache;

import java.util.List;

public class FontGridAdapter extends BaseAdapter {
    
    /**
     * Expected to hold FontItem objects, because getItemAt casts each element.
     */
    List items;
    final FontsettingPagesViewer viewer;

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    public FontGridAdapter(FontsettingPagesViewer viewer, List items) {
        this.items = items;
        this.viewer = viewer;
    }
    
    @Override
    public int getCount() { 
        return items.size();
    }

    public FontItem getItemAt(int position) {
        return (FontItem) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View v, ViewGroup parent) {
    	View view = null;

        FontItem item = getItemAt(position);

        if (v == null) {
            LayoutInflater li = viewer.getLayoutInflater();

            view = li.inflate(LayoutResources.fontgriditem, parent, false);
        } else { // Re-use if available
            view = v;
        }
        	
        TextView previewText = 
            (TextView)view.findViewById(IdResources.theme_preview_name);
    
        TextView label = 
            (TextView)view.findViewById(IdResources.theme_preview_fontname);

        // A null item leaves the tile exactly as it was inflated or recycled.
        if (item != null) {
            // Example: package "a.b" and font "Sans" give the key "a.b:Sans". FontApplyTask builds
            // the same key.
            String mTypefacePath = item.getPackageName() + ":" + item.getFontName();
            
            // Selection is set in both branches, so a recycled tile never keeps the previous
            // item's highlight.
            if (viewer.isCurrentFont(viewer.getBaseContext(), mTypefacePath) ) {
            	viewer.setPreviewSelected(view, true);
            }
            else {
            	viewer.setPreviewSelected(view, false);
            }

            previewText.setTextColor(
                viewer.getResources().getColor(ColorResources.theme_font_textcolor));
            
            previewText.setText("123456789\nthe quick brown fox jumps\nover the lazy dog.\b");
            
            // The typeface is applied only when TypefaceCache returns one for this key. Otherwise
            // the TextView keeps the typeface it already has.
            if (TypefaceCache.getTypeface(mTypefacePath, view.getContext() ) != null)
                previewText.setTypeface(
                    TypefaceCache.getTypeface(mTypefacePath, view.getContext() 
                ));

            label.setTextColor(Color.GRAY);
            label.setText(item.getLabel());
        }

        return view;
    }
}
