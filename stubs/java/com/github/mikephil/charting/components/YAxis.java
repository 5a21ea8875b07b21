/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.components;

/**
 * A y axis. Its range comes from c(float)/d(float) when set, else from the data; labelCount
 * labels are spread evenly over it.
 */
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public YAxisLabelPosition labelPosition = YAxisLabelPosition.OUTSIDE_CHART;
    public float customMin = Float.NaN;
    public float customMax = Float.NaN;
    public int labelCount = 6;
    public boolean startAtZero;
    public boolean showOnlyMinMax;
    public boolean spaceTopBottom;
    public boolean drawZeroLine;
    public String unit = "";
    public YAxisValueFormatter formatter;
    /** Fixed width of the label band beside the plot, in pixels; 0 sizes it from the labels. */
    public int labelWidth;
    /** Gap between the labels and the plot's edge, in pixels. */
    public float xOffset;

    public void c(float min) {
        customMin = min;
    }

    public void d(float max) {
        customMax = max;
    }

    public void a(int count, boolean force) {
        // Here force is ignored and count has no upper bound; MPAndroidChart caps count at 25 and,
        // with force, draws exactly count labels.
        labelCount = Math.max(2, count);
    }

    public void setLabelCount(int count, boolean force) {
        a(count, force);
    }

    public void g(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void f(boolean onlyMinMax) {
        showOnlyMinMax = onlyMinMax;
    }

    /** Leaves a tenth of the data's range free above and below it. */
    public void h(boolean space) {
        spaceTopBottom = space;
    }

    public void i(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    /** Unit written after each label. */
    public void a(String unit) {
        this.unit = unit;
    }

    public void a(YAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void a(YAxisLabelPosition position) {
        labelPosition = position;
    }

    public void setPosition(YAxisLabelPosition position) {
        labelPosition = position;
    }

    public void d(int width) {
        labelWidth = width;
    }

    public void e(float offset) {
        xOffset = offset;
    }

    /** The label text for value. */
    public String format(float value) {
        String text = formatter != null ? formatter.getFormattedValue(value, this)
                : new java.text.DecimalFormat("0.##").format(value);
        return text + unit;
    }
}
