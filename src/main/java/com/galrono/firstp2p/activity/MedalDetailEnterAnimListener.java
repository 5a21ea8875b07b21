/*
 * Listens to the medal detail entry animation. When it ends, the bottom section, title bar and top
 * section run animators built from 0 to 1 with a duration argument of 500 together. The medal
 * icon's entry scale and translation are cleared and replaced by layout params 2.4 times its size
 * at the position saved in tempIntsB, then a second icon animator starts after a 100 delay and
 * controls are re-enabled. On start it only logs the icon's screen position and size.
 */
package com.galrono.firstp2p.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;

class MedalDetailEnterAnimListener extends AnimatorListenerAdapter {
    final MedalDetailActivity activity;

    @Override
    public void onAnimationEnd(Animator animator) {
        // Removing itself first keeps a later run of entryAnimator from calling this end handler
        // again.
        activity.entryAnimator.removeListener(this);
        super.onAnimationEnd(animator);
        activity.exitAnimator.playTogether(new Animator[] {
            activity.animHelper.buildAnimator(activity.bottomSection, 0.0F, 1.0F, 500), 
            activity.animHelper.buildAnimator(activity.titleBar, 0.0F, 1.0F, 500), activity.animHelper.buildAnimator(activity.topSection, 0.0F, 1.0F, 500)
        });
        activity.exitAnimator.start();
        activity.animHelper.prepareAnimator(activity.medalIconView, 1.0F, 0.0F, 500);
        // currentAnimator is the one prepareAnimator set up just above; the delay must be set
        // before it starts.
        activity.animHelper.currentAnimator.setStartDelay(100L);
        // Scale and translation are reset so the new layout params alone decide where the icon
        // sits; otherwise the offsets would add to the new margins.
        activity.medalIconView.setScaleX(1.0F);
        activity.medalIconView.setScaleY(1.0F);
        activity.medalIconView.setTranslationX(0.0F);
        activity.medalIconView.setTranslationY(0.0F);
        // Enlarge the medal icon to 2.4 times its current size
        android.widget.FrameLayout.LayoutParams rlp = new android.widget.FrameLayout.LayoutParams((int)(activity.medalIconView.getWidth()*2.4), (int)(activity.medalIconView.getHeight()*2.4));
        // Screen coordinates become margins inside the window: the status bar height is taken off
        // and 12 dp added. Example: saved y 400, status bar 60 px, 12 dp as 36 px gives a top
        // margin of 376.
        rlp.setMargins(activity.tempIntsB[0], activity.tempIntsB[1] - activity.getStatusBarHeight() + CommonUtil.dpToPx(activity.getContext(), 12F), 0, 0);
        activity.medalIconView.setLayoutParams(rlp);
        activity.animHelper.currentAnimator.start();
        // Controls come back only once the entry has finished.
        activity.setControlsEnabled(true);
    }

    @Override
    public void onAnimationStart(Animator animator){
        super.onAnimationStart(animator);
        int loc[] = new int[2];
        activity.medalIconView.getLocationOnScreen(loc);
        AppLog.logDebug("Before Animation_X: "+loc[0]+" ,Y="+loc[1]);
        AppLog.logDebug("Before Animation_height: "+activity.medalIconView.getHeight()+" ,width="+activity.medalIconView.getWidth());
    }

    MedalDetailEnterAnimListener(MedalDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
