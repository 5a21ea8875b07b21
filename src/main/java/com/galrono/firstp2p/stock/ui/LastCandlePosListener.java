package com.galrono.firstp2p.stock.ui;

import com.github.mikephil.charting.charts.BarLineChartBase;

/**
 * While nothing is highlighted, the moving averages follow the last candle in view.
 */
class LastCandlePosListener implements BarLineChartBase.b_2 {
    final StockLineActivity activity;
    final int index;

    LastCandlePosListener(StockLineActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void a(int position) {
        // -1 means no highlight; while a candle is highlighted, its own values stay in the title.
        if (activity.highlightIndex == -1) {
            activity.updateMaValues(index, position);
        }
    }
}
