/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** The line data set under its short name. */
public class q extends LineDataSet {
    public q(List<o> entries, String label) {
        super(entries, label);
    }
}
