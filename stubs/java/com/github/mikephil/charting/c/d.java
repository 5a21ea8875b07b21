/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.components.LimitLine;

/** The limit line under its short name. */
public class d extends LimitLine {
    public d(float limit) {
        super(limit);
    }
}
