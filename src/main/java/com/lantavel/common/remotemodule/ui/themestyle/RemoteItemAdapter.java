/*
 * Extends ThemeListAdapter2 so that, after the base adapter builds a row, rows for groups of type
 * 1 rebind their two theme cells and resize their container.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.lantavel.common.remotemodule.core.data.ModuleGroup;
import com.lantavel.common.remotemodule.ui.RemoteDimens;
import com.lantavel.common.remotemodule.ui.fetchstats.FetchStatsManager;

import java.util.ArrayList;

public class RemoteItemAdapter extends ThemeListAdapter2 {

	public RemoteItemAdapter(Context context,
			ArrayList<ModuleGroup> groups, Drawable normalPoster,
			Drawable focusPoster, Drawable normalPlaceholder,
			Drawable focusPlacehodler, Drawable background,
			boolean showDownloadedMark, boolean showThemeTitle,
			FetchStatsManager stats) {
		super(context, groups, normalPoster, focusPoster, normalPlaceholder,
				focusPlacehodler, background, showDownloadedMark, showThemeTitle,
				stats);		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v =  super.getView(position, convertView, parent);
		
		ModuleGroup group= (ModuleGroup)getItem(position);
		if( group == null){
			// A position with no group yields a null view instead of the base row.
			v=null;
		}
		else if( 1 == group.type && 
				group.items != null && group.items.length > 0){
			ThemeRowHolder holder=null;
			try{
				// A tag that is not a ThemeRowHolder is caught here and leaves holder null, so the
				// row is returned without rebinding.
				holder = (ThemeRowHolder)v.getTag();
			}
			catch(Exception e){
				e.printStackTrace();
			}
			if(holder != null){
				bindThemeCell(holder.primaryCell, group.items[0]);
				bindThemeCell(holder.secondaryCell, group.items[1]);
				
				// Width is the horizontal spacing alone, while height adds the title-strip
				// dimension to the vertical spacing; for example, a spacing of 20 plus a title
				// height of 40 gives a height of 60.
				int width = this.horizontalSpacing;
				int height = verticalSpacing+(int)context.getResources().getDimension(RemoteDimens.new_remote_item_title_height);
				setViewSize(holder.container,width,height);
			}
		}	
		
		return v;
	}

}
