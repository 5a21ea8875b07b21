/*
 * Packed ARGB colour ints built with Android's Color.rgb, each fully opaque; for example,
 * BLUE_COLOR is red 94, green 166, blue 225.
 */
package com.melnetec.plugin.verify.model;

import android.graphics.Color;

public class BankCardColor {
    public static final int BLUE_COLOR = Color.rgb(94, 166, 225);
    public static final int GREEN_COLOR = Color.rgb(81, 182, 168);
    public static final int YELLOW_COLOR = Color.rgb(255, 194, 30);
    public static final int RED_COLOR = Color.rgb(217, 79, 79);
    public static final int WHITE_COLOR = Color.rgb(255, 255, 255);
}
