/*
 * Builds alpha ObjectAnimators but never starts them; a caller calls start on the returned
 * animator or on currentAnimator. For a fade-in, a listener makes the view VISIBLE when the
 * animation starts, so a hidden view can fade in. A fade-out leaves visibility alone, so the view
 * stays VISIBLE at the end alpha.
 */
package com.galrono.firstp2p.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 淡入淡出动画：buildAnimator 生成一个透明度动画（淡入开始时显示该视图），prepareAnimator 生成并记为 currentAnimator
 */
public class AnimationHelper {

    public ObjectAnimator currentAnimator;

    public ObjectAnimator buildAnimator(final View view, float fromAlpha, float toAlpha, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        animator.setDuration(duration);
        // Equal alphas do not count as a fade-in, so no listener is added.
        if (toAlpha > fromAlpha) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    view.setVisibility(View.VISIBLE);
                }
            });
        }
        return animator;
    }

    public void prepareAnimator(View view, float fromAlpha, float toAlpha, long duration) {
        // Only stores the animator; the caller starts currentAnimator when it is ready.
        currentAnimator = buildAnimator(view, fromAlpha, toAlpha, duration);
    }
}
