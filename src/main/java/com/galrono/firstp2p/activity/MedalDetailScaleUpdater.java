/*
 * Copies each animated value of a ValueAnimator into both the X and Y scale of the medal icon, so
 * it grows or shrinks evenly; the animator must yield Float values for the cast to succeed.
 */
package com.galrono.firstp2p.activity;

import android.animation.ValueAnimator;

class MedalDetailScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    final MedalDetailActivity activity;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = ((Float)animation.getAnimatedValue()).floatValue();
        activity.medalIconView.setScaleX(scale);
        activity.medalIconView.setScaleY(scale);
    }

    MedalDetailScaleUpdater(MedalDetailActivity activity) {
        this.activity = activity;
    }
}
