/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.d.c_2;

import java.util.ArrayList;
import java.util.List;

/** A bar series; each bar may be drawn hollow (its flag in f() is true) or filled. */
public class BarDataSet extends DataSet<c_2> {
    public float barSpacePercent = 15f;
    protected List<Boolean> hollow = new ArrayList<Boolean>();

    public BarDataSet(List<c_2> entries, String label) {
        super(entries, label);
    }

    /** Space between bars, in percent of one x step. */
    public void a(float percent) {
        barSpacePercent = percent;
    }

    public void a(List<Boolean> hollow) {
        this.hollow = hollow;
    }

    public List<Boolean> f() {
        return hollow;
    }
}
