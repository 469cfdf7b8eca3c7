/*
 * Declares the same three callbacks as ThemeAdsListener: theme data, a theme package's selection
 * change, and an ad holder being bound with an image loading listener.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.ThemeItem;

public interface ThemeAdsCallback
{
	public void setThemeData(ThemeItem themeData);
	public abstract void onThemeChanged(final String themePackageName,
			boolean selected);
	public abstract void onAdsItemBound(AdsItemHolder holder,
            final AdsInfo adsInfo, com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayOptions);
}
