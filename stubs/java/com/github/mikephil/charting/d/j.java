/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.d;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.data.DataSet;

import java.util.List;

/** A candle series: rising and falling colours and paint styles, shadow width, body space. */
public class j extends DataSet<k> {
    public boolean shadowColorSameAsCandle;
    public float shadowWidth = 1f;
    public float bodySpace = 0.1f;
    public int increasingColor = Color.RED;
    public int decreasingColor = Color.GREEN;
    public Paint.Style increasingStyle = Paint.Style.STROKE;
    public Paint.Style decreasingStyle = Paint.Style.FILL;

    public j(List<k> entries, String label) {
        super(entries, label);
    }

    public void a(boolean sameAsCandle) {
        shadowColorSameAsCandle = sameAsCandle;
    }

    /** Shadow width in dp. */
    public void b(float width) {
        shadowWidth = width;
    }

    /** Space left free on each side of a body, as a share of one x step. */
    public void a(float space) {
        bodySpace = space;
    }

    public void c(int color) {
        increasingColor = color;
    }

    public void b(int color) {
        decreasingColor = color;
    }

    public void b(Paint.Style style) {
        increasingStyle = style;
    }

    public void a(Paint.Style style) {
        decreasingStyle = style;
    }
}
