/*
 * Chart gesture callback that switches the enclosing RefreshViewLayout's touch handling for the
 * chart: a passes false to requestCalculateTouchEvent and b passes true.
 */
package com.galrono.firstp2p.stock.ui;

import com.github.mikephil.charting.charts.Chart;

import ncf.widget.refreshlayout.RefreshViewLayout;

class StockChartDragListener implements Chart.a_2 {
    final StockChartController panel;

    StockChartDragListener(StockChartController panel) {
        this.panel = panel;
    }

    @Override
    public void a(Chart chart) {
        RefreshViewLayout.requestCalculateTouchEvent(chart, false);
    }

    @Override
    public void b(Chart chart) {
        RefreshViewLayout.requestCalculateTouchEvent(chart, true);
    }
}
