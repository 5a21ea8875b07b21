/*
 * Card colours as packed ARGB ints; Color.rgb fixes alpha at 0xff, so each constant is fully
 * opaque.
 */
package com.melnetec.plugin.model;

import android.graphics.Color;

public class BankCardColor {

	public static final int BLUE_COLOR = Color.rgb(0x5e, 0xa6, 0xe1);

	public static final int GREEN_COLOR = Color.rgb(0x51, 0xb6, 0xa8);

	public static final int YELLOW_COLOR = Color.rgb(0xff, 0xc2, 0x1e);

	public static final int RED_COLOR = Color.rgb(0xd9, 0x4f, 0x4f);

	public static final int WHITE_COLOR = Color.rgb(0xff, 0xff, 0xff);
}
