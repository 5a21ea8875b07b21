package com.galrono.firstp2p.stock.ui;

import android.view.View;

/**
 * Selects a period tab (the view tag) and shows its chart.
 */
class PeriodClickListener implements View.OnClickListener {
    final StockLineActivity activity;

    PeriodClickListener(StockLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int period = (Integer) v.getTag();
        // Tapping the period already shown does nothing; the view tag must hold an Integer.
        if (period != activity.currentPeriod) {
            // The slot is worked out from the tapped period before it becomes current.
            int chartIndex = activity.toChartIndex(period);
            // Failed (-1) and loaded (2) charts are loaded again.
            if (activity.chartStates[chartIndex] == -1 || activity.chartStates[chartIndex] == 2) {
                activity.chartStates[chartIndex] = 0;
            }
            // The state is reset before the period switches, so the redraw sees it.
            activity.selectChartPeriod(period);
            activity.updateChartState(chartIndex);
        }
    }
}
