/*
 * Supplies rows to a CompatSingleThemeAdsGridView from its items list. The adapter builds theme
 * rows itself and leaves ad rows to the owner's createHolder and bindHolder. A theme row's holder
 * is created along with the view and kept in its tag; each call then sizes the row, loads the
 * thumbnail only when its URL changed, sets title and mark visibility from the owner's flags and
 * the theme, and sends cover clicks to the owner.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.common.remotemodule.core.data.ModuleGroup;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.core.drawable.ResourceHelper;
import com.lantavel.common.remotemodule.ui.IntegerValues;
import com.lantavel.common.remotemodule.ui.LayoutIds;
import com.lantavel.common.remotemodule.ui.ViewIds;

/**
 * One-column grid adapter. Each ModuleGroup is a theme (type 1) or an ads item (type 2). Theme
 * details come from the group's own item.
 */
class SingleThemeGridAdapter extends BaseAdapter
{
    /**
     * The grid whose items, inflater, flags, sizes and item background are read on every call.
     */
    final CompatSingleThemeAdsGridView owner;

	public SingleThemeGridAdapter(CompatSingleThemeAdsGridView owner) {
		super();
        this.owner = owner;
	}

	@Override
	public int getCount() {
        return (owner.items == null ? 0 : owner.items.size());
	}

	@Override
	public Object getItem(int position) {
        return (owner.items == null ? null : owner.items.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
    public int getItemViewType(int position) {
        // The group's type serves as the view type, which keeps theme rows and ad rows in separate
        // recycling pools; -1 is AdapterView's ignore type, used for views that are not recycled.
        if(owner.items != null && position < owner.items.size())
        {
            ModuleGroup group = owner.items.get(position);
            return group.type;
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // Must be larger than every type in use; 1 and 2 fit under 3.
        return 3;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A position outside items discards the recycled view.
		if (owner.items == null || position < 0
				|| position >= owner.items.size()) {
			view = null;
		}

        if(owner.items != null) {
            ModuleGroup module = owner.items.get(position);
			if (module != null) {
				if (1 == module.type) {
					SingleThemeViewHolder holder = null;
					if (view == null) {
						view = owner.inflater.inflate(
								LayoutIds.remote_theme_list_item, null);
						holder = new SingleThemeViewHolder(this);
						holder.thumbnail = (ImageView) view
								.findViewById(ViewIds.remote_theme_list_img);
						holder.title = (TextView) view
								.findViewById(ViewIds.remote_theme_list_title);
						holder.selectedMark = (ImageView) view
								.findViewById(ViewIds.remote_theme_list_selected);
						holder.downloadedMark = (ImageView) view
								.findViewById(ViewIds.remote_theme_list_downloaded);
                        holder.cover = view.findViewById(ViewIds.remote_theme_list_cover);
                        // Keeping the holder in the tag is what lets the branch below reuse it for
                        // recycled rows.
                        view.setTag(holder);
					} else {
						// A tag of another type throws, the exception is ignored, and holder stays
						// null, so the row is not bound.
						try {
							holder = (SingleThemeViewHolder) view.getTag();
						} catch (Exception ignore) {
						}
					}
                    // The row's own theme: items also holds the ad row, so its positions do not
                    // match themeList's.
                    if (module.items != null && module.items.length > 0)
                    {
                        ThemeItem theme = module.items[0];
                        if(theme != null && holder != null) {
                            // set item size
                            setItemSize(view);
							if (holder.thumbnail != null
									&& theme.previewUrl != null) {
								// The thumbnail's tag is compared with previewUrl: a tag of a.png
								// with previewUrl a.png skips the load, while a tag of b.png or a
								// null tag starts one.
								String url = (String) holder.thumbnail.getTag();
								boolean refresh = (url == null || !url
										.equals(theme.previewUrl));
								if (refresh) {
                                    ImageLoaderWrapper.displayImageWithListeners(theme.previewUrl,
                                            holder.thumbnail, owner, null);
								}
							}

							if (holder.title != null) {
                                if (owner.needTitle) {
                                    holder.title.setText(theme.title);
                                    holder.title.setVisibility(View.VISIBLE);
                                } else {
                                    holder.title.setVisibility(View.GONE);
                                }
							}
							if (holder.selectedMark != null) {
								holder.selectedMark
										.setVisibility((theme.used ? View.VISIBLE
												: View.GONE));
							}
							if (holder.downloadedMark != null) {
                                // The downloaded mark shows only when needInstalled is set and the
                                // theme is installed; in every other case it is hidden.
                                if(owner.needInstalled) {
                                    holder.downloadedMark
                                            .setVisibility((theme.install ? View.VISIBLE
                                                    : View.GONE));
                                }else {
                                    holder.downloadedMark.setVisibility(View.GONE);
                                }
							}

                            if(holder.cover != null) {
                                // The cover holds the theme in its tag and sends its clicks to the
                                // owner.
                                holder.cover.setTag(theme);
                                holder.cover.setOnClickListener(owner);
                            }

                            if(owner.itemBk != null) {
                                setItemBackground(view, owner.itemBk);
                            }
                        }
                    }
				} else if (2 == module.type && module.info != null) {
					AdsItemHolder holder = null;
					if (view == null) {
						view = owner.inflater.inflate(
								LayoutIds.remote_compat_single_ads_item, null);
						holder = owner.createHolder(view);
					} else {
						try {
							holder = (AdsItemHolder) view.getTag();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (holder != null) {
                        owner.bindHolder(holder, module.info);
					}
				}
			}
		}
		return view;
	}

	/**
	 * Fixes each theme row at columnWidth by itemHeight, either by updating the existing params or
	 * by creating AbsListView params when there are none.
	 */
	private void setItemSize(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
            layoutParams.width = owner.columnWidth;
            layoutParams.height = owner.itemHeight;
		} else {
			layoutParams = new AbsListView.LayoutParams(
                    owner.columnWidth, owner.itemHeight);
		}
		view.setLayoutParams(layoutParams);
	}

	private void setItemBackground(View view, Drawable background) {
		if (view != null) {
			if (background == null) {
				view.setBackgroundDrawable(background);
			} else {
				try {
					final int key = IntegerValues.remote_item_bk_tag_key;
					// The tag under remote_item_bk_tag_key marks a view whose background is
					// already set, so the background is applied once per view; a different itemBk
					// supplied later does not reach a row that is already tagged.
					Drawable tag = (Drawable) view.getTag(key);
					if (tag == null) {
						view.setBackgroundDrawable(ResourceHelper
								.mutableCopy(owner.context, background));
						// The tag keeps the original drawable, while the view shows the copy
						// returned by ResourceHelper.mutableCopy.
						view.setTag(key, background);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
