package com.galrono.firstp2p.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the superman animation ends (it repeats forever, so only a cancel ends it), the image is
 * put back where it rests.
 */
class AnimatorEndListener extends AnimatorListenerAdapter {
    final InviteNewActivity activity;

    AnimatorEndListener(InviteNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Both offsets go back to 0 so a later start begins from the resting place, not from
        // wherever the cancel stopped it.
        activity.supermanImage.setTranslationX(0);
        activity.supermanImage.setTranslationY(0);
    }
}
