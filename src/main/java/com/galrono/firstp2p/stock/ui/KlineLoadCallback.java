package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.StockChartManager;

/**
 * Newer candles for a minute period were appended: lets the chart take them in.
 */
class KlineLoadCallback implements StockChartManager.ChartDataListener {
    final StockLineActivity activity;

    KlineLoadCallback(StockLineActivity activity) {
        this.activity = activity;
    }

    /**
     * Both values are passed on unchanged; the activity decides whether the chart on screen takes
     * them.
     */
    @Override
    public void onDataLoaded(int cycle, int dataCount) {
        activity.onDataAppended(cycle, dataCount);
    }
}
