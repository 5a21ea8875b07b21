/*
 * Starts the given ValueAnimator when posted to run.
 */
package com.galrono.firstp2p.view;

import android.animation.ValueAnimator;

class UserViewAnimatorStarter implements Runnable {

    final HomeCardGeneral.UserView view;
    final ValueAnimator animator;

    UserViewAnimatorStarter(HomeCardGeneral.UserView view, ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void run() {
        // The animator is started on whatever thread runs this Runnable.
        animator.start();
    }
}
