package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.github.mikephil.charting.d.o;
import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.e.c_2;
import com.github.mikephil.charting.g.e;
import com.galrono.firstp2p.stock.util.ChartUtils;

import java.util.List;

/**
 * Highlight on the intraday chart: the title row shows the touched minute's time, price, average
 * price and volume; the plain title comes back when the highlight goes.
 */
class TimeChartSelectListener implements e {
    final StockLineActivity activity;

    TimeChartSelectListener(StockLineActivity activity) {
        this.activity = activity;
    }

    /**
     * The position passed on indexes the times, both price data sets and the volume bars alike, so
     * all of them must have the same length.
     */
    @Override
    public void a(o entry, int dataSetIndex, c_2 highlight) {
        showPoint(activity, entry.g(), activity.chartData.timelineTimes, activity.chartData.timelinePriceLines,
                activity.chartData.timelineVolumeBars, activity.chartData.preClose);
    }

    @Override
    public void a() {
        activity.resetHighlight();
    }

    /**
     * Data set 0 of the price lines is the price, data set 1 the average price.
     */
    static void showPoint(StockLineActivity activity, int position, List<String> times, p priceLines, p volumeBars, float preClose) {
        // Repeated events on the same point are skipped.
        if (position == activity.highlightIndex) {
            return;
        }
        // Stored before the views change, so further events for this index return early.
        activity.highlightIndex = position;
        // While a point is highlighted, only the intraday title row is visible.
        activity.chartTitleLayout.setVisibility(View.GONE);
        activity.candleTitleLayout.setVisibility(View.GONE);
        activity.timeTitleLayout.setVisibility(View.VISIBLE);

        // The same flag goes to both price texts, so price and average always use the same
        // precision.
        boolean precise = activity.fetchDividendData();
        activity.timeDateText.setText(ChartUtils.formatShortTime(times.get(position)));
        ChartUtils.setPriceText(activity.timePriceText, priceLines.a(0).d(position), preClose, activity, precise);
        ChartUtils.setPriceText(activity.avgPriceText, priceLines.a(1).d(position), preClose, activity, precise);
        activity.timeTradeText.setText(StockLineActivity.formatVolume(volumeBars.a(0).d(position)));
    }
}
