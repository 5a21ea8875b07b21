/*
 * When run, forces a pull-down refresh on the stock page's refresh layout without a user gesture.
 */
package com.galrono.firstp2p.fragment;

class StockPullRunnable implements Runnable {
    final StockFragment fragment;

    StockPullRunnable(StockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.forcePullDownRefresh();
    }
}
