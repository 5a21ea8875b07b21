/*
 * Stand-in for the pie chart library copy under com.wxlc.charting, which no public Maven
 * repository serves; written from the app's own calls.
 */
package com.wxlc.charting.components;

/** The chart's legend; the pie chart draws none, the switch is only kept. */
public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
