package com.galrono.firstp2p.util;

import android.widget.AbsListView;

class IconScrollListener implements AbsListView.OnScrollListener {
    final SuspendIconManager manager;

    IconScrollListener(SuspendIconManager suspendiconmanager) {
        this.manager = suspendiconmanager;
    }

    /**
     * Forwards every scroll-state change so the icon can hide or show.
     */
    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        manager.updateState(i);
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }
}
