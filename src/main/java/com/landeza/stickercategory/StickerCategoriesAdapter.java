/*
 * Binds the grid's pagerDatas list to category cells and reports cell clicks to the grid's
 * listener. getCount and getItem read grid.pagerDatas on each call, so after that list changes the
 * grid must call notifyDataSetChanged before the cells show it. getView registers this adapter as
 * the cell's click listener and stores the cell's StickerTabData on it, which onClick later reads
 * back. It also sets the image according to StickerTabData.type, a '#'-prefixed title and the
 * download icon's visibility.
 */
package com.landeza.stickercategory;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.landeza.model.StickerTabData;

class StickerCategoriesAdapter extends BaseAdapter implements View.OnClickListener {


    final StickerCategoriesGridView grid;

    StickerCategoriesAdapter(StickerCategoriesGridView grid) {
        this.grid = grid;
    }


    @Override
    public void onClick(View view) {

        // Only StickerCategoryItemView cells carry data; other views, or a null listener, make the
        // click a no-op.
        if (view instanceof StickerCategoryItemView && grid.listener != null) {
            grid.listener.onCategoryItemClick(view, ((StickerCategoryItemView) view).getStickerItemData());
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving a grid with no cells.
        return grid.pagerDatas != null ? grid.pagerDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return grid.pagerDatas != null ? grid.pagerDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            // Inflated with a null root, and only when there is no recycled convertView to reuse.
            view = LayoutInflater.from(grid.getContext()).inflate(R.layout.sticker_category_layout, null);

        } else {
            view = convertView;
        }
        // Set on every bind, so new and recycled cells alike route clicks to onClick.
        view.setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.sticker_category_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.sticker_category_download);
        SimpleDraweeView draweeView = (SimpleDraweeView) view.findViewById(R.id.sticker_category_item_drawee_view);
        draweeView.setAspectRatio(grid.itemRatio);

        // A new hierarchy with the white loading drawable as placeholder is built on every bind,
        // not once per inflated view.
        Drawable loadingDrawable = grid.getContext().getResources().getDrawable(R.drawable.ic_loading_white);
        draweeView
                .setHierarchy(new GenericDraweeHierarchyBuilder(grid.getContext().getResources())
                        .setPlaceholderImage(loadingDrawable).build());

        if (grid.pagerDatas != null) {
            StickerTabData data = (StickerTabData) grid.pagerDatas.get(position);

            // Storing the data on the cell is what lets onClick recover it from the clicked view.
            if (view instanceof StickerCategoryItemView) {
                ((StickerCategoryItemView) view).setStickerItemData(data);
            }


            // Type 6 shows the first entry of data.items, cast to GifSticker, instead of packPath.
            if (data.type == 6) {
                if (data.items != null && data.items.size() > 0) {


                    draweeView.setController(Fresco.newDraweeControllerBuilder().
                            setUri(((com.landeza.model.GifSticker) data.items.get(0)).uri).setAutoPlayAnimations(true).build());
                }else{
                   // With no items the controller is cleared, so a recycled cell does not keep
                   // showing its previous entry's image.
                   draweeView.setController(null);
                }

                if (title != null && !TextUtils.isEmpty(data.title)) {
                    // A title of "cats" is shown as "#cats"; an empty or null title clears the
                    // text.
                    title.setText("#" + data.title);
                } else {
                    title.setText("");
                }


            } else {


                // Other types use packPath. When it is null the controller is left as it was.
                if ((position < grid.pagerDatas.size()) && data.packPath != null) {
                    draweeView.setController(Fresco.newDraweeControllerBuilder().
                            setUri(Uri.parse(data.packPath)).setAutoPlayAnimations(true).build());
                }

                if (title != null && data != null && !TextUtils.isEmpty(data.title)) {
                    title.setText("#" + data.title);
                } else {
                    title.setText("");
                }


            }

            // The sticker_category_download view shows only for type 3 and is GONE, taking no
            // space, for every other type.
            if (data.type == 3) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

        return view;

    }
}
