/*
 * Holds the SuggestPoster of one poster row, kept as the row view's tag.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

class PosterViewHolder {
    final ThemeListAdapter2 adapter;
    SuggestPoster poster;

    PosterViewHolder(ThemeListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
