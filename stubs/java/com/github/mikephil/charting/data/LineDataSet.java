/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.d.o;

import java.util.List;

/** A line's data set. */
public class LineDataSet extends DataSet<o> {
    public float lineWidth = 1f;
    public boolean drawCircles = true;
    public boolean drawFilled;

    public LineDataSet(List<o> entries, String label) {
        super(entries, label);
    }

    /** Line width in dp. */
    public void a(float width) {
        lineWidth = width;
    }

    public void a(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public void d(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }
}
