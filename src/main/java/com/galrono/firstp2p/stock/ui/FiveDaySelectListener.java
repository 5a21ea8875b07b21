package com.galrono.firstp2p.stock.ui;

import com.github.mikephil.charting.d.o;
import com.github.mikephil.charting.e.c_2;
import com.github.mikephil.charting.g.e;

/**
 * Highlight on the five-day chart: the same title row as the intraday chart, from the five-day
 * data.
 */
class FiveDaySelectListener implements e {
    final StockLineActivity activity;

    FiveDaySelectListener(StockLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(o entry, int dataSetIndex, c_2 highlight) {
        // showPoint is shared with the intraday chart; only the arrays and the previous close
        // differ, so highlights are coloured against the five-day base.
        TimeChartSelectListener.showPoint(activity, entry.g(), activity.chartData.fiveDayTimes, activity.chartData.fiveDayPriceLines,
                activity.chartData.fiveDayVolumeBars, activity.chartData.fiveDayPreClose);
    }

    @Override
    public void a() {
        activity.resetHighlight();
    }
}
