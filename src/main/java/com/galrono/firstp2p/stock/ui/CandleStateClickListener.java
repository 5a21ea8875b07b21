package com.galrono.firstp2p.stock.ui;

import android.view.View;

/**
 * Switches the K-line state tab (the view tag), which keeps its own chart slot, and shows the
 * current period's chart for it.
 */
class CandleStateClickListener implements View.OnClickListener {
    /**
     * Read on every tap to switch state and reach the chart slots.
     */
    final StockLineActivity activity;

    CandleStateClickListener(StockLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int state = (Integer) v.getTag();
        // Tapping the state already shown does nothing; the view tag must hold an Integer.
        if (state != activity.candleStateIndex) {
            activity.selectCandleState(state);
            // The state is switched first because the slot for the current period depends on it.
            int chartIndex = activity.toChartIndex(activity.currentPeriod);
            // Failed (-1) and loaded (2) charts are loaded again.
            if (activity.chartStates[chartIndex] == -1 || activity.chartStates[chartIndex] == 2) {
                activity.chartStates[chartIndex] = 0;
            }
            activity.updateChartState(chartIndex);
        }
    }
}
