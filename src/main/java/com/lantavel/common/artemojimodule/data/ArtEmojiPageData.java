package com.lantavel.common.artemojimodule.data;

import com.lantavel.common.remotemodule.core.data.PosterAds;

/**
 * One page of the art emoji panel: an emoji package, or a poster when the package is null.
 */
public class ArtEmojiPageData {
    public ArtEmojiPackage emojiPackage;
    public PosterAds posterAds;

    public ArtEmojiPageData(ArtEmojiPackage emojiPackage, PosterAds posterAds) {
        this.emojiPackage = emojiPackage;
        this.posterAds = posterAds;
    }
}
