/*
 * Listens for the end or cancel of the medal detail closing animation and finishes the host
 * activity in both cases. On a normal end it first shrinks the medal icon to 86 dp square at the
 * position saved in tempIntsA, clears its scale and translation, and hides the top, bottom and
 * title sections, so the last frame before finishing shows only the small icon.
 */
package com.galrono.firstp2p.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;

class MedalDetailExitAnimListener extends AnimatorListenerAdapter {
    final MedalDetailActivity activity;

    @Override
    public void onAnimationCancel(Animator animator) {
        activity.entryAnimator.removeListener(this);
        // Cancel skips resetting the icon and sections and finishes straight away.
        activity.hostActivity.finish();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.entryAnimator.removeListener(this);
        activity.medalIconView.setScaleX(1.0F);
        activity.medalIconView.setScaleY(1.0F);
        activity.medalIconView.setTranslationX(0.0F);
        activity.medalIconView.setTranslationY(0.0F);
        android.widget.FrameLayout.LayoutParams rlp = new android.widget.FrameLayout.LayoutParams(CommonUtil.dpToPx(activity.getContext(), 86F), CommonUtil.dpToPx(activity.getContext(), 86F));
        // Same conversion as on entry but with a 5 dp offset; e.g. saved y 300, status bar 60 px,
        // 5 dp as 15 px gives 255.
        rlp.setMargins(activity.tempIntsA[0], activity.tempIntsA[1] - activity.getStatusBarHeight() + CommonUtil.dpToPx(activity.getContext(), 5F), 0, 0);
        activity.medalIconView.setLayoutParams(rlp);
        activity.medalIconView.invalidate();
        activity.topSection.setVisibility(View.INVISIBLE);
        activity.bottomSection.setVisibility(View.INVISIBLE);
        activity.titleBar.setVisibility(View.INVISIBLE);
        super.onAnimationEnd(animator);
        activity.hostActivity.finish();
    }

    MedalDetailExitAnimListener(MedalDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
