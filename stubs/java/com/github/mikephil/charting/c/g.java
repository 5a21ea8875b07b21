/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.c;

/** The y axis under its short name; only its axis-side enum is used by that name. */
public class g {
    /** Which y axis a data set is scaled against. */
    public enum a_2 {
        LEFT, RIGHT
    }
}
