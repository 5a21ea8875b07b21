/*
 * Minute-period tab handler. The tapped view's Integer tag gives the tab index, which is
 * highlighted while the old tab is reset. The index is stored as selectedPeriod and mapped to
 * chart type index + 13 for refreshChart. Tapping the tab already selected does nothing.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.R;

class StockTabClickListener implements View.OnClickListener {
    final StockChartController panel;

    StockTabClickListener(StockChartController panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        int clickedIndex = (Integer) v.getTag();
        if (clickedIndex != panel.selectedPeriod) {
            panel.minuteTabs[clickedIndex].setTextColor(panel.resources.getColor(R.color.stock_v3_font_yellow));
            panel.minuteTabs[clickedIndex].setBackgroundColor(panel.resources.getColor(R.color.stock_v3_bg_tabbar));
            // A negative selectedPeriod has no minute tab to reset, and using it as an array index
            // would fail.
            if (panel.selectedPeriod >= 0) {
                panel.minuteTabs[panel.selectedPeriod].setTextColor(panel.resources.getColor(R.color.stock_v3_font_gray));
                panel.minuteTabs[panel.selectedPeriod].setBackgroundDrawable(null);
            }
            panel.selectedPeriod = clickedIndex;
            int typeId = clickedIndex + 13;
            // A state of -1 or 2 is set to 0 before refreshChart; any other state is left as it
            // is.
            if (panel.chartStates[typeId] == -1 || panel.chartStates[typeId] == 2) {
                panel.chartStates[typeId] = 0;
            }
            panel.refreshChart(typeId);
        }
    }
}
