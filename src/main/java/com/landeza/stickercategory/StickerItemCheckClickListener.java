/*
 * Play toggle for one StickerItemView, attached to both its player checkbox and that checkbox's
 * container. When the image has an animatable, it copies the checkbox state into data.checked,
 * starts or stops the animation and notifies the item's listener. Otherwise it shows an error
 * toast and forces the state back to not playing.
 */
package com.landeza.stickercategory;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

class StickerItemCheckClickListener implements View.OnClickListener {

    final StickerItemView itemView;

    StickerItemCheckClickListener(StickerItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        if(itemView.imageView.getController() != null && itemView.imageView.getController().getAnimatable()!=null){
            // A CheckBox flips itself before onClick runs, so only container clicks flip it here;
            // flipping in both cases would undo the toggle.
            if (!(view instanceof CheckBox)) {
                itemView.playerCheckBox.setChecked(!itemView.playerCheckBox.isChecked());
            }

            itemView.data.checked = itemView.playerCheckBox.isChecked();
            Animatable animatable = itemView.imageView.getController().getAnimatable();
            if (itemView.data.checked) {
                animatable.start();
            } else {
                animatable.stop();
            }

            if (itemView.listener != null) {
                itemView.listener.onPlayToggled(itemView, itemView.data);
            }
        }
        else {

            Toast.makeText(itemView.getContext() , R.string.sticker_checkbox_play_error, Toast.LENGTH_SHORT).show();
            itemView.playerCheckBox.setChecked(false);
            itemView.data.checked = false;

        }



    }
}
