/*
 * Chart gesture listener for one period index. Only the three-argument a callback does anything:
 * it closes an open minute-tab strip and passes dX with the index to updateChartView. The other
 * callbacks are empty.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.MotionEvent;

import com.github.mikephil.charting.g.d;

class StockChartTouchListener implements d {
    final StockChartController panel;
    final int index;

    StockChartTouchListener(StockChartController panel, int index) {
        this.panel = panel;
        this.index = index;
    }

    @Override
    public void a(MotionEvent motionEvent) {
    }

    @Override
    public void b(MotionEvent motionEvent) {
    }

    @Override
    public void c(MotionEvent motionEvent) {
    }

    @Override
    public void a(MotionEvent motionEvent, MotionEvent motionEvent2, float valueX, float valueY) {
    }

    @Override
    public void a(MotionEvent me, float dX, float dY) {
        if (panel.minuteTabShown) {
            panel.hideMinuteTabs();
        }
        // dX goes in the slot where StockChartScaleRunnable passes its zoom factor.
        panel.updateChartView(dX, index);
    }

    @Override
    public void b(MotionEvent motionEvent, float valueX, float valueY) {
    }
}
