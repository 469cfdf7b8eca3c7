/*
 * When the outgoing image has turned edge-on, hides it, starts the flip-in animator and shows the
 * other image, so the turn looks continuous. ProgressFlipInListener then starts the flip-out
 * again.
 */
package com.welvatia.module;

import android.animation.Animator;
import android.view.View;

class ProgressFlipOutListener implements Animator.AnimatorListener {
    final ProgressBarLoading owner;

    ProgressFlipOutListener(ProgressBarLoading loading) {
        this.owner = loading;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.owner.flipOutView.setVisibility(View.GONE);
        this.owner.flipInAnimator.start();
        this.owner.flipInView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

}
