/*
 * Fits a chart and its volume chart to a series of dataWidth points once the viewport size is
 * known. run counts how many 5dp slots fit in the viewport and scales both charts by the series
 * length over that count. When the series overflows, it scrolls both charts to the newest data,
 * then adds markers at a quarter, half and three quarters of the visible span.
 */
package com.galrono.firstp2p.stock.ui;

import com.github.mikephil.charting.charts.CombinedChart;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.util.ChartUtils;

import java.util.ArrayList;
import java.util.List;

class ChartLabelRunnable implements Runnable {
    final StockTrendDetailActivity activity;
    final CombinedChart chart;
    final int dataWidth;
    final CombinedChart volumeChart;
    List<Float> positions;
    List<String> labels;
    private float visibleWidth;

    ChartLabelRunnable(StockTrendDetailActivity stockTrendDetailActivity, CombinedChart combinedChart, int dataWidth, CombinedChart volumeChart) {
        activity = stockTrendDetailActivity;
        chart = combinedChart;
        this.dataWidth = dataWidth;
        this.volumeChart = volumeChart;
        positions = new ArrayList();
        labels = new ArrayList();
    }

    private void addLabel(int i) {
        if (dataWidth >= i) {
            // The local dataWidth shadows the field, and this.dataWidth is the series length; the
            // offset is how far the view was scrolled right, or 0 when everything fits.
            int dataWidth;
            if (visibleWidth < ((float) this.dataWidth)) {
                dataWidth = (int) (((float) this.dataWidth) - visibleWidth);
            } else {
                dataWidth = 0;
            }
            // For example, a series of 120, a visibleWidth of 60 and i of 15 give an offset of 60
            // and a position of 15 + 60 - 1 = 74.
            dataWidth = (i + dataWidth) - 1;
            positions.add(Float.valueOf((float) dataWidth));
            chart.getXAxis().a(ChartUtils.createLimitLine(dataWidth, activity));
        }
    }

    @Override
    public void run() {
        visibleWidth = chart.getViewPortHandler().i() / ((float) CommonUtil.dpToPx(activity, 5.0f));
        float f = ((float) dataWidth) / visibleWidth;
        chart.a(f, 1.0f, 0.0f, 0.0f);
        volumeChart.a(f, 1.0f, 0.0f, 0.0f);
        if (visibleWidth < ((float) dataWidth)) {
            chart.setViewX(((float) dataWidth) - visibleWidth);
            volumeChart.setViewX(((float) dataWidth) - visibleWidth);
        }
        addLabel((int) (visibleWidth / 4.0f));
        addLabel((int) (visibleWidth / 2.0f));
        addLabel((int) ((3.0f * visibleWidth) / 4.0f));
        if (positions.size() > 0 && labels.size() > 0) {
            chart.getXAxis().a(positions, labels);
        }
    }
}
