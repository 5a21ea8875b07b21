/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.components;

/** The chart's legend; these charts draw none, the switch is only kept. */
public class Legend {
    public boolean enabled = true;

    public void e(boolean enabled) {
        this.enabled = enabled;
    }
}
