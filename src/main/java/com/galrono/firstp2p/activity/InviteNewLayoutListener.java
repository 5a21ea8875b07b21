/*
 * Once the invite screen is laid out, sizes the top and bottom layouts to the drag layout's height
 * and passes the title bar's height to the drag layout.
 */
package com.galrono.firstp2p.activity;

import android.view.ViewTreeObserver;

class InviteNewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final InviteNewActivity activity;

    InviteNewLayoutListener(InviteNewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so that it runs once. Resizing the children starts
        // another layout pass, which would otherwise call it again.
        activity.dragLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.topLayout.getLayoutParams().height = activity.dragLayout.getHeight();
        activity.bottomLayout.getLayoutParams().height = activity.dragLayout.getHeight();
        activity.topLayout.requestLayout();
        activity.bottomLayout.requestLayout();
        activity.dragLayout.setTitlebarHeight(activity.titleBar.getHeight());
    }
}
