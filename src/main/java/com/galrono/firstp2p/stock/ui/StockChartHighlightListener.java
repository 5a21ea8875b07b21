/*
 * Highlight callback that calls showMaValues for the reported position, but only while
 * chartTypeIndex is -1, so a selected point's values are not overwritten.
 */
package com.galrono.firstp2p.stock.ui;

import com.github.mikephil.charting.charts.BarLineChartBase;

class StockChartHighlightListener implements BarLineChartBase.b_2 {
    final StockChartController panel;
    final int index;

    StockChartHighlightListener(StockChartController panel, int index) {
        this.panel = panel;
        this.index = index;
    }

    @Override
    public void a(int position) {
        if (panel.chartTypeIndex == -1) {
            panel.showMaValues(index, position);
        }
    }
}
