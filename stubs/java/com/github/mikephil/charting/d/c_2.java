/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.d;

/** A bar's data point. */
public class c_2 extends o {
    public c_2(float value, int xIndex) {
        super(value, xIndex);
    }
}
