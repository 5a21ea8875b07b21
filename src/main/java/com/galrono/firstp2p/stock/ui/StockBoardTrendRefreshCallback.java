/*
 * A periodic handler calls the board trend activity's refreshData on each tick.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.util.PeriodicHandler;

class StockBoardTrendRefreshCallback extends PeriodicHandler {
    final StockBoardTrendActivity activity;

    StockBoardTrendRefreshCallback(StockBoardTrendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick() {
        // The tick is skipped once the activity is gone or finishing, so no refresh starts on a
        // screen that is closing.
        if (activity.getActivity() == null || activity.getActivity().isFinishing()) {
            return;
        }
        activity.refreshData();
    }
}
