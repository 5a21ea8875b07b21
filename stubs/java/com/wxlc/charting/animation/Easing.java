/*
 * Stand-in for the pie chart library copy under com.wxlc.charting, which no public Maven
 * repository serves; written from the app's own calls.
 */
package com.wxlc.charting.animation;

/** Easing curves for chart animations. */
public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
