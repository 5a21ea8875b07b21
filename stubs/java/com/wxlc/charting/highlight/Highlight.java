/*
 * Stand-in for the pie chart library copy under com.wxlc.charting, which no public Maven
 * repository serves; written from the app's own calls.
 */
package com.wxlc.charting.highlight;

/** A selected value: its x (for a pie, the slice's index) and its data set. */
public class Highlight {
    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }
}
