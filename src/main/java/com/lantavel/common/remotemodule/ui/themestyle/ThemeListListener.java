/*
 * Declares callbacks for a clicked theme and for the result of an image load.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import com.lantavel.common.remotemodule.core.data.ThemeItem;

public interface ThemeListListener {
    void onThemeClick(ThemeItem theme);

    void onLoadingResult(String url, boolean cached);
}
