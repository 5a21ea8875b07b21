/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.g;

import android.view.MotionEvent;

/** Told of the chart's gestures. */
public interface d {
    /** Long press. */
    void a(MotionEvent me);

    /** Double tap. */
    void b(MotionEvent me);

    /** Single tap. */
    void c(MotionEvent me);

    void a(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    /** The content was dragged by dX, dY pixels. */
    void a(MotionEvent me, float dX, float dY);

    /** The content was zoomed by scaleX, scaleY. */
    void b(MotionEvent me, float scaleX, float scaleY);
}
