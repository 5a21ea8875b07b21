/*
 * Adds a view to a TwoDirXScrollView on the next global layout pass. HEADER inserts it at index 0
 * and FOOTER appends it to the scroll view's first child, which must be a LinearLayout.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class ModuleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final TwoDirXScrollView scrollView;
	final TwoDirXScollModule.ModuleType placement;
	final View child;

	ModuleLayoutListener(TwoDirXScrollView scrollView, TwoDirXScollModule.ModuleType placement, View child) {
		this.scrollView = scrollView;
		this.placement = placement;
		this.child = child;
	}
	
	@Override
	public void onGlobalLayout() {
		if (this.scrollView.getChildCount() > 0) {
			LinearLayout layout = (LinearLayout) this.scrollView.getChildAt(0);
			if (this.placement == TwoDirXScollModule.ModuleType.HEADER) {
				layout.addView(this.child, 0);
			} else if (this.placement == TwoDirXScollModule.ModuleType.FOOTER) {
				layout.addView(this.child);
			}
		}
		// The listener is removed after one pass even if nothing was added, so the insert is tried
		// only once.
		this.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
