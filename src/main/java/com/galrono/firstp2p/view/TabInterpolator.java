package com.galrono.firstp2p.view;

/**
 * How the tab indicator's two edges follow the page offset: "smart" (id 0) lets the leading edge
 * run ahead and the trailing edge catch up, thinning the indicator mid-way; "linear" (id 1) moves
 * both edges together.
 */
class TabInterpolator {

	private final boolean linear;

	private TabInterpolator(boolean linear) {
		this.linear = linear;
	}

	static TabInterpolator forId(int id) {
		// Any id other than 1, not just 0, gives the smart curve.
		return new TabInterpolator(id == 1);
	}

	/**
	 * Fraction for the trailing edge: slow at first.
	 */
	float getAccelerate(float offset) {
		return linear ? offset : (float) (1.0 - Math.cos(offset * Math.PI / 2.0));
	}

	/**
	 * Fraction for the leading edge: fast at first.
	 */
	float getDecelerate(float offset) {
		return linear ? offset : (float) Math.sin(offset * Math.PI / 2.0);
	}

	/**
	 * Thickness factor: 1 at rest, smaller while the indicator is stretched.
	 */
	float getSpeedRatio(float offset) {
		// At offset 0.5: sin(π/4) = 0.707 and 1 - cos(π/4) = 0.293, giving 1 / 1.414 = 0.707. At 0
		// and 1 the ratio is exactly 1.
		return 1.0F / (1.0F + getDecelerate(offset) - getAccelerate(offset));
	}
}
