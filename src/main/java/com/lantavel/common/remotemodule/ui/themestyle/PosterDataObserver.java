/*
 * Keeps a SuggestPoster's page indicator and auto-scroll in step with its items. On both change
 * and invalidation it sets the indicator's page total to the item count. With one item or none it
 * pauses auto-scroll and hides the indicator; with more it resumes scrolling and shows the
 * indicator. A null item list leaves everything untouched.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.database.DataSetObserver;
import android.view.View;

class PosterDataObserver extends DataSetObserver {
    final SuggestPoster poster;

    PosterDataObserver(SuggestPoster suggestPoster) {
        poster = suggestPoster;
    }

    @Override
    public void onChanged() {
        if (poster.items != null) {
            poster.indicator.setTotalPage(poster.items.size());
            if (poster.items.size() <= 1) {
                poster.pauseAutoScroll();
                poster.indicator.setVisibility(View.GONE);
            } else {
                poster.resumeAutoScroll();
                poster.indicator.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onInvalidated() {
        if (poster.items != null) {
            poster.indicator.setTotalPage(poster.items.size());
            if (poster.items.size() <= 1) {
                poster.pauseAutoScroll();
                poster.indicator.setVisibility(View.GONE);
            } else {
                poster.resumeAutoScroll();
                poster.indicator.setVisibility(View.VISIBLE);
            }
        }
    }
}
