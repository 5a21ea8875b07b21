/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.d;

/** One data point: a y value at an x index. */
public class o {
    private float value;
    private int xIndex;

    public o(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }

    /** The y value. */
    public float b() {
        return value;
    }

    public void e(float value) {
        this.value = value;
    }

    /** The x index. */
    public int g() {
        return xIndex;
    }

    public void a(int xIndex) {
        this.xIndex = xIndex;
    }
}
