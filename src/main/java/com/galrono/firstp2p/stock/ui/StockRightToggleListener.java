/*
 * Counterpart of StockLeftToggleListener for the third chart. It cycles chartStyle through 0, 1
 * and 2, toggles tradeThreeText and chartThreeText, then rebuilds the indicator panel and syncs
 * the indicator chart's viewport. Clicks are ignored while selectedPeriod is -5.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class StockRightToggleListener implements View.OnClickListener {
    final StockChartController panel;

    StockRightToggleListener(StockChartController panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.selectedPeriod != -5) {
            if (panel.chartStyle == 0) {
                panel.tradeThreeText.setVisibility(View.GONE);
                panel.chartThreeText.setVisibility(View.VISIBLE);
                // StockChartSelectListener reads chartStyle to draw MACD text for 1 and KDJ text
                // for 2 into chartThreeText.
                panel.chartStyle = 1;
            } else if (panel.chartStyle == 1) {
                panel.chartStyle = 2;
            } else if (panel.chartStyle == 2) {
                panel.tradeThreeText.setVisibility(View.VISIBLE);
                panel.chartThreeText.setVisibility(View.GONE);
                panel.chartStyle = 0;
            }
            int topIndex = panel.getSubChartIndex();
            panel.setupIndicatorPanel(topIndex);
            panel.syncChartViewport(panel.indicatorChart, topIndex);
        }
    }
}
