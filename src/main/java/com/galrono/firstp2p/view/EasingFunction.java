/*
 * Defines easing curves as paired accelerate and decelerate mappings over normalized time, plus a
 * speed ratio derived from them. Two shared instances exist, selected by numeric id through forId.
 * The accelerate-decelerate curve wraps Android interpolators, while the linear one returns time
 * unchanged and keeps the base speed ratio of 1.
 */
package com.galrono.firstp2p.view;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public abstract class EasingFunction {

    /**
     * 加速减速效果
     * 
     */
    public static final EasingFunction ACCELERATE_DECELERATE = new AccelerateDecelerateEasing();
    
    /**
     * 线性效果
     * 
     */
    public static final EasingFunction LINEAR = new LinearEasing();

    /**
     * Id 0 maps to the accelerate-decelerate instance and id 1 to the linear one; any other id
     * throws IllegalArgumentException.
     */
    public static EasingFunction forId(int easingFunctionId) {
        switch (easingFunctionId) {
            case 0:
                return ACCELERATE_DECELERATE;
            case 1:
                return LINEAR;
            default:
                throw new IllegalArgumentException("Unknown id: " + easingFunctionId);
        }
    }

    public abstract float getAccelerate(float time);

    public abstract float getDecelerate(float time);

    /**
     * The default of 1 means constant speed; only the accelerate-decelerate curve overrides it.
     */
    public float getSpeedRatio(float time) {
        return 1;
    }

    
    public static class AccelerateDecelerateEasing extends EasingFunction {
        
        private final Interpolator accelerator;
        private final Interpolator decelerator;

        public AccelerateDecelerateEasing() {
            this(3f);
        }

        /**
         * With a factor other than 1, the accelerate curve is t^(2·factor) and the decelerate
         * curve is 1−(1−t)^(2·factor). The default factor 3 therefore uses sixth powers.
         */
        public AccelerateDecelerateEasing(float factor) {
            accelerator = new AccelerateInterpolator(factor);
            decelerator = new DecelerateInterpolator(factor);
        }

        @Override
        public float getAccelerate(float time) {
            return accelerator.getInterpolation(time);
        }

        @Override
        public float getDecelerate(float time) {
            return decelerator.getInterpolation(time);
        }

        @Override
        public float getSpeedRatio(float time) {
            // At t=0 both curves are 0, and at t=1 both are 1, so the ratio is 1 at each end. At
            // t=0.5 with factor 3, accelerate is 0.015625 and decelerate is 0.984375, giving
            // 1/1.96875 ≈ 0.508.
            return 1 / (1 - getAccelerate(time) + getDecelerate(time));
        }
        
    }

    
    public static class LinearEasing extends EasingFunction {
        
        @Override
        public float getAccelerate(float time) {
            return time;
        }

        @Override
        public float getDecelerate(float time) {
            return time;
        }
        
    }

}
