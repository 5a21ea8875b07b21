/*
 * Periodic tick that reloads StockFragment's index board. StockBoardCallback starts or stops it as
 * board requests succeed or fail.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.util.PeriodicHandler;

class StockRefreshCallback extends PeriodicHandler {
    final StockFragment fragment;

    StockRefreshCallback(StockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTick() {
        fragment.loadIndexBoard();
    }
}
