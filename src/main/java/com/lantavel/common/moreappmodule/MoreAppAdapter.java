/*
 * Binds each entry of the list view's own item copy to a row: title, banner image, size, and the
 * installed and selected marks. Each row stores its position as a view tag, and onClick reads it
 * back to hand the matching item to the list view's ItemClickListener. Banner images load through
 * ImageLoaderWrapper with the list view as loading listener, and that listener records the shown
 * URL on the image view so a rebind of the same item skips reloading.
 */
package com.lantavel.common.moreappmodule;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;

public class MoreAppAdapter extends BaseAdapter implements View.OnClickListener{
	final MoreAppListView listView;
	public MoreAppAdapter(MoreAppListView listView) {
		this.listView = listView;
	}

	@Override
	public int getCount() {
		// Counts the list view's copy filled by setMoreAppInfo, not the container's list.
		return listView.items.size();
	}

	@Override
	public Object getItem(int position) {
		if(position >= 0 && position < listView.items.size()) {
			return listView.items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoreAppItem btnItem = (MoreAppItem)listView.items.get(position);
		if(convertView == null) {
			convertView = listView.inflater.inflate(LayoutRes.more_app_list_item, null);
		}
		convertView.setBackgroundDrawable(listView.itemBackground);
		if(btnItem != null) {
			View imgContainer = convertView.findViewById(IdRes.more_app_img_container);
			ImageView background = (ImageView) convertView.findViewById(IdRes.more_app_img_background);
			View pressedView = convertView.findViewById(IdRes.more_app_emoji_plugin_pressed_view);
			ImageView select = (ImageView) convertView.findViewById(IdRes.select_emoji);
			ImageView download = (ImageView) convertView.findViewById(IdRes.down_emoji);
			ImageButton button = (ImageButton) convertView.findViewById(IdRes.more_app_download_btn);
            // The position is stored on both clickable views so one listener serves every row; on
            // recycled rows the tag is overwritten at each bind.
            button.setTag(IdRes.more_app_tag_position, position);
			button.setOnClickListener(this);
            ((TextView) convertView.findViewById(IdRes.more_app_btn_title)).setText(btnItem.appInfo.title);
            button.setBackgroundResource(DrawableRes.more_app_dldbtn_purple_selector);
            pressedView.setTag(IdRes.more_app_tag_position, position);
            pressedView.setOnClickListener(this);
			
			String url = (String)background.getTag(IdRes.more_app_tag_url);
			// The URL tag is set only by onLoadingComplete and cleared on start or failure, so a
			// recycled row already showing this URL keeps its bitmap, while a null or different
			// tag triggers a new load.
			boolean urlChanged = !(url != null && url.equals(btnItem.appInfo.imageUrl));
			if(urlChanged) {
				ImageLoaderWrapper.displayImageWithListeners(btnItem.appInfo.imageUrl, (ImageView)background, listView, null);
			}
			ViewGroup.LayoutParams lp = imgContainer.getLayoutParams();
			if(lp == null) {
				// Sizes come from MoreAppListView.onMeasure and stay 0 until a background has been
				// set and the list measured.
				lp = new LinearLayout.LayoutParams(listView.itemWidth,  listView.itemHeight);
			} else {
				lp.width = listView.itemWidth;
				lp.height = listView.itemHeight;
			}
			imgContainer.setLayoutParams(lp);
			// Installed items show the down_emoji mark instead of the download button.
			if(btnItem.installed) {
				download.setVisibility(View.VISIBLE);
				button.setVisibility(View.GONE);
			} else {
				download.setVisibility(View.GONE);
				button.setVisibility(View.VISIBLE);
			}
			if(btnItem.selected) {
				select.setVisibility(View.VISIBLE);
			} else {
				select.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		if(v.getTag(IdRes.more_app_tag_position) != null) {
			int pos = (Integer)v.getTag(IdRes.more_app_tag_position);
			// Items may have changed since the row was bound, so the stored position is checked
			// against the current size.
			if(listView.itemClickListener != null && listView.items != null && pos >= 0 && pos < listView.items.size()) {
				listView.itemClickListener.onItemClick((MoreAppItem) listView.items.get(pos));
			}
		}
	}
}
