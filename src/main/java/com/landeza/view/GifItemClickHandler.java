/*
 * Toggles playback of a GifItemView's animation when its player checkbox or player container is
 * tapped. It keeps the checkbox, GifData.playing and the animation in step.
 */
package com.landeza.view;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.privirix.theme.whiteblue.R;

class GifItemClickHandler implements View.OnClickListener {
    final GifItemView itemView;

    GifItemClickHandler(GifItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // Without a controller or animatable there is nothing to play. In that case the else
        // branch shows a toast and forces the play state off.
        if(itemView.drawee.getController() != null
                && itemView.drawee.getController().getAnimatable() != null){
            // A CheckBox has already toggled itself before onClick runs, so only taps on the
            // container flip it here.
            if(!(v instanceof CheckBox)){
                itemView.playerCheckBox.setChecked(!itemView.playerCheckBox.isChecked());
            }
            itemView.data.playing = itemView.playerCheckBox.isChecked();
            Animatable animatable
                    = itemView.drawee.getController().getAnimatable();

            if(itemView.data.playing){
                animatable.start();
            } else {
                animatable.stop();
            }
            if(itemView.listener != null){
                itemView.listener.onItemSelected(itemView,itemView.data);
            }
        } else {
            Toast.makeText(itemView.getContext(),
                    R.string.gif_checkbox_play_error,
                    Toast.LENGTH_SHORT).show();
            itemView.playerCheckBox.setChecked(false);
            itemView.data.playing = false;
        }
    }
}
