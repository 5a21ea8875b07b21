/*
 * Lookup table from WaveShape ordinals to case numbers: CIRCLE maps to 1 and SQUARE to 2, and any
 * other shape stays 0.
 */
package com.galrono.firstp2p.view;

class WaveShapeSwitchMap {
	static final int[] waveShapeOrdinals;

	static {
		waveShapeOrdinals = new int[WaveView.WaveShape.values().length];
		try {
			waveShapeOrdinals[WaveView.WaveShape.CIRCLE.ordinal()] = 1;
		}
		catch (NoSuchFieldError ignored) {
		}
		try {
			waveShapeOrdinals[WaveView.WaveShape.SQUARE.ordinal()] = 2;
		}
		catch (NoSuchFieldError ignored) {
		}
	}
}
