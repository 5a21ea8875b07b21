/*
 * Cycles the detail activity's subChartType through -1, 0 and 1 on each click. It then shows the
 * chart layout, hides the loading layout, empties both chart containers and rebuilds the minute
 * chart.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class SortToggleClickListener implements View.OnClickListener {

    final StockTrendDetailActivity detailActivity;

    SortToggleClickListener(StockTrendDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        // Any value outside -1, 0 and 1 is left as it is, but the chart is still rebuilt.
        if (detailActivity.subChartType == -1) {
            detailActivity.subChartType = 0;
        } else if (detailActivity.subChartType == 0) {
            detailActivity.subChartType = 1;
        } else if (detailActivity.subChartType == 1) {
            detailActivity.subChartType = -1;
        }
        detailActivity.chartLayout.setVisibility(View.VISIBLE);
        detailActivity.loadChartLayout.setVisibility(View.GONE);
        detailActivity.lineChartContainer.removeAllViews();
        detailActivity.barChartContainer.removeAllViews();
        detailActivity.buildMinuteChart();
    }
}
