/*
 * Click handler that asks AdUpdateHelper.openUrl to open a fixed store search address, passing the
 * font viewer as the context.
 */
package com.android.keyboard.setting;

import android.view.View;

import com.android.common.inbuymodule.AdUpdateHelper;

class StoreLinkClickListener implements View.OnClickListener {

    final FontsettingPagesViewer viewer;

    StoreLinkClickListener(FontsettingPagesViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View view) {
        AdUpdateHelper.openUrl(viewer, 
            "https://play.google.com/store/search?q=Flipfont&c=apps");
    }   
}
