/*
 * Reacts to messages for a StickerCategoryGridView according to msg.what. 0 hides loading and
 * shows a get_json_error toast, 1 refreshes the item adapter and hides loading, 2 only refreshes
 * the adapter, and any other code is ignored.
 */
package com.landeza.stickercategory;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class StickerCategoryGridHandler implements Handler.Callback {

    final StickerCategoryGridView grid;

    StickerCategoryGridHandler(StickerCategoryGridView grid) {
        this.grid = grid;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:

                if (grid.gifViewListener != null) {
                    grid.gifViewListener.hideLoading();
                }
                Toast.makeText(grid.context, R.string.get_json_error,
                        Toast.LENGTH_SHORT).show();

                if (grid.gifViewListener != null) {
                    grid.gifViewListener.hideLoading();
                }

                break;
            case 1:

                if (grid.adapter != null) {
                    grid.adapter.notifyDataSetChanged();
                }

                if (grid.gifViewListener != null) {
                    grid.gifViewListener.hideLoading();
                }

                break;
            case 2:
                if (grid.adapter != null) {
                    grid.adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
        // Returning false lets the owning Handler's own handleMessage run after this callback.
        return false;
    }
}
