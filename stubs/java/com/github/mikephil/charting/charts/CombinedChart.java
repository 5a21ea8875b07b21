/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

/** A chart of combined data: bars, candles and lines, drawn in the set draw order. */
public class CombinedChart extends BarLineChartBase {
    public enum DrawOrder {
        BAR, CANDLE, LINE
    }

    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.CANDLE, DrawOrder.LINE};

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null order is stored here and then throws in drawData; MPAndroidChart ignores a null or
     * empty order.
     */
    public void setDrawOrder(DrawOrder[] order) {
        drawOrder = order;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (!(data instanceof CombinedData)) {
            super.drawData(canvas);
            return;
        }
        CombinedData combined = (CombinedData) data;
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR) {
                drawBars(canvas, combined.barData);
            } else if (order == DrawOrder.CANDLE) {
                drawCandles(canvas, combined.candleData);
            } else {
                drawLines(canvas, combined.lineData);
            }
        }
    }
}
