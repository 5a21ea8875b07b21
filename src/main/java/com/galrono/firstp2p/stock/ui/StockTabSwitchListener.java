/*
 * Period tab bar handler that acts only when periodTabIndex is above 0. Tag 3 opens or closes the
 * minute-tab strip and flips its arrow icon. Any other tag that differs from periodTabIndex - 1
 * refreshes the mapped chart type when needed, closes the strip, resets the highlighted minute tab
 * and selects the new tab.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.R;

class StockTabSwitchListener implements View.OnClickListener {
    final StockChartController panel;

    StockTabSwitchListener(StockChartController panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.periodTabIndex > 0) {
            int clickedIndex = (Integer) v.getTag();
            if (clickedIndex == 3) {
                if (panel.minuteTabShown) {
                    panel.hideMinuteTabs();
                } else {
                    panel.minuteTabView.setVisibility(View.VISIBLE);
                    panel.minuteTabShown = true;
                    panel.periodTabs[3].setCompoundDrawables(null, null,
                            panel.getDrawableWithBounds(R.drawable.chart_tab_up), null);
                    // When periodTabIndex is 4, the strip opens without calling selectMinuteTab.
                    if (panel.periodTabIndex != 4) {
                        panel.selectMinuteTab(clickedIndex);
                    }
                }
            } else if (clickedIndex != panel.periodTabIndex - 1) {
                // The refresh is skipped when selectedPeriod equals -(clickedIndex + 1); e.g. tab
                // 1 with selectedPeriod -2 refreshes nothing.
                if (clickedIndex + 1 != -panel.selectedPeriod) {
                    int typeId = panel.mapPeriodToType(clickedIndex);
                    // Same reset rule as StockTabClickListener: state -1 or 2 becomes 0 before
                    // refreshChart.
                    if (panel.chartStates[typeId] == -1 || panel.chartStates[typeId] == 2) {
                        panel.chartStates[typeId] = 0;
                    }
                    panel.refreshChart(typeId);
                }
                if (panel.minuteTabShown) {
                    panel.hideMinuteTabs();
                }
                // The old minute tab's highlight is cleared even when no refresh ran, so leaving
                // the minute periods never leaves a minute tab lit.
                if (panel.selectedPeriod >= 0) {
                    panel.minuteTabs[panel.selectedPeriod].setTextColor(panel.resources.getColor(R.color.stock_v3_font_gray));
                    panel.minuteTabs[panel.selectedPeriod].setBackgroundDrawable(null);
                }
                panel.selectMinuteTab(clickedIndex);
            }
        }
    }
}
