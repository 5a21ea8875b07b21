/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/** Line data. */
public class p extends m<LineDataSet> {
    public p() {
    }

    public p(List<String> xVals, List<? extends LineDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
