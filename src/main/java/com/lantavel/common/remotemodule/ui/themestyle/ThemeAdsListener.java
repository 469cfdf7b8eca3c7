/*
 * Callbacks for theme data, a package selection change and ad binding; LocalThemeFragment
 * implements them and forwards each one to its listener when one is set.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.ThemeItem;

public interface ThemeAdsListener
{
	public void setThemeData(ThemeItem themeData);
	public abstract void onThemeChanged(final String themePackageName,
			boolean selected);
	public abstract void onAdsItemBound(AdsItemHolder holder,
            final AdsInfo adsInfo, com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayOptions);
}
