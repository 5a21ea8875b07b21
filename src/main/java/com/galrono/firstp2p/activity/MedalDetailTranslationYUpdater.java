/*
 * Copies each animated value of a ValueAnimator into the medal icon's vertical translation in
 * pixels; the animator must yield Float values for the cast to succeed.
 */
package com.galrono.firstp2p.activity;

import android.animation.ValueAnimator;

class MedalDetailTranslationYUpdater implements ValueAnimator.AnimatorUpdateListener {
    final MedalDetailActivity activity;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.medalIconView.setTranslationY(((Float)animation.getAnimatedValue()).floatValue());
    }

    MedalDetailTranslationYUpdater(MedalDetailActivity activity) {
        this.activity = activity;
    }
}
