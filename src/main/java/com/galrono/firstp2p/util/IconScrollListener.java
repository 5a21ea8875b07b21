/*
 * Forwards each list scroll-state change straight to SuspendIconManager.updateState, so the
 * floating icon reacts as scrolling starts and stops; per-item scroll positions are ignored.
 */
package com.galrono.firstp2p.util;

import android.widget.AbsListView;

class IconScrollListener implements AbsListView.OnScrollListener {
    final SuspendIconManager manager;

    IconScrollListener(SuspendIconManager suspendiconmanager) {
        this.manager = suspendiconmanager;
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int scrollState) {
        manager.updateState(scrollState);
    }

    @Override
    public void onScroll(AbsListView abslistview, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
