/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.d.m;
import com.github.mikephil.charting.g.d;
import com.github.mikephil.charting.g.e;
import com.github.mikephil.charting.i.h;

/** A chart view: holds its data and the listeners that touches report to. */
public abstract class Chart extends View {
    /** Told when a touch on the chart begins (a) and when it ends (b). */
    public interface a_2 {
        void a(Chart chart);

        void b(Chart chart);
    }

    protected m<?> data;
    protected e selectionListener;
    protected d gestureListener;
    protected a_2 interceptListener;
    protected boolean touchEnabled = true;
    private final Legend legend = new Legend();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        h.a(context);
    }

    public void setData(m<?> data) {
        // Only stores and redraws; MPAndroidChart's setData also recomputes the data's range and
        // the chart's offsets.
        this.data = data;
        g();
    }

    public m<?> getData() {
        return data;
    }

    /** Takes in changes made to the data, then redraws. */
    public void g() {
        invalidate();
    }

    public void setOnChartValueSelectedListener(e listener) {
        selectionListener = listener;
    }

    public void setOnChartGestureListener(d listener) {
        gestureListener = listener;
    }

    public void setInterceptListener(a_2 listener) {
        interceptListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Runs task once the chart has been laid out. */
    public void a(Runnable task) {
        post(task);
    }
}
