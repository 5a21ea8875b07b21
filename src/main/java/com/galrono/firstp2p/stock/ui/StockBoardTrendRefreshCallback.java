package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.util.PeriodicHandler;

class StockBoardTrendRefreshCallback extends PeriodicHandler {
    final StockBoardTrendActivity activity;

    StockBoardTrendRefreshCallback(StockBoardTrendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick() {
        // Skips the tick when the activity is gone or finishing.
        if (activity.getActivity() == null || activity.getActivity().isFinishing()) {
            return;
        }
        // Refreshes only while the market is known to be open.
        if (activity.marketStatus == null || activity.marketStatus.isOpen == false) {
            return;
        }
        activity.refreshData();
    }
}
