/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.charts;

import android.graphics.RectF;

import com.github.mikephil.charting.i.h;

/** The plot area and the horizontal zoom (scaleX) and scroll (transX, pixels) of its content. */
public class ViewPortHandler {
    final RectF content = new RectF();
    float scaleX = 1f;
    float transX;
    private float minScaleX = 0.01f;
    private float maxScaleX = 1000f;
    private float dragOffsetX;

    /** Width of the plot area. */
    public float i() {
        return content.width();
    }

    /** Lets the content scroll this many dp past its right end. */
    public void i(float dp) {
        dragOffsetX = h.dp(dp);
    }

    public void b(float minScaleX, float maxScaleX) {
        this.minScaleX = minScaleX;
        this.maxScaleX = maxScaleX;
    }

    /** Zooms by factor about pivot (pixels from the plot's left edge). */
    void zoom(float factor, float pivot) {
        float scale = Math.max(minScaleX, Math.min(maxScaleX, scaleX * factor));
        if (!(scale > 0f) || Float.isInfinite(scale)) {
            return;
        }
        transX = pivot - (pivot - transX) * scale / scaleX;
        scaleX = scale;
        clamp(0f);
    }

    /** Keeps the content in view; overscroll is how far it may stand right of the left edge. */
    void clamp(float overscroll) {
        float width = content.width();
        float min = Math.min(0f, width - width * scaleX) - dragOffsetX;
        transX = Math.max(min, Math.min(overscroll, transX));
    }
}
