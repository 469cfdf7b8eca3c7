/*
 * A ThemeListAdapter2 that lets the parent build each row and then, for theme rows, applies
 * selection state to both cells and resizes the row container. The constructor passes every
 * argument through unchanged.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.lantavel.common.remotemodule.core.data.ModuleGroup;
import com.lantavel.common.remotemodule.ui.fetchstats.FetchStatsManager;

import java.util.ArrayList;

public class ThemeListAdapter3 extends ThemeListAdapter2
{
    public ThemeListAdapter3(Context context, ArrayList modules,
            Drawable defaultPosterBk,
            Drawable loadingPosterBk,
            Drawable loadingItemBk,
            Drawable itemBk,
            Drawable currentItemBk,
            boolean needTitle, boolean needInstalled,
            FetchStatsManager fetchStatsManager) {
        super(context, modules, defaultPosterBk,
                loadingPosterBk, loadingItemBk,
                itemBk, currentItemBk,
                needTitle, needInstalled, fetchStatsManager);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent supplies the row view first, and the steps below only adjust that view.
        View view = super.getView(position, convertView, parent);

        ModuleGroup module = (ModuleGroup)getItem(position);
        if(module != null && 1 == module.type)
        {
            if(module.items != null && module.items.length > 0)
            {
                ThemeRowHolder holder = null;
                // A null view, or a tag that is not a ThemeRowHolder, throws here and is caught,
                // so the row stays as the parent built it.
                try
                {
                    holder = (ThemeRowHolder)view.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (holder != null)
                {
                    // items[0] goes to primaryCell and items[1] goes to secondaryCell; the
                    // container is then sized using the adapter's horizontal and vertical spacing.
                    bindSelection(holder.primaryCell, module.items[0]);
                    bindSelection(holder.secondaryCell, module.items[1]);
                    setViewSize(holder.container, horizontalSpacing, verticalSpacing);
                }
            }
        }
        return view;
    }
}
