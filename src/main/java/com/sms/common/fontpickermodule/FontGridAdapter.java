/*
 * Adapter that supplies the cells of a font grid from the fragment's fontItems list, reusing
 * recycled cell views. Each cell shows sample text drawn in the item's typeface, obtained through
 * FontLoader from the item's key, plus the item's display name. The cell whose key matches
 * fragment.selectedFontKey gets the select icon and the selected outline; other cells get the
 * unselected outline.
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
class FontGridAdapter extends BaseAdapter {

    final FontPickerFragment fragment;

    FontGridAdapter(FontPickerFragment fragment) {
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
            // Inflated only when no recycled view is passed in; a reused view keeps whatever its
            // last binding set, so every visible property is set again below.
            view = fragment.inflater.inflate(FontPickerLayouts.font_picker_griditem, null, false);
        }
        FontItem item = (FontItem) getItem(position);

        TextView preview = (TextView) view.findViewById(FontPickerIds.font_preview);

        if (item != null) {
            // TextUtils.equals accepts nulls, and getFontKey never returns null, so a null
            // selectedFontKey marks no cell as selected.
            boolean curSelected = TextUtils.equals(fragment.selectedFontKey, item.getFontKey());
            View iconSelect = view.findViewById(FontPickerIds.font_preview_icon_select);
            View previewTip = view.findViewById(FontPickerIds.font_preview);
            if (curSelected) {
                iconSelect.setVisibility(View.VISIBLE);
                previewTip.setBackgroundResource(FontPickerDrawables.font_picker_outline_selected);
            } else {
                iconSelect.setVisibility(View.GONE);
                previewTip.setBackgroundResource(FontPickerDrawables.font_picker_outline_unselected);
            }
        }

        TextView name = (TextView) view.findViewById(FontPickerIds.font_picker_font_name_preview);
        if (item != null) {
            // Sample text is set first and then replaced by "Default" for the default entry, whose
            // key FontLoader resolves to Typeface.DEFAULT.
            preview.setText("1234567890\nabcdefghij\nABCDEFGHIJ\b");
            preview.setTypeface(FontLoader.loadTypeface(fragment.context, item.getFontKey()));
            if (item.isDefault()) {
                preview.setText("Default");
                // Both sizes use COMPLEX_UNIT_PX, so the fragment's size fields must already be in
                // pixels.
                preview.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.defaultPreviewTextSize);

            } else {
                preview.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.previewTextSize);
            }
            name.setText(item.getDisplayName());
        }
        return view;
    }

}
