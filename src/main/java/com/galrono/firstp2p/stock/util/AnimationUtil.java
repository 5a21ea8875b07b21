package com.galrono.firstp2p.stock.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 手动改布局参数的动画
 */
public class AnimationUtil {

    /**
     * A view animation whose frames are applied by the subclass: for the given duration
     * onAnimationUpdate gets the interpolated time from 0 to 1, then onAnimationEnd runs once.
     * clearAnimation() on the view ends it early; stop() ends it at once, even before its first
     * frame, so the end state is always reached.
     */
    public abstract static class AnimationTask extends Animation {
        protected final View view;
        /**
         * Set once by finish(). It stops further frames from being applied and stops
         * onAnimationEnd from running twice.
         */
        private boolean ended;

        public AnimationTask(View view, long duration) {
            this.view = view;
            setDuration(duration);
            setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The natural end and clearAnimation both arrive here. finish() lets only the
                    // first end, from here or from stop(), reach onAnimationEnd.
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (!ended) {
                onAnimationUpdate(interpolatedTime);
            }
        }

        @Override
        public void start() {
            view.startAnimation(this);
        }

        public void stop() {
            // The view is cleared only if it still runs this animation, so a newer animation on
            // the same view is left alone.
            if (view.getAnimation() == this) {
                view.clearAnimation();
            }
            finish();
        }

        private void finish() {
            if (!ended) {
                ended = true;
                onAnimationEnd();
            }
        }

        public abstract void onAnimationUpdate(float interpolatedTime);

        public abstract void onAnimationEnd();
    }
}
