/*
 * Runs once, after the first layout of the top icon, to start the medal entry animation. It
 * measures the top icon's on-screen position and reads the medal's original position from the
 * intent extra "IconOrgLocation". It places the 86dp medal icon there and stores the offset
 * between the two centers as iconPivotX and iconPivotY. That offset is later reused, negated, by
 * MedalAnimatorEndListener.
 */
package com.galrono.firstp2p.activity;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.galrono.firstp2p.common.CommonUtil;

class MedalEnterAnimationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MedalDetailActivity activity;

    MedalEnterAnimationListener(MedalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so later layouts, including the one caused by addView
        // below, do not restart the animation.
        activity.topIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.tempIntsB = new int[2];
        activity.topIcon.getLocationOnScreen(activity.tempIntsB);
        // Example: if the icon is at x 100 and is 80 px wide, targetCenterX is 140.
        float targetCenterX = activity.tempIntsB[0] + activity.topIcon.getWidth() / 2.0f;
        float targetCenterY = activity.tempIntsB[1] - activity.topIcon.getHeight() / 2.0f;

        // The extra must hold at least two ints (x and y), or the indexing below fails.
        activity.tempIntsA = activity.getIntent().getIntArrayExtra("IconOrgLocation");
        float medalCenterX = activity.tempIntsA[0] + CommonUtil.dipToPx(activity.getActivity(), 86.0f) / 2.0f;
        float medalCenterY = activity.tempIntsA[1] - CommonUtil.dipToPx(activity.getActivity(), 96.0f) / 2.0f;
        activity.iconLayoutParams = new FrameLayout.LayoutParams(CommonUtil.dipToPx(activity.getActivity(), 86.0f),
                CommonUtil.dipToPx(activity.getActivity(), 86.0f));
        // The top margin converts the screen y into a position inside parentView by subtracting
        // the status bar height, then adds 5dp.
        activity.iconLayoutParams.setMargins(activity.tempIntsA[0], activity.tempIntsA[1] - activity.getStatusBarHeight() + CommonUtil.dipToPx(activity.getActivity(), 5.0f), 0, 0);
        activity.parentView.addView(activity.medalIconView, activity.iconLayoutParams);
        activity.iconPivotX = targetCenterX - medalCenterX;
        // The vertical offset adds 58dp, the status bar height and the title bar height on top of
        // the difference between the centers.
        activity.iconPivotY = targetCenterY - medalCenterY + CommonUtil.dipToPx(activity.getActivity(), 58.0f) + activity.getStatusBarHeight() + activity.titleBar.getHeight();
        // The icon scales from 1.0 to 2.4 over 700 ms with mode 0, and MedalAnimatorEndListener
        // plays mode 1 afterwards.
        activity.playEntryAnimation(activity.iconPivotX, activity.iconPivotY, 1.0f, 2.4f, 700,
                0);
    }
}
