/*
 * Moves the progress line beside the current check-in node using both views' screen positions,
 * then makes it visible. The result is only meaningful after both views are laid out.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.R;

/**
 * 用于校正进度视图位置的类
 */
class CheckinLayoutRunnable implements Runnable {


    final CheckinActivity activity;

    CheckinLayoutRunnable(CheckinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int[] circleLocation = new int[2];
        int[] bgLocation = new int[2];
        activity.currentNodeView.getLocationOnScreen(circleLocation);
        activity.progressView.getLocationOnScreen(bgLocation);

        int offset = activity.getResources().getDimensionPixelSize(R.dimen.checkinlinoffset);

        int top = circleLocation[1] + activity.currentNodeView.getHeight() / 2;
        int bottom = bgLocation[1] + activity.progressView.getHeight() / 2;
        int x = circleLocation[0] + activity.currentNodeView.getWidth();
        // Lines up the two centers, then adds the offset. For example, a node center at 400, a
        // progress center at 380 and an offset of 6 give a shift of 26.
        int y = top - bottom + offset;
        activity.progressView.setTranslationX(x);
        activity.progressView.setTranslationY(y);
        activity.progressView.setVisibility(View.VISIBLE);
    }
}
