/*
 * Binds ThemeListView's themeList into rows and caches each row's child views in a ThemeListHolder
 * stored as the row's tag. getView fills in the thumbnail, the title and the downloaded icon, and
 * points the row's cover click at the list view with the ThemeItem as tag. The list view also acts
 * as the thumbnail's image loading listener and supplies the flags, colours, typeface and size
 * that the helpers read. The public helpers take a holder and an item, which lets
 * ThemeListSizedAdapter reuse them after the base binding.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.drawable.ResourceHelper;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.ui.IntegerValues;
import com.lantavel.common.remotemodule.ui.LayoutIds;
import com.lantavel.common.remotemodule.ui.ViewIds;

class ThemeListAdapter extends BaseAdapter {
    final ThemeListView list;

    public ThemeListAdapter(ThemeListView themes) {
        list = themes;
    }

    @Override
    public int getCount() {
        return list.themeList == null ? 0 : list.themeList.size();
    }

    @Override
    public Object getItem(int position) {
        // position must lie between 0 and getCount() - 1, or ArrayList.get throws.
        return list.themeList == null ? null : list.themeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rv = convertView;
        ThemeListHolder holder = null;
        ThemeItem item = null;

        if (rv == null) {
            // The layout is fixed when a row is first inflated; recycled rows keep the layout they
            // were created with.
            if (ThemeFragment.useNewLayout) {
                rv = list.inflater.inflate(LayoutIds.new_remote_theme_list_item, null);
            } else {
                rv = list.inflater.inflate(LayoutIds.remote_theme_list_item, null);
            }
            holder = new ThemeListHolder(this);
            holder.thumbnail = (ImageView) rv.findViewById(ViewIds.remote_theme_list_img);
            holder.title = (TextView) rv.findViewById(ViewIds.remote_theme_list_title);
            holder.selectedIcon = (ImageView) rv.findViewById(ViewIds.remote_theme_list_selected);
            holder.downloadedIcon = (ImageView) rv.findViewById(ViewIds.remote_theme_list_downloaded);
            holder.cover = rv.findViewById(ViewIds.remote_theme_list_cover);
            holder.titleContainer = rv.findViewById(ViewIds.remote_theme_title_container);
            rv.setTag(holder);
        } else {
            // A tag of another type is swallowed and leaves holder null, so binding is skipped and
            // the recycled row is returned as it was.
            try {
                holder = (ThemeListHolder) rv.getTag();
            } catch (Exception e) {
            }
        }

        if (list.themeList == null || position < 0 || position >= list.themeList.size()) {
            // do nothing
        } else {
            item = (ThemeItem) list.themeList.get(position);
            if (item == null || holder == null) {
                // do nothing
            } else {
                loadThumbnail(holder, item);
                bindTitleText(holder, item);

                if (holder.downloadedIcon != null) {
                    // The downloaded icon shows only when needInstalled is set and the item has
                    // install set; for example, needInstalled false hides it even for installed
                    // items.
                    if (list.needInstalled) {
                        holder.downloadedIcon.setVisibility(item.install ?
                                View.VISIBLE : View.GONE);
                    } else {
                        holder.downloadedIcon.setVisibility(View.GONE);
                    }
                }

                if (holder.cover != null) {
                    // Each bind overwrites the cover's tag, so a recycled row carries its current
                    // item when a click reaches the list view.
                    holder.cover.setTag(item);
                    holder.cover.setOnClickListener(list);
                }
            }
        }

        return rv;
    }

    public void applyTitleStyle(ThemeListHolder holder, ThemeItem themeData) {
        if (holder.selectedIcon != null) {
            // A used item takes its title colour from list.imageWidth and any other item from
            // list.imageHeight; a zero value leaves the current colour.
            if (themeData.used) {
                if (list.imageWidth != 0) {
                    holder.title.setTextColor(list.imageWidth);
                }
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                if (list.imageHeight != 0) {
                    holder.title.setTextColor(list.imageHeight);
                }
                holder.selectedIcon.setVisibility(View.GONE);
            }
        }

        // Typeface and size are fetched from typefaceListener while either one is missing, then
        // cached on the list view so later rows reuse them without asking again.
        if ((list.typeface == null || list.fontStyle <= 0) && list.typefaceListener != null) {
            list.typeface = list.typefaceListener.getItemTitleTypeface();
            list.fontStyle = list.typefaceListener.getItemTitleSize();
        }

        if (list.typeface != null) {
            holder.title.setTypeface(list.typeface);
        }

        if (list.fontStyle > 0) {
            // fontStyle is applied through setTextSize(float), which treats it as scaled pixels
            // (sp).
            holder.title.setTextSize(list.fontStyle);
        }
    }

    public void updateSelected(ThemeListHolder holder, ThemeItem themeData) {
        if (holder.selectedIcon != null) {
            holder.selectedIcon.setVisibility(themeData.used ? View.VISIBLE : View.GONE);
        }
    }

    public void loadThumbnail(ThemeListHolder holder, ThemeItem themeData) {
        if (holder.thumbnail == null || themeData.previewUrl == null) {
            // do nothing
        } else {
            // A thumbnail whose tag already equals previewUrl is not reloaded; any other tag, or
            // none, starts a load. A null previewUrl leaves whatever image the recycled row was
            // showing.
            String tag = (String) holder.thumbnail.getTag();
            boolean same = tag == null ? false : tag.equals(themeData.previewUrl);
            if (same) {
                // do not update.
            } else {
                ImageLoaderWrapper.displayImageWithListeners(
                        themeData.previewUrl, holder.thumbnail, list, null);
            }
        }
    }

    public void bindTitleText(ThemeListHolder holder, ThemeItem themeData) {
        if (holder.title != null) {
            if (list.needTitle) {
                holder.title.setText(themeData.title);
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setVisibility(View.GONE);
            }
        }
    }

    public void applyItemBackground(View view, Drawable bk) {
        if (view == null) {
            // do nothing.
        } else if (bk == null) {
            // A null drawable clears the background, but the tag stays set, so a later non-null
            // call on this view is still skipped.
            view.setBackgroundDrawable(bk);
        } else {
            try {
                Drawable old = (Drawable) view.getTag(IntegerValues.remote_item_bk_tag_key);
                // Only the first drawable given to a view is applied, as the copy returned by
                // ResourceHelper.mutableCopy; the original is stored under the tag key, and later
                // calls with any drawable change nothing.
                if (old == null) {
                    view.setBackgroundDrawable(ResourceHelper.mutableCopy(list.context, bk));
                    view.setTag(IntegerValues.remote_item_bk_tag_key, bk);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
