/*
 * Click handler that cycles the time-line lower chart through minuteSubTab 0, 1 and 2, showing
 * volume, net capital flow and trade distribution in turn; clicks do nothing while trendType is 4.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class StockIndicatorSwitchListener implements View.OnClickListener {
    final StockChartController panel;

    StockIndicatorSwitchListener(StockChartController panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (panel.activity.trendType != 4) {
            // A minuteSubTab outside 0 to 2 matches no branch and stays as it is.
            if (panel.minuteSubTab == 0) {
                panel.minuteSubTab = 1;
                panel.showNetCapitalFlow();
            } else if (panel.minuteSubTab == 1) {
                panel.minuteSubTab = 2;
                panel.showTradeDistribution();
            } else if (panel.minuteSubTab == 2) {
                panel.minuteSubTab = 0;
                panel.showVolumeChart();
            }
        }
    }
}
