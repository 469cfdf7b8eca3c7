/*
 * Forwards taps on the ad's close image to the holder's handleClick, which notifies the container
 * and destroys the ad.
 */
package com.ralnero.module;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final NativeAdHolder owner;

    CloseClickListener(NativeAdHolder ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public void onClick(View view) {
        owner.handleClick();
    }
}
