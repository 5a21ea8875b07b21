/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

/** A line across the plot at one value (x or y, by the axis it is added to), with an optional label. */
public class LimitLine {
    public enum LimitLabelPosition {
        LEFT_TOP
    }

    public final float limit;
    public int lineColor = Color.rgb(237, 91, 91);
    public float lineWidth = 1f;
    public DashPathEffect dash;
    public String label = "";
    public int textColor = Color.BLACK;
    public float textSize = 10f;
    public LimitLabelPosition labelPosition = LimitLabelPosition.LEFT_TOP;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public void a(int color) {
        lineColor = color;
    }

    /** Line width in dp. */
    public void a(float width) {
        // Any width is kept here; MPAndroidChart clamps a limit line's width to 0.2–12 dp.
        lineWidth = width;
    }

    /** Dashed line: dash length, gap length (pixels) and phase. */
    public void a(float lineLength, float spaceLength, float phase) {
        dash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /** Solid line. */
    public void d() {
        dash = null;
    }

    public void b(float textSize) {
        this.textSize = textSize;
    }

    public void b(int textColor) {
        this.textColor = textColor;
    }

    public void a(String label) {
        this.label = label;
    }

    public void a(LimitLabelPosition position) {
        labelPosition = position;
    }
}
