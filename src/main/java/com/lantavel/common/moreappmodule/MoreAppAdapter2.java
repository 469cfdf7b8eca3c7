/*
 * Binds the entries of a MoreAppListView's item list to row views and sends taps on a row back to
 * that list view's item click listener. getView reads the items, inflater, drawables, row height,
 * colours and typeface listener from listView fields each time it binds, so changes to those
 * fields appear on the next bind. Two views in each row carry their row position as a tag and
 * share this adapter as click listener, and onClick turns that tag back into an item.
 */
package com.lantavel.common.moreappmodule;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lantavel.common.remotemodule.core.drawable.ResourceHelper;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;

public class MoreAppAdapter2 extends BaseAdapter implements View.OnClickListener {

    final MoreAppListView listView;
    /**
     * Last typeface and size read from the typeface listener, kept across getView calls.
     */
    private Typeface titleTypeface;
    private int titleSize;

    public MoreAppAdapter2(MoreAppListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return listView.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null here, while getView indexes the list directly.
        if (position >= 0 && position < listView.items.size()) {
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
        // When item is null, the row is returned with only its background set.
        MoreAppItem item = (MoreAppItem) listView.items.get(position);

        View itemView = convertView;
        if (itemView == null) {
            itemView = listView.inflater.inflate(LayoutRes.new_more_app_list_item, null);
        }
        itemView.setBackgroundDrawable(listView.itemBackground);

        if (item != null) {
            View imgLayout = itemView.findViewById(IdRes.more_app_img_container);
            ImageView imgView = (ImageView) itemView.findViewById(IdRes.more_app_img_background);
            View downloadClick = itemView.findViewById(IdRes.more_app_emoji_plugin_pressed_view);
            ImageView selectedImg = (ImageView) itemView.findViewById(IdRes.select_emoji);
            final ImageButton textBtnView = (ImageButton) itemView.findViewById(IdRes.more_app_download_btn);
            // The position tag has to be rewritten on every bind, because a recycled row can show
            // a different position. onClick relies on it to find the item.
            textBtnView.setTag(IdRes.more_app_tag_position, position);
            textBtnView.setOnClickListener(this);
            if (listView.downloadDrawable != null) {
                textBtnView.setImageDrawable(listView.downloadDrawable);
            }

            TextView appTitle = (TextView) itemView.findViewById(IdRes.more_app_btn_title);
            appTitle.setText(item.appInfo.title);

            downloadClick.setTag(IdRes.more_app_tag_position, position);
            downloadClick.setOnClickListener(this);
            if (listView.selectDrawable != null) {
                try {
                    // The drawable tag marks a pressed view that already holds its own mutable
                    // copy, so a recycled row does not get a second copy. Any exception is printed
                    // and the rest of the row still binds.
                    Drawable tagDrawable = (Drawable) downloadClick.getTag(TagKeyRes.more_app_tag_drawable);
                    if (tagDrawable == null) {
                        downloadClick.setBackgroundDrawable(ResourceHelper.mutableCopy(listView.context,
                                listView.selectDrawable));
                        downloadClick.setTag(TagKeyRes.more_app_tag_drawable, listView.selectDrawable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (listView.pressedDrawable != null) {
                selectedImg.setBackgroundDrawable(listView.pressedDrawable);
            }

            // Only reload the image when the view shows a different url
            String url = (String) imgView.getTag(IdRes.more_app_tag_url);
            // For example, a fresh row with no url tag always starts a load, with listView as
            // listener. A recycled row tagged with the same url skips the load.
            boolean urlChanged = url == null || !url.equals(item.appInfo.imageUrl);

            if (urlChanged) {
                ImageLoaderWrapper.displayImageWithListeners(item.appInfo.imageUrl, imgView, listView, null);
            }

            ViewGroup.LayoutParams params = imgLayout.getLayoutParams();
            // Only the height of the image container is forced to itemHeight. A view without
            // params yet gets new LinearLayout params that fill the width.
            if (params == null) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listView.itemHeight);
            } else {
                params.height = listView.itemHeight;
            }

            imgLayout.setLayoutParams(params);
            textBtnView.setVisibility(item.installed ? View.GONE : View.VISIBLE);

            if (item.selected) {
                selectedImg.setVisibility(View.VISIBLE);
                // A colour of zero counts as unset, and a recycled row then keeps whatever title
                // colour it showed last.
                if (listView.spacingX != 0) {
                    appTitle.setTextColor(listView.spacingX);
                }
            } else {
                selectedImg.setVisibility(View.GONE);
                if (listView.spacingY != 0) {
                    appTitle.setTextColor(listView.spacingY);
                }
            }
            // These values live in fields, so once the listener has supplied them they keep
            // applying to later rows even after the listener is removed. The one-argument
            // setTextSize uses scaled pixels, and sizes of zero or below are skipped.
            if (listView.typefaceListener != null) {
                titleTypeface = listView.typefaceListener.getItemTitleTypeface();
                titleSize = listView.typefaceListener.getItemTitleSize();
            }
            if (titleTypeface != null) {
                appTitle.setTypeface(titleTypeface);
            }
            if (titleSize > 0) {
                appTitle.setTextSize(titleSize);
            }
        }
        return itemView;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag(IdRes.more_app_tag_position) != null) {
            // For example, tapping a view tagged 3 passes items.get(3) to the listener. A missing
            // listener or list, or an index outside the current list, is ignored.
            int index = (Integer) view.getTag(IdRes.more_app_tag_position);

            if (listView.itemClickListener != null && listView.items != null &&
                    index >= 0 && index < listView.items.size()) {
                listView.itemClickListener.onItemClick((MoreAppItem) listView.items.get(index));
            }
        }
    }
}
