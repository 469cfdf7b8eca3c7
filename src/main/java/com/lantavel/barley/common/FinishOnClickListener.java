/*
 * Click listener that finishes its FontActivity, whichever view was clicked.
 */
package com.lantavel.barley.common;

import android.view.View;

 class FinishOnClickListener implements View.OnClickListener {

    final FontActivity activity;

    FinishOnClickListener(FontActivity fa) {
        activity = fa;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
