/*
 * Selection listener for the K-line charts of one period index. On a newly selected entry it
 * stores entry.g() in chartTypeIndex and refreshes the moving-average text. It then binds that
 * point's candle and volume through chartCallback, sets the x-axis label and redraws the MACD or
 * KDJ text of each sub-chart whose mode is 1 or 2. Clearing the selection refreshes the snapshot,
 * resets chartTypeIndex to -1 and redraws the sub-chart text with -1.
 */
package com.galrono.firstp2p.stock.ui;

import com.github.mikephil.charting.d.j;
import com.github.mikephil.charting.d.k;
import com.github.mikephil.charting.d.o;
import com.github.mikephil.charting.e.c_2;
import com.github.mikephil.charting.g.e;
import com.galrono.firstp2p.stock.util.ChartUtils;
import com.galrono.firstp2p.stock.util.PriceFormatter;

class StockChartSelectListener implements e {
    final StockChartController panel;
    final int index;

    StockChartSelectListener(StockChartController panel, int index) {
        this.panel = panel;
        this.index = index;
    }

    @Override
    public void a(o entry, int dataSetIndex, c_2 highlight) {
        if (panel.minuteTabShown) {
            panel.hideMinuteTabs();
        }
        // Selecting the same entry again skips all work below; only the minute-tab hiding above
        // runs.
        if (entry.g() != panel.chartTypeIndex) {
            panel.chartTypeIndex = entry.g();
            panel.showMaValues(index, panel.chartTypeIndex);
            // The candle and volume values are read at chartTypeIndex, so that field must be
            // updated before these lookups.
            k candlestickDataSet = (k)
                    ((j) panel.chartData.candleData[index].a(0)).k().get(panel.chartTypeIndex);
            panel.chartCallback.bindChartPoint(
                    candlestickDataSet, panel.isSpecialMarket(),
                    StockLineActivity.formatVolume(panel.chartData.volumeBars[index].a(0).d(panel.chartTypeIndex)).concat("手"));
            panel.mainCandleChart.getXAxis().a(ChartUtils.formatItem(panel.chartData, index, panel.chartTypeIndex));
            // chartType picks the text for chartTwoText and chartStyle the text for
            // chartThreeText; mode 0 leaves the trade text shown, as set by
            // StockLeftToggleListener and StockRightToggleListener.
            if (panel.chartType == 1) {
                panel.showMacdValues(index, panel.chartTwoText, panel.chartTypeIndex);
            } else if (panel.chartType == 2) {
                panel.showKdjValues(index, panel.chartTwoText, panel.chartTypeIndex);
            }
            if (panel.chartStyle == 1) {
                panel.showMacdValues(index, panel.chartThreeText, panel.chartTypeIndex);
            } else if (panel.chartStyle == 2) {
                panel.showKdjValues(index, panel.chartThreeText, panel.chartTypeIndex);
            }
        }
    }

    @Override
    public void a() {
        panel.chartCallback.refreshSnapshot();
        // Resetting to -1 lets the next selection of any entry, including the previous one, pass
        // the check in the other callback.
        panel.chartTypeIndex = -1;
        if (panel.chartType == 1) {
            panel.showMacdValues(index, panel.chartTwoText, -1);
        } else if (panel.chartType == 2) {
            panel.showKdjValues(index, panel.chartTwoText, -1);
        }
        if (panel.chartStyle == 1) {
            panel.showMacdValues(index, panel.chartThreeText, -1);
        } else if (panel.chartStyle == 2) {
            panel.showKdjValues(index, panel.chartThreeText, -1);
        }
    }
}
