/*
 * Moves the medal scroll hint icon vertically on each animation frame to the animator's current
 * value.
 */
package com.galrono.firstp2p.activity;

import android.animation.ValueAnimator;

class MedalAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MedalDetailActivity activity;

    MedalAnimatorUpdateListener(MedalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        activity.scrollHintIcon.setTranslationY((Float) animation.getAnimatedValue());
    }
}
