package com.lantavel.barley.common;

import android.content.DialogInterface;

class SetupPopupDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity outer;

    SetupPopupDismissListener(MainActivity parent) {
        super();
        outer = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Clears the flag on every dismissal, whether by button, back press or cancel.
        outer.mSetupPopup = false;
    }
}
