/*
 * Click listener that closes the SoundActivity it was given by calling finish on it.
 */
package com.lantavel.barley.common;

import android.view.View;

class SoundActivityCloseListener implements View.OnClickListener {

    final SoundActivity activity;

    SoundActivityCloseListener(SoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
