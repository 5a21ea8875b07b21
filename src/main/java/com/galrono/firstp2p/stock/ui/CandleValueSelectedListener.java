/*
 * Handles the chart library's two highlight callbacks for one K-line chart slot: the selecting a()
 * hides the other title rows and fills the candle row from the touched entry, and the
 * parameterless a() hands back to the activity. It shares highlightIndex with the activity, which
 * LastCandlePosListener reads as -1 while nothing is selected.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.github.mikephil.charting.d.j;
import com.github.mikephil.charting.d.k;
import com.github.mikephil.charting.d.o;
import com.github.mikephil.charting.e.c_2;
import com.github.mikephil.charting.g.e;
import com.galrono.firstp2p.stock.util.ChartUtils;
import com.galrono.firstp2p.stock.util.PriceFormatter;

/**
 * Highlight on the K-line chart: the title row shows the touched candle's date, prices, change and
 * moving averages; the plain title comes back when the highlight goes.
 */
class CandleValueSelectedListener implements e {
    final StockLineActivity activity;
    /**
     * Which K-line data set of chartData this listener reads.
     */
    final int index;

    CandleValueSelectedListener(StockLineActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void a(o entry, int dataSetIndex, c_2 highlight) {
        // The entry's x index serves as the repeat check and as the row in the data set.
        int position = entry.g();
        // Repeated events on the same candle are skipped.
        if (position == activity.highlightIndex) {
            return;
        }
        activity.highlightIndex = position;
        activity.chartTitleLayout.setVisibility(View.GONE);
        activity.timeTitleLayout.setVisibility(View.GONE);
        activity.candleTitleLayout.setVisibility(View.VISIBLE);

        // Reads the first data set of this slot's candle data at the touched position.
        k candle = (k) ((j) activity.chartData.candleData[index].a(0)).k().get(position);
        // Its boolean result is the precision flag passed to each price text below.
        boolean precise = activity.fetchDividendData();
        activity.candleDateText.setText(ChartUtils.formatItem(activity.chartData, index, position));
        // Prices are coloured against the previous close, e().
        ChartUtils.setPriceText(activity.candleOpenText, candle.f(), candle.e(), activity, precise);
        ChartUtils.setPriceText(activity.candleCloseText, candle.d(), candle.e(), activity, precise);
        ChartUtils.setPriceText(activity.candleHighText, candle.a(), candle.e(), activity, precise);
        ChartUtils.setPriceText(activity.candleLowText, candle.c(), candle.e(), activity, precise);
        if (candle.e() != 0.0f) {
            // Close against previous close in percent, e.g. 10.5 over 10.0 gives (0.5 / 10.0) *
            // 100 = 5.0; a zero previous close is excluded above because it would divide by zero.
            float change = (candle.d() - candle.e()) / candle.e() * 100.0f;
            // Only positive changes get a plus sign here.
            activity.candleChangeText.setText((change > 0 ? "+" : "") + PriceFormatter.formatPercent(change));
            ChartUtils.setChangeColor(activity.candleChangeText, change, activity);
        } else {
            activity.candleChangeText.setText("--");
        }
        // Moving averages follow the highlighted candle instead of the last one in view.
        activity.updateMaValues(index, position);
    }

    @Override
    public void a() {
        activity.resetHighlight();
    }
}
