/*
 * Stand-in for the pie chart library copy under com.wxlc.charting, which no public Maven
 * repository serves; written from the app's own calls.
 */
package com.wxlc.charting.listener;

import com.wxlc.charting.data.Entry;
import com.wxlc.charting.highlight.Highlight;

/** Told when a tap selects a value, and when the selection goes. */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
