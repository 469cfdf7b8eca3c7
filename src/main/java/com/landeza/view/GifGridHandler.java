/*
 * Handles message codes for a GifGridView, refreshing its adapter and notifying its listener when
 * a load ends.
 */
package com.landeza.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.privirix.theme.whiteblue.R;

class GifGridHandler implements Handler.Callback {
    final GifGridView gridView;

    GifGridHandler(GifGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            // Code 1 refreshes and signals completion. Code 2 only refreshes, so the listener is
            // not told that a load finished.
            case 1:
                if(gridView.adapter != null)
                    gridView.adapter.notifyDataSetChanged();
                if(gridView.listener != null){
                    gridView.listener.onLoadComplete();
                }
                break;
            case 2:
                if(gridView.adapter != null)
                    gridView.adapter.notifyDataSetChanged();
                break;
            // Code 0 shows the error toast and still calls onLoadComplete, so a failed load ends
            // the same way as a successful one.
            case 0:
                Toast.makeText(gridView.context,
                        R.string.get_json_error, Toast.LENGTH_SHORT)
                        .show();
                if(gridView.listener != null){
                    gridView.listener.onLoadComplete();
                }
                break;
        }
        return false;
    }
}
