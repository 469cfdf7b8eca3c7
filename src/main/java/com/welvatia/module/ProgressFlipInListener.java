/*
 * When the incoming image has finished turning, hides it, starts the flip-out animator and shows
 * the other image. ProgressFlipOutListener answers in the same way, so the two images keep
 * flipping back and forth.
 */
package com.welvatia.module;

import android.animation.Animator;
import android.view.View;

class ProgressFlipInListener implements Animator.AnimatorListener {
    final ProgressBarLoading owner;

    ProgressFlipInListener(ProgressBarLoading loading) {
        this.owner = loading;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.owner.flipInView.setVisibility(View.GONE);
        this.owner.flipOutAnimator.start();
        this.owner.flipOutView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

}
