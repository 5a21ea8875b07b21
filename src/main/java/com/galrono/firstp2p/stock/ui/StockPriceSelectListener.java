/*
 * Selection listener for the five-day chart, parallel to StockFundFlowSelectListener but reading
 * the five-day data and using the second highlight panel. It closes the minute tabs, shows the
 * panel on the first selection, and for each new entry fills the time, average, price against
 * fiveDayPreClose and volume. Clearing hides the panel and resets chartTypeIndex to -1.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.github.mikephil.charting.d.o;
import com.github.mikephil.charting.e.c_2;
import com.github.mikephil.charting.g.e;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.util.ChartUtils;
import com.galrono.firstp2p.stock.util.PriceFormatter;

class StockPriceSelectListener implements e {
    final StockChartController panel;

    StockPriceSelectListener(StockChartController panel) {
        this.panel = panel;
    }

    @Override
    public void a(o entry, int dataSetIndex, c_2 highlight) {
        if (panel.minuteTabShown) {
            panel.hideMinuteTabs();
        }
        if (panel.chartTypeIndex == -1) {
            panel.highlightPanelTwo.setVisibility(View.VISIBLE);
            panel.chartPopTextTwo.setText(R.string.stock_trade);
        }
        // An entry equal to chartTypeIndex skips the refresh, so moving over the same point does
        // not reformat the texts.
        if (entry.g() != panel.chartTypeIndex) {
            panel.chartTypeIndex = entry.g();
            panel.chartDateTextTwo.setText(
                    ChartUtils.formatShortTime(panel.chartData.fiveDayTimes.get(panel.chartTypeIndex)));
            // As in the time-line listener, the a(1) line gives the average and the a(0) line the
            // price.
            float avgPrice = panel.chartData.fiveDayPriceLines.a(1).d(panel.chartTypeIndex);
            panel.chartAvgTextTwo.setText(String.valueOf(
                    panel.isSpecialMarket() ? PriceFormatter.formatSpecialPrice(avgPrice) : PriceFormatter.formatPrice(avgPrice)));
            ChartUtils.setPriceText(panel.chartPriceTextTwo,
                    panel.chartData.fiveDayPriceLines.a(0).d(panel.chartTypeIndex),
                    panel.chartData.fiveDayPreClose, panel.activity, panel.isSpecialMarket());
            panel.chartVolumeTextTwo.setText(
                    StockLineActivity.formatVolume(panel.chartData.fiveDayVolumeBars.a(0).d(panel.chartTypeIndex)));
        }
    }

    @Override
    public void a() {
        panel.highlightPanelTwo.setVisibility(View.GONE);
        panel.chartTypeIndex = -1;
    }
}
