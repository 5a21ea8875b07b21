/*
 * Stand-in for the pie chart library copy under com.wxlc.charting, which no public Maven
 * repository serves; written from the app's own calls.
 */
package com.wxlc.charting.data;

/** A pie chart's data: one data set. */
public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
