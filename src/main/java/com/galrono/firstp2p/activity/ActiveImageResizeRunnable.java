/*
 * Sets an image view's height from its laid-out width when run, so the image box keeps a fixed
 * shape whatever the row width is.
 */
package com.galrono.firstp2p.activity;

import android.widget.FrameLayout;

class ActiveImageResizeRunnable implements Runnable {
    final ActiveActivity activity;
    final ActiveActivity.ActiveHolder holder;

    ActiveImageResizeRunnable(ActiveActivity activity, ActiveActivity.ActiveHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void run() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.img_content.getLayoutParams();
        // Height is 64% of the current width, cut to an int. For example, a 500 px wide view gets
        // a height of 320 px.
        params.height = (int) (holder.img_content.getWidth() * 0.64);
        holder.img_content.setLayoutParams(params);
    }
}
