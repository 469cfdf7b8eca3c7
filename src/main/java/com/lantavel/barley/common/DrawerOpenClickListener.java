/*
 * Opens ThemeActivity's drawer layout when the attached view is clicked, passing the gravity value
 * 8388611 to openDrawer.
 */
package com.lantavel.barley.common;

import android.view.View;

class DrawerOpenClickListener implements View.OnClickListener {
    final ThemeActivity outer;

    DrawerOpenClickListener(ThemeActivity parent) {
        super();
        outer = parent;
    }

    @Override
    public void onClick(View v) {
        outer.mDrawerLayout.openDrawer(8388611);
    }
}
