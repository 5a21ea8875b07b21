/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.i;

import android.content.Context;

/** Screen density for dp sizes; a(Context) reads it. */
public final class h {
    private static float density = 1f;

    private h() {
    }

    public static void a(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static float dp(float value) {
        return value * density;
    }
}
