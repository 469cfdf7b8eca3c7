/*
 * Supplies rows to the owning CompatDoubleThemeAdsGridView and reads its rows list directly on
 * every call. A ModuleGroup of type 1 shows two themes in a layout chosen by owner.useFixedLayout,
 * and type 2 shows an ad from the group's info. A new view gets its holder from the owner's
 * factory methods, a recycled view gives its holder back through its tag, and the owner's bind
 * methods fill the cells.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.lantavel.common.remotemodule.core.data.ModuleGroup;
import com.lantavel.common.remotemodule.ui.LayoutIds;
import com.lantavel.common.remotemodule.ui.RemoteDimens;

class DoubleThemeGridAdapter extends BaseAdapter
{
    /**
     * The grid whose rows, inflater, layout flags and sizes are read on every call.
     */
    final CompatDoubleThemeAdsGridView owner;

	public DoubleThemeGridAdapter(CompatDoubleThemeAdsGridView owner) {
		super();
        this.owner = owner;
	}

	@Override
	public int getCount() {
        return (owner.rows == null ? 0 : owner.rows.size());
	}

	@Override
	public Object getItem(int position) {
        return (owner.rows == null ? null : owner.rows.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    @Override
    public int getItemViewType(int position) {
        // Uses the group's type as the view type, so theme rows and ad rows are recycled
        // separately; -1 outside the list is AdapterView's ignore type, which is not recycled.
        if(owner.rows != null && position < owner.rows.size())
        {
            ModuleGroup group = owner.rows.get(position);
            return group.type;
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed every type returned above; types 1 and 2 fit under 3.
        return 3;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
        if(owner.rows != null && position >= 0 && position < owner.rows.size()) {
            ModuleGroup moduleGroup = owner.rows.get(position);
			if (moduleGroup != null) {
				if (1 == moduleGroup.type) {
                    if (moduleGroup.items != null && moduleGroup.items.length > 0) {
                        DoubleThemeViewHolder holder = null;
                        if (view == null) {
                            if (owner.useFixedLayout) {
                                view = owner.inflater.
                                        inflate(LayoutIds.new_remote_compat_theme_list_item, null);
                            } else {
                                view = owner.inflater.
                                        inflate(LayoutIds.remote_compat_theme_list_item, null);
                            }
                            holder = owner.bindThemeHolder(view);
                        } else {
                            // A recycled view whose tag is not a DoubleThemeViewHolder throws
                            // here, which leaves holder null and the row unbound.
                            try {
                                holder = (DoubleThemeViewHolder) view.getTag();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (holder != null) {
                            // items[0] goes to firstItem and items[1] goes to secondItem.
                            owner.bindItem(holder.firstItem, moduleGroup.items[0]);
                            owner.bindItem(holder.secondItem, moduleGroup.items[1]);
                            applyItemLayout(holder.itemView);
                        }
                    }
				} else if (2 == moduleGroup.type && moduleGroup.info != null) {
					AdsItemHolder holder = null;
					if (view == null) {
                        if(owner.useFixedLayout) {
                            view = owner.inflater.inflate
                                    (LayoutIds.new_remote_compat_double_ads_item, null);
                        }
                        else {
                            view = owner.inflater.inflate
                                    (LayoutIds.remote_compat_double_ads_item, null);
                        }
						holder = owner.createAdsHolder(view);
					} else {
						try {
							holder = (AdsItemHolder) view.getTag();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (holder != null) {
                        owner.bindAds(holder, moduleGroup.info);
					}
				}
			}
		}
		return view;
	}

    /**
     * Sets a theme row to columnWidth wide and itemHeight high, and adds the title height in the
     * fixed layout: with itemHeight 300 and a title height of 40 pixels the row is 340 high. A
     * view without params gets new AbsListView params of columnWidth by itemHeight.
     */
    private void applyItemLayout(View itemView)
    {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if(layoutParams != null)
        {
            layoutParams.width = owner.columnWidth;
            if(owner.useFixedLayout)
            {
                layoutParams.height = owner.itemHeight +
                        (int)owner.context.getResources().getDimension(
                                RemoteDimens.new_remote_item_title_height);
            }
            else
            {
                layoutParams.height = owner.itemHeight;
            }
        }
        else
        {
            layoutParams = new AbsListView.LayoutParams(
                    owner.columnWidth, owner.itemHeight);
        }
        itemView.setLayoutParams(layoutParams);
    }
}
