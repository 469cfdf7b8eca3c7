/*
 * Clears ThemeActivity's mSetupPopup flag whenever the setup dialog is dismissed, however that
 * happens.
 */
package com.lantavel.barley.common;

import android.content.DialogInterface;

class SetupPopupDismissListener implements DialogInterface.OnDismissListener {
    final ThemeActivity outer;

    SetupPopupDismissListener(ThemeActivity parent) {
        super();
        outer = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        outer.mSetupPopup = false;
    }
}
