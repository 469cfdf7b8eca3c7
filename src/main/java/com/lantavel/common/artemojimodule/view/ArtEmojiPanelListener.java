/*
 * Callbacks a page uses to pass an emoji tap and a poster tap to its panel.
 */
package com.lantavel.common.artemojimodule.view;

import com.lantavel.common.remotemodule.core.data.PosterAds;

public interface ArtEmojiPanelListener {

	/***
	 * emoji item点击回调
	 */
	void onEmojiClick(String emoji);
	
	/***
	 * 点击poster卡片回调
	 */
	void onCloseContainer(PosterAds posterAds);
}
