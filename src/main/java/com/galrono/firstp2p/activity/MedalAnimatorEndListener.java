/*
 * When the medal entry animation ends, unregisters itself and plays the return animation. That
 * animation reverses the stored pivot offsets and scales from 1.0 to 0.41666666 over 700 ms with
 * mode 1.
 */
package com.galrono.firstp2p.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MedalAnimatorEndListener extends AnimatorListenerAdapter {
    final MedalDetailActivity activity;

    MedalAnimatorEndListener(MedalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removing the listener first keeps the next animation's end from calling this again.
        activity.animHelper.currentAnimator.removeListener(this);
        super.onAnimationEnd(animation);
        activity.playEntryAnimation(-activity.iconPivotX , -activity.iconPivotY, 1.0f, 0.41666666f, 700,
                1);
    }
}
