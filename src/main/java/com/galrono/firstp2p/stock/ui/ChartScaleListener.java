package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.common.CommonUtil;

/**
 * Runs once the K-line charts are laid out: zooms both so each candle takes about 5 dp, shows the
 * newest candles, and labels the x axis.
 */
class ChartScaleListener implements Runnable {
    final StockLineActivity activity;
    final int dataCount;
    final int index;

    ChartScaleListener(StockLineActivity activity, int dataCount, int index) {
        this.activity = activity;
        this.dataCount = dataCount;
        this.index = index;
    }

    @Override
    public void run() {
        // Candles that fit on screen, e.g. 1000 px / 10 px per 5 dp = 100.
        activity.pointSpacing = activity.candleChart.getViewPortHandler().i() / CommonUtil.dpToPx(activity, 5.0f);
        if (dataCount > 0) {
            // For example, 300 candles over 100 visible gives a scale of 3.
            float scale = dataCount / activity.pointSpacing;
            activity.setViewportScale(scale);
            // Both charts get the same scale and the same start, so candles and volume bars stay
            // in step.
            activity.candleChart.a(scale, 1.0f, 0.0f, 0.0f);
            activity.candleVolumeChart.a(scale, 1.0f, 0.0f, 0.0f);
            // With 300 candles and 100 visible, the view starts at 200 and ends on the newest one.
            if (dataCount > activity.pointSpacing) {
                activity.candleChart.setViewX(dataCount - activity.pointSpacing);
                activity.candleVolumeChart.setViewX(dataCount - activity.pointSpacing);
            }
            // With no candles the zoom and the averages are skipped, but the axis labels are still
            // set.
            activity.updateMaValues(index, dataCount - 1);
        }
        activity.setupXAxisLabels(dataCount, index);
    }
}
