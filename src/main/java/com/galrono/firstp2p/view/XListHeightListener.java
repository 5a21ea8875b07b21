package com.galrono.firstp2p.view;

import android.view.ViewTreeObserver;

/**
 * One-shot layout listener that records XListView's header content height after layout. If the
 * header is marked expanded, it opens the header to that height, then unregisters.
 */
class XListHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView listView;

    XListHeightListener(XListView view) {
        this.listView = view;
    }

    public void onGlobalLayout() {
        this.listView.headerHeight = this.listView.headerView.getHeadViewContent().getHeight();
        if (this.listView.headerExpanded) {
            this.listView.headerView.setVisiableHeight(this.listView.headerHeight);
        }
        this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
