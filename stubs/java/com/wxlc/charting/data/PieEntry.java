/*
 * Stand-in for the pie chart library copy under com.wxlc.charting, which no public Maven
 * repository serves; written from the app's own calls.
 */
package com.wxlc.charting.data;

/** A pie slice's value and its label. */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(value);
        this.label = label;
    }
}
