/*
 * Toggles the owning sound fragment's switch container: it hides the container while it is shown
 * on screen (isShown also needs visible ancestors) and shows it otherwise.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.view.View;

class ThemeToggleClickListener implements View.OnClickListener {
    final SoundThemeFragment owner;

    ThemeToggleClickListener(SoundThemeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.switchContainer.isShown()) {
            owner.hideSwitchContainer();
        } else {
            owner.showSwitchContainer();
        }
    }
}
