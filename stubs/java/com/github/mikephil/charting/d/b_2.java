/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.data.BarDataSet;

import java.util.List;

/** The bar data set under its short name. */
public class b_2 extends BarDataSet {
    public b_2(List<c_2> entries, String label) {
        super(entries, label);
    }
}
