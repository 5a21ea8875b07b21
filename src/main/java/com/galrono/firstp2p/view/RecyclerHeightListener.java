package com.galrono.firstp2p.view;

import android.view.ViewTreeObserver;

/**
 * One-shot layout listener that records XRecyclerView's header content height after layout. If the
 * header is marked expanded, it opens the header to that height, then unregisters.
 */
class RecyclerHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XRecyclerView recyclerView;

    RecyclerHeightListener(XRecyclerView view) {
        this.recyclerView = view;
    }

    public void onGlobalLayout() {
        this.recyclerView.headerHeight = this.recyclerView.headerView.getHeadViewContent().getHeight();
        if (this.recyclerView.headerExpanded) {
            this.recyclerView.headerView.setVisiableHeight(this.recyclerView.headerHeight);
        }
        this.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
