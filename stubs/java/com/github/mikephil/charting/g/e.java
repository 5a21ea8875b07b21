/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.g;

import com.github.mikephil.charting.d.o;
import com.github.mikephil.charting.e.c_2;

/** Told when a touch highlights an entry, and when the highlight goes. */
public interface e {
    void a(o entry, int dataSetIndex, c_2 highlight);

    void a();
}
