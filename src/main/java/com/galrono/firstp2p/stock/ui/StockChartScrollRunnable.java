/*
 * Moves a chart's view along x for one period index, mapping offset within range onto the date
 * count as count - offset * count / range.
 */
package com.galrono.firstp2p.stock.ui;

import com.github.mikephil.charting.charts.CombinedChart;

class StockChartScrollRunnable implements Runnable {
    final StockChartController panel;
    final int index;
    final CombinedChart chart;
    final float offset;
    final float range;

    StockChartScrollRunnable(StockChartController panel, int index, CombinedChart chart, float offset, float range) {
        this.panel = panel;
        this.index = index;
        this.chart = chart;
        this.offset = offset;
        this.range = range;
    }

    @Override
    public void run() {
        int max = panel.chartData.klineDates[index].size();

        // Example: 200 dates, offset 50 and range 100 give x = 200 - 50 * 200 / 100 = 100.
        chart.setViewX((float)max - (offset * (float)max / range));
    }
}
