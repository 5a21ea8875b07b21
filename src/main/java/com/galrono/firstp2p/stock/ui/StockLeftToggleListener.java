/*
 * Click handler that cycles the volume sub-chart mode chartType through 0, 1 and 2. It swaps
 * tradeTwoText for chartTwoText when leaving 0 and back when returning to 0, then rebuilds the
 * volume panel and syncs its viewport. Clicks are ignored while selectedPeriod is -5.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class StockLeftToggleListener implements View.OnClickListener {
    final StockChartController panel;

    StockLeftToggleListener(StockChartController panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.selectedPeriod != -5) {
            if (panel.chartType == 0) {
                panel.tradeTwoText.setVisibility(View.GONE);
                panel.chartTwoText.setVisibility(View.VISIBLE);
                panel.chartType = 1;
            } else if (panel.chartType == 1) {
                panel.chartType = 2;
            } else if (panel.chartType == 2) {
                panel.tradeTwoText.setVisibility(View.VISIBLE);
                panel.chartTwoText.setVisibility(View.GONE);
                panel.chartType = 0;
            }
            // One index from getSubChartIndex is used both to rebuild the panel and to align the
            // volume chart, so the two stay on the same data.
            int topIndex = panel.getSubChartIndex();
            panel.setupVolumePanel(topIndex);
            panel.syncChartViewport(panel.volumeChart, topIndex);
        }
    }
}
