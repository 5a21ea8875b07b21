/*
 * Copies each animated value of a ValueAnimator into the medal icon's horizontal translation in
 * pixels; the animator must yield Float values for the cast to succeed.
 */
package com.galrono.firstp2p.activity;

import android.animation.ValueAnimator;

class MedalDetailTranslationXUpdater implements ValueAnimator.AnimatorUpdateListener {
    final MedalDetailActivity activity;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.medalIconView.setTranslationX(((Float)animation.getAnimatedValue()).floatValue());
    }

    MedalDetailTranslationXUpdater(MedalDetailActivity activity) {
        this.activity = activity;
    }
}
