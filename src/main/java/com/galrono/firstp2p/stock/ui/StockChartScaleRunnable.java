/*
 * Sets the starting zoom of the candle, volume and indicator charts for one period index so that
 * roughly chartWidth / 5dp bars fill the view. Nothing happens when that period has no dates.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.common.CommonUtil;

class StockChartScaleRunnable implements Runnable {
    final StockChartController panel;
    final int index;

    StockChartScaleRunnable(StockChartController panel, int index) {
        this.panel = panel;
        this.index = index;
    }

    @Override
    public void run() {
        int min = panel.chartData.klineDates[index].size();

        if (min > 0) {
            panel.scaleFactor = panel.chartWidth / CommonUtil.dip2px(panel.activity, 5.0f);
            // Example: a 1000px chart with 5dp = 10px gives scaleFactor 100, so 300 dates zoom by
            // 3 and 100 bars fit on screen.
            float max = min / panel.scaleFactor;
            panel.mainCandleChart.getViewPortHandler().i(15.0f);
            panel.volumeChart.getViewPortHandler().i(15.0f);
            panel.indicatorChart.getViewPortHandler().i(15.0f);
            panel.mainCandleChart.a(max, 1.0f, 0.0f, 0.0f);
            panel.volumeChart.a(max, 1.0f, 0.0f, 0.0f);
            panel.indicatorChart.a(max, 1.0f, 0.0f, 0.0f);
            panel.setViewPortScale(max);
            panel.updateChartView(max, index);
        }
    }
}
