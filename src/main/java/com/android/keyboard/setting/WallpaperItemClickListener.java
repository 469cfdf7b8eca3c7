/*
 * Click handler for a wallpaper grid. It checks the tapped AdConfig's file name, then opens the
 * portrait or landscape image picker if that background is enabled, or shows a toast asking the
 * user to enable it. After any click it redraws the grid and records the click against the item's
 * pref key. setItems and setGridView must be called before the first click, as
 * WallpaperPagesViewer.setUpGrid does.
 */
package com.android.keyboard.setting;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.android.common.inbuymodule.AdUpdateHelper;

import java.util.List;

class WallpaperItemClickListener implements AdapterView.OnItemClickListener {
    
    /**
     * This is the same list the grid's adapter holds, so the click position indexes into it
     * directly.
     */
    List items;

    GridView gridView;

    final WallpaperPagesViewer viewer;

    WallpaperItemClickListener(WallpaperPagesViewer viewer) {
        this.viewer = viewer;
    }
    
    public void setItems(List items) {
        this.items = items;
    }
    
    public void setGridView(GridView view) {
        this.gridView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	
    	AdConfig mAdItem = (AdConfig) items.get(position);
        
        Context context = view.getContext();
        
        // File names are matched case-insensitively against the names set in
        // WallpaperPagesViewer.setUpPages. Any other name skips both branches and only redraws the
        // grid and records the click.
        if (mAdItem.getFilename().equalsIgnoreCase("conv_bk_image.png") ) {
            
            if (viewer.isPrefEnabled(context,mAdItem.getPrefKey())) {
            	
                viewer.pickPortraitImage(context);
                
                // Nulling the cached drawable makes WallpaperGridAdapter reload the image file on
                // its next getView.
                mAdItem.setDrawable(null);
            }
            else
                Toast.makeText(context, "Pls enable conversation background!", 
                	300).show();
        }
        else if (mAdItem.getFilename().equalsIgnoreCase("conv_bk_land_image.png") ) {

            if (viewer.isPrefEnabled(context,mAdItem.getPrefKey())) {
            	
                viewer.pickLandscapeImage(context);
                
                mAdItem.setDrawable(null);
            }
            else {
                Toast.makeText(context, "Pls enable conversation background!", 
                		300).show();
            }
        }

        if (view != null) {
            // Requires the adapter of gridView to be a WallpaperGridAdapter.
            WallpaperGridAdapter adapter = (WallpaperGridAdapter) 
                gridView.getAdapter();

            adapter.notifyDataSetChanged();
        }

        // The click is recorded every time, whether or not a picker opened.
        AdUpdateHelper.recordClick(
            view.getContext(), 
            mAdItem.getPrefKey()
        );

    }
}
