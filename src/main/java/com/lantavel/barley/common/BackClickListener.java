/*
 * Forwards a toolbar navigation click to the owning ToolbarFragmentActivity's onBackPressed, so
 * the icon acts like the system back key.
 */
package com.lantavel.barley.common;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ToolbarFragmentActivity outer;

    BackClickListener(ToolbarFragmentActivity parent) {
        super();
        outer = parent;
    }

    @Override
    public void onClick(View v) {
        outer.onBackPressed();
    }
}
