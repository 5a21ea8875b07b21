/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.d.a_2;
import com.github.mikephil.charting.d.i;
import com.github.mikephil.charting.d.m;
import com.github.mikephil.charting.d.p;

import java.util.List;

/** Line, bar and candle data drawn together over one list of x labels. */
public class CombinedData extends m<DataSet<?>> {
    public p lineData;
    public a_2 barData;
    public i candleData;

    public CombinedData(List<String> xVals) {
        super(xVals, new java.util.ArrayList<DataSet<?>>());
    }

    public void a(p data) {
        lineData = data;
        collect();
    }

    public void a(a_2 data) {
        barData = data;
        collect();
    }

    public void a(i data) {
        candleData = data;
        collect();
    }

    private void collect() {
        dataSets.clear();
        for (m<?> data : new m<?>[]{lineData, barData, candleData}) {
            if (data != null) {
                dataSets.addAll(data.m());
            }
        }
    }
}
