package com.galrono.firstp2p.view;

/**
 * Tells the recycler whether the item at an adapter position is still in the visible range.
 */
public interface ItemVisibilityChecker {
	boolean isVisible(int position);
}
