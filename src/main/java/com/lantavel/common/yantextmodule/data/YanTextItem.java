package com.lantavel.common.yantextmodule.data;

import com.lantavel.common.remotemodule.core.data.PosterAds;

/**
 * One page of the yan text panel: a group of texts, or a poster when group is null.
 */
public class YanTextItem {
    public YanTextGroup group;
    public PosterAds poster;

    public YanTextItem() {
    }
}
