/*
 * Scrolls the user view's ViewPager horizontally on each frame of an animation, using the
 * animator's current value as the x position.
 */
package com.galrono.firstp2p.view;

import android.animation.ValueAnimator;

class UserViewScrollAnimatorListener
        implements ValueAnimator.AnimatorUpdateListener {

    final HomeCardGeneral.UserView view;

    UserViewScrollAnimatorListener(HomeCardGeneral.UserView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator yields Integer values, as an int animator does; a float
        // animator would throw ClassCastException here.
        int value = (Integer) animation.getAnimatedValue();
        // The y offset is fixed at 0, so only the horizontal scroll position changes.
        view.mViewPager.scrollTo(value, 0);
    }
}
