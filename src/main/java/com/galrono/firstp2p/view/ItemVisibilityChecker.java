package com.galrono.firstp2p.view;

/**
 * Tells WheelItemRecycler whether an adapter position is still inside the wheel's visible range.
 */
public interface ItemVisibilityChecker {
	/**
	 * Returns false once the position has left the visible range.
	 */
	boolean isVisible(int position);
}
