package com.galrono.firstp2p.view;

import android.view.ViewTreeObserver;

/**
 * One-shot layout listener that stores XScrollView's header content height as refreshHeight. If a
 * refresh is in progress, it opens the header to that height.
 */
class ScrollHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XScrollView scrollView;

    ScrollHeightListener(XScrollView view) {
        this.scrollView = view;
    }

    public void onGlobalLayout() {
        this.scrollView.refreshHeight = this.scrollView.headerView.getHeadViewContent().getHeight();
        if (this.scrollView.refreshing) {
            this.scrollView.headerView.setVisiableHeight(this.scrollView.refreshHeight);
        }
        this.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
