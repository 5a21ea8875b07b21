package com.galrono.firstp2p.stock.ui;

import com.github.mikephil.charting.charts.BarLineChartBase;

/**
 * Dragged past the oldest candle: asks for the page before it. index is the K-line data index,
 * two below its chart slot.
 */
class LoadMoreListener implements BarLineChartBase.OnLoadMoreListener {
    final StockLineActivity activity;
    final int index;

    LoadMoreListener(StockLineActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onLoadMore() {
        // loadKlinePage takes the chart slot, so 2 is added to the data index, for example data 0
        // becomes slot 2.
        activity.chartData.loadKlinePage(index + 2, activity);
    }
}
