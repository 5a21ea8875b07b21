/*
 * Chains two animations on DonateSuccessActivity: when the coin animation ends, the coin is hidden
 * and the light image runs the stored animation.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.view.animation.Animation;

class DonateAnimationListener implements Animation.AnimationListener {

    final DonateSuccessActivity	activity;
    final Animation				animation;

    DonateAnimationListener(DonateSuccessActivity activity, Animation animation)
    {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        activity.coinImage.setVisibility(View.GONE);
        activity.lightImage.setVisibility(View.VISIBLE);
        // The light image is made visible before the animation starts, so the animation plays on a
        // shown view.
        activity.lightImage.startAnimation(animation);
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }
}
