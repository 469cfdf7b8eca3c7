/*
 * Binds MoreAppListView's item list to rows. Each row shows the item's title and, for the
 * "default" package, a fixed sample text; other packages get their remote image. A row also has a
 * selected mark and an image container sized from the list's measured item size. The download
 * button and the pressed overlay carry the row position as a tag, and clicks on either are mapped
 * back to the item and passed to the list's item click listener. Image loads report back to the
 * list view, which sets the tag_url that lets a rebind skip a reload.
 */
package com.android.inputmethod.latin.settings.moreapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.utils.PublishUtils;
import com.lantavel.common.moreappmodule.DrawableRes;
import com.app.res.ResourceIds;
import com.app.res.LayoutRes;
import com.privirix.theme.whiteblue.R;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;

public class MoreAppListView$MoreAppListAdapter extends BaseAdapter implements View.OnClickListener {
		final MoreAppListView listView;

		public MoreAppListView$MoreAppListAdapter(MoreAppListView listView) {
			this.listView = listView;
		}

		@Override
		public int getCount() {
			return listView.mMoreAppInfo.size();
		}

		@Override
		public Object getItem(int position) {
			return position >= 0 && position < listView.mMoreAppInfo.size() ? listView.mMoreAppInfo.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				// Rows are recycled, so every field below is reset on each bind and not only when
				// the row is inflated.
				convertView = listView.mInflater.inflate(LayoutRes.internal_more_app_list_item, null);
			}

			convertView.setBackgroundDrawable(listView.mItemBk);
			if (listView.mMoreAppInfo.get(position) != null) {
				View imgContainer = convertView.findViewById(ResourceIds.img_container);
				ImageView imgView = (ImageView) convertView.findViewById(ResourceIds.more_app_img_background);
				View vClick = convertView.findViewById(ResourceIds.emoji_plugin_pressed_view);
				ImageView imgSelected = (ImageView) convertView.findViewById(ResourceIds.selected_img);

				TextView tvNagetive = (TextView) convertView.findViewById(ResourceIds.nagetive_textview);

				ImageButton imgDownloadBtn = (ImageButton) convertView.findViewById(ResourceIds.download_btn);
				// onClick reads the position from this tag, so a recycled row reports the position
				// it was last bound to.
				imgDownloadBtn.setTag(ResourceIds.tag_position, position);
				imgDownloadBtn.setOnClickListener(this);
				TextView tvTitle = (TextView) convertView.findViewById(ResourceIds.btn_title);
				tvTitle.setText(((MoreAppInfo) listView.mMoreAppInfo.get(position)).mSuggestInfo.title);
				if (PublishUtils.isRelease(listView.mContext)) {
					tvTitle.setTextColor(listView.getResources().getColor(R.color.app_name_color_purple));
					imgDownloadBtn.setBackgroundResource(DrawableRes.more_app_dldbtn_purple_selector);
				} else {
					tvTitle.setTextColor(listView.getResources().getColor(R.color.app_name_color_blue));
					imgDownloadBtn.setBackgroundResource(DrawableRes.more_app_dldbtn_blue_selector);
				}

				vClick.setTag(ResourceIds.tag_position, position);
				vClick.setOnClickListener(this);

				if ("default".equals(((MoreAppInfo) listView.mMoreAppInfo.get(position)).mSuggestInfo.packageName)) {
					tvNagetive.setVisibility(View.VISIBLE);
					tvNagetive.setText(MoreAppListView.sNativeSampleText);
					imgView.setImageResource(R.drawable.default_emoji_plugin_bk);
					// Clearing the tag makes a later non-default item bound to this view load its
					// image and not match a stale URL.
					imgView.setTag(ResourceIds.tag_url, null);
				} else {
					tvNagetive.setVisibility(View.GONE);

					// tag_url holds the URL last loaded into this ImageView. If a recycled view
					// already shows this item's URL the load is skipped; otherwise it starts with
					// the list view as its listener.
					String prevUrl = (String) imgView.getTag(ResourceIds.tag_url);
					boolean refresh = true;
					if (prevUrl != null && prevUrl.equals(((MoreAppInfo) listView.mMoreAppInfo.get(position)).mSuggestInfo.imageUrl)) {
						refresh = false;
					}
					if (refresh) {
                        ImageLoaderWrapper.displayImageWithListeners(((MoreAppInfo) listView.mMoreAppInfo.get(position)).mSuggestInfo.imageUrl, imgView, listView, null);
					}
				}


				if (((MoreAppInfo) listView.mMoreAppInfo.get(position)).mSelected) {
					imgSelected.setVisibility(View.VISIBLE);
				} else {
					imgSelected.setVisibility(View.GONE);
				}

				// mItemWidth and mItemHeight come from MoreAppListView.onMeasure and stay 0 until
				// an item background has been set.
				ViewGroup.LayoutParams lp = imgContainer.getLayoutParams();
				if (lp == null) {
					lp = new LinearLayout.LayoutParams(listView.mItemWidth, listView.mItemHeight);
				} else {
					lp.width = listView.mItemWidth;
					lp.height = listView.mItemHeight;
				}
				imgContainer.setLayoutParams(lp);

			}
			return convertView;

		}

		@Override
		public void onClick(View v) {
			Object posObj = v.getTag(ResourceIds.tag_position);
			if (posObj != null) {
				// The bounds check covers the case where the list was replaced or shrank between
				// binding and the click.
				int position = (Integer) v.getTag(ResourceIds.tag_position);
				if (listView.mItemClickListener != null && listView.mMoreAppInfo != null
						&& position >= 0 && position < listView.mMoreAppInfo.size()) {
					listView.mItemClickListener.onItemClick((MoreAppInfo) listView.mMoreAppInfo.get(position));
				}
			}


		}


	}
