/*
 * Binds fontItems into a two-column grid, like FontGridAdapter but styled by the fragment. It
 * writes back to the fragment as a cache: the title typeface and size taken from fontStyle, and
 * the content width measured from the grid. Once that width is known, each cell is sized from it,
 * the item aspect ratio and the title height. Each cell is then filled with sample text, name,
 * selection state, selector and title background.
 */
package com.sms.common.fontpickermodule;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Displays a grid of fonts.
 */

class NewFontGridAdapter extends BaseAdapter {

    final FontPickerFragment fragment;

    NewFontGridAdapter(FontPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.fontItems.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.fontItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if(null == view){
            view = fragment.inflater.inflate(FontPickerLayouts.new_font_picker_griditem, null, false);
        }
        TextView name = (TextView) view.findViewById(FontPickerIds.font_picker_font_name_preview);
        TextView preview = (TextView) view.findViewById(FontPickerIds.font_preview);
        // Reads fontStyle only while a cached value is missing; once both are set, later changes
        // to fontStyle are not seen.
        if ((fragment.titleTypeface == null || fragment.titleTextSize <= 0) && fragment.fontStyle != null) {
            fragment.titleTypeface = fragment.fontStyle.getTypeface();
            fragment.titleTextSize = fragment.fontStyle.getTextSize();
        }
        if (fragment.titleTypeface != null) {
            name.setTypeface(fragment.titleTypeface);
        }
        if (fragment.titleTextSize > 0) {
            // The one-argument setTextSize uses scaled pixels, unlike the pixel sizes used for the
            // preview.
            name.setTextSize(fragment.titleTextSize);
        }

        FontItem item = (FontItem) getItem(position);

        if (item != null) {
            View previewTip = view.findViewById(FontPickerIds.font_picker_item_container);
            boolean curSelected = TextUtils.equals(fragment.selectedFontKey, item.getFontKey());
            View selectIcon = view.findViewById(FontPickerIds.font_preview_icon_select);
            selectIcon.setBackgroundDrawable(fragment.selectIconDrawable);
            // The selected cell hides its container and shows the icon; a colour of 0 leaves the
            // name's current colour.
            if (curSelected) {
                previewTip.setVisibility(View.GONE);
                selectIcon.setVisibility(View.VISIBLE);
                if (fragment.selectedTextColor != 0) {
                    name.setTextColor(fragment.selectedTextColor);
                }
            } else {
                previewTip.setVisibility(View.VISIBLE);
                selectIcon.setVisibility(View.GONE);
                if (fragment.unselectedTextColor != 0) {
                    name.setTextColor(fragment.unselectedTextColor);
                }
            }
        }

        // Before layout the grid width is 0, the result is not positive and sizing is skipped, so
        // the width is measured again on the next call.
        if (fragment.gridContentWidth <= 0) {
            fragment.gridContentWidth = fragment.gridView.getWidth() - fragment.gridView.getPaddingLeft() - fragment.gridView.getPaddingRight() - fragment.horizontalSpacing;
        }
        if (fragment.gridContentWidth > 0) {
            // two columns; the height follows the item aspect ratio plus the title bar
            int gridItemWidth = fragment.gridContentWidth / 2;
            // For example, width 1080, paddings of 24 each and spacing 16 give content 1016 and
            // cell width 508; a ratio of 2 gives 254, plus the title height.
            int gridItemHeight = (int) (gridItemWidth / fragment.itemAspectRatio);
            int titleHeight = (int) (fragment.getResources().getDimension(FontPickerDimens.new_font_picker_title_height));
            gridItemHeight += titleHeight;
            fragment.setItemSize(view, gridItemWidth, gridItemHeight);
        }

        if (item != null) {
            // Sample text is set first; the default entry replaces it with "Default" and uses the
            // default size.
            preview.setText("1234567890\nabcdefghij\nABCDEFGHIJ\b");
            preview.setTypeface(FontLoader.loadTypeface(fragment.context, item.getFontKey()));
            if (item.isDefault()) {
                preview.setText("Default");
                preview.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.defaultPreviewTextSize);

            } else {
                preview.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.previewTextSize);
            }
            name.setText(item.getDisplayName());

            if (fragment.gridSelector != null) {
                // The selector is set on the whole grid, once per bound cell.
                fragment.gridView.setSelector(fragment.gridSelector);
            }
            View titleContainer = view.findViewById(FontPickerIds.title_container);
            titleContainer.setBackgroundDrawable(fragment.titleBackground);
        }

        return view;
    }

}
