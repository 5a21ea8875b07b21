/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

/** What the x and y axes share: grid, axis line, labels, limit lines. Sizes are in dp. */
public abstract class AxisBase {
    public boolean enabled = true;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public boolean drawLabels = true;
    public boolean limitLinesBehindData;
    public int gridColor = Color.GRAY;
    public float gridLineWidth = 1f;
    public DashPathEffect gridDash;
    public int textColor = Color.BLACK;
    public float textSize = 10f;
    public final List<LimitLine> limitLines = new ArrayList<LimitLine>();

    public void a(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void b(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public void c(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public void d(boolean behindData) {
        limitLinesBehindData = behindData;
    }

    public void e(boolean enabled) {
        this.enabled = enabled;
    }

    public void a(int gridColor) {
        this.gridColor = gridColor;
    }

    public void a(float gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }

    /** Dashed grid lines: dash length, gap length (pixels) and phase. */
    public void a(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void b(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Any size is kept here; MPAndroidChart clamps text size to 6–24 dp.
     */
    public void b(float textSize) {
        this.textSize = textSize;
    }

    public void a(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    /** Removes every limit line. */
    public void e() {
        limitLines.clear();
    }
}
