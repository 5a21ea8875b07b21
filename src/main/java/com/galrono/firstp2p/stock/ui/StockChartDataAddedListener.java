/*
 * Handles newly loaded data for the minute-period charts. When the loaded type belongs to the
 * selected minute tab, it appends x labels to the candle chart data, refreshes the candle, volume
 * and indicator charts and, if more than one point arrived, rescales all three and updates the
 * chart view.
 */
package com.galrono.firstp2p.stock.ui;

import com.github.mikephil.charting.d.m;
import com.galrono.firstp2p.stock.StockChartManager;
import com.galrono.firstp2p.stock.util.ChartUtils;

class StockChartDataAddedListener implements StockChartManager.ChartDataListener {
    final StockChartController panel;

    StockChartDataAddedListener(StockChartController panel) {
        this.panel = panel;
    }

    @Override
    public void onDataLoaded(int typeId, int dataSize) {
        // Minute tab i loads as type i + 13, the same mapping StockTabClickListener uses; loads
        // for any other type are ignored here.
        if (typeId == panel.selectedPeriod + 13) {
            m combinedData = (m) panel.mainCandleChart.getData();
            int index = combinedData.l().size() - 1;
            for (int i = 1; i < dataSize; i++) {
                combinedData.a(String.valueOf(index + i));
            }
            ChartUtils.refreshChart(panel.mainCandleChart);
            ChartUtils.refreshChart(panel.volumeChart);
            ChartUtils.refreshChart(panel.indicatorChart);
            if (dataSize > 1) {
                // Example: with 100 labels already present (index 99) and dataSize 3, labels 100
                // and 101 are added, savedIndex is 102 and the zoom factor is 102 / 100 = 1.02.
                float savedIndex = index + dataSize;
                panel.setViewPortScale(savedIndex / panel.scaleFactor);
                float max = savedIndex / (index + 1.0f);
                panel.mainCandleChart.a(max, 1.0f, 0.0f, 0.0f);
                panel.volumeChart.a(max, 1.0f, 0.0f, 0.0f);
                panel.indicatorChart.a(max, 1.0f, 0.0f, 0.0f);
                panel.updateChartView(panel.mainCandleChart.getScaleX(), typeId - 2);
            }
        }
    }
}
