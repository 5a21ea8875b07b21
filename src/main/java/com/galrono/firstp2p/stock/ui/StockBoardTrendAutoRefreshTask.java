/*
 * A runnable refreshes the board trend screen by simulating a tap on its refresh button, so it
 * goes through the same path as a manual refresh.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.R;

class StockBoardTrendAutoRefreshTask implements Runnable {
    final StockBoardTrendActivity activity;

    StockBoardTrendAutoRefreshTask(StockBoardTrendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.btn_stock_trenddetail_refresh).performClick();
    }
}
