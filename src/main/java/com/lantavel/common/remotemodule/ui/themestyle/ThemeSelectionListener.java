/*
 * Callbacks for a chosen theme item and for a selection toggle's new state.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import com.lantavel.common.remotemodule.core.data.ThemeItem;

public interface ThemeSelectionListener {
    void onThemeSelected(ThemeItem themeData);
    void onSelectionToggled(boolean selected);
}
