/*
 * Selection listener for the intraday time-line chart. The first selection shows the highlight
 * panel, titled for fund flow when minuteSubTab is 1. Each newly selected entry fills the time,
 * average and price text from the timeline data. The lower line shows either the net fund flow in
 * 万 with a sign-based colour or the traded volume in gray. Clearing the selection hides the panel
 * and resets chartTypeIndex to -1.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.github.mikephil.charting.d.o;
import com.github.mikephil.charting.e.c_2;
import com.github.mikephil.charting.g.e;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.util.ChartUtils;
import com.galrono.firstp2p.stock.util.PriceFormatter;

class StockFundFlowSelectListener implements e {
    final StockChartController panel;

    StockFundFlowSelectListener(StockChartController panel) {
        this.panel = panel;
    }

    @Override
    public void a(o entry, int dataSetIndex, c_2 highlight) {
        // chartTypeIndex -1 means no point is shown, so the panel is made visible only on the move
        // from no selection to a selection.
        if (panel.chartTypeIndex == -1) {
            panel.highlightPanelOne.setVisibility(View.VISIBLE);
            if (panel.minuteSubTab == 1) {
                panel.chartPopTextOne.setText(R.string.stock_trade_fundflowin);
            } else {
                panel.chartPopTextOne.setText(R.string.stock_trade);
            }
        }
        if (entry.g() != panel.chartTypeIndex) {
            panel.chartTypeIndex = entry.g();
            panel.chartDateTextOne.setText(
                    ChartUtils.formatShortTime(panel.chartData.timelineTimes.get(panel.chartTypeIndex)));
            // The a(1) line feeds the average text and the a(0) line the price text, which
            // setPriceText compares with preClose.
            float avgPrice = panel.chartData.timelinePriceLines.a(1).d(panel.chartTypeIndex);
            panel.chartAvgTextOne.setText(String.valueOf(
                    panel.isSpecialMarket() ? PriceFormatter.formatSpecialPrice(avgPrice) : PriceFormatter.formatPrice(avgPrice)));
            ChartUtils.setPriceText(panel.chartPriceTextOne,
                    panel.chartData.timelinePriceLines.a(0).d(panel.chartTypeIndex),
                    panel.chartData.preClose, panel.activity, panel.isSpecialMarket());

            if (panel.minuteSubTab == 1) {
                // Fund flow is shown in units of 10,000 (万); e.g. -25000 gives "-2.50万", as
                // formatFlowAmount keeps two decimals.
                float netFlow = panel.chartData.fundFlowLines.a(0).d(panel.chartTypeIndex);
                // The sign is added by hand and Math.abs keeps formatFlowAmount from seeing a
                // negative value.
                if (netFlow < 0.0f) {
                    panel.chartVolumeTextOne.setText("-" + PriceFormatter.formatFlowAmount(Math.abs(netFlow / 10000.0f)) + "万");
                } else {
                    panel.chartVolumeTextOne.setText(PriceFormatter.formatFlowAmount(netFlow / 10000.0f) + "万");
                }
                ChartUtils.setChangeColor(panel.chartVolumeTextOne, netFlow, panel.activity);
            } else {
                // minuteSubTab 0 or 2 reaches this branch and shows volume instead of fund flow.
                panel.chartVolumeTextOne.setText(
                        StockLineActivity.formatVolume(panel.chartData.timelineVolumeBars.a(0).d(panel.chartTypeIndex)));
                panel.chartVolumeTextOne.setTextColor(panel.activity.getResources().getColor(R.color.stock_v3_font_gray));
            }
        }
    }

    @Override
    public void a() {
        panel.highlightPanelOne.setVisibility(View.GONE);
        panel.chartTypeIndex = -1;
    }
}
