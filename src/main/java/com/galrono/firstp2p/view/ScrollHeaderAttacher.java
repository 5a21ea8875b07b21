package com.galrono.firstp2p.view;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * One-shot layout listener that inserts a header view at the top of XScrollView's first child,
 * cast to LinearLayout, then unregisters.
 */
class ScrollHeaderAttacher implements ViewTreeObserver.OnGlobalLayoutListener {
    final XScrollView scrollView;
    final View headerView;

    ScrollHeaderAttacher(XScrollView view, View headerView) {
        this.scrollView = view;
        this.headerView = headerView;
    }

    public void onGlobalLayout() {
        if (this.scrollView.getChildCount() > 0) {
            LinearLayout container = (LinearLayout) this.scrollView.getChildAt(0);
            // A header that already has a parent is not added again, because a view can belong to
            // only one parent.
            if (this.headerView.getParent() == null) {
                container.addView(this.headerView, 0);
            }
        }
        this.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
