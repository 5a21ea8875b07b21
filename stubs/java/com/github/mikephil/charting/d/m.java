/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.List;

/** A chart's data: the x labels and the data sets. */
public class m<T extends DataSet<?>> {
    protected List<String> xVals;
    protected List<T> dataSets;
    public boolean highlightEnabled = true;

    public m() {
        this(new ArrayList<String>(), new ArrayList<T>());
    }

    public m(List<String> xVals, List<? extends T> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = new ArrayList<T>(dataSets);
    }

    /** The x labels. */
    public List<String> l() {
        return xVals;
    }

    public void a(String xVal) {
        xVals.add(xVal);
    }

    /** The data set at index, null when there is none. */
    public T a(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public void a(T dataSet) {
        dataSets.add(dataSet);
    }

    /** Number of data sets. */
    public int f() {
        return dataSets.size();
    }

    public List<T> m() {
        return dataSets;
    }

    /** Whether touches may highlight this data's entries. */
    public void a(boolean enabled) {
        highlightEnabled = enabled;
    }
}
