package com.galrono.firstp2p.view;

import android.view.ViewTreeObserver;

/**
 * One-shot layout listener for a header or footer module of TwoDirXScrollView. It records that
 * module's content height in the matching field, and if that end is loading, it opens the module
 * to that height.
 */
class TwoDirHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final TwoDirXScrollView scrollView;
	final TwoDirXScollModule.ModuleType part;
	final TwoDirXScollModule module;

	TwoDirHeightListener(TwoDirXScrollView view, TwoDirXScollModule.ModuleType part, TwoDirXScollModule module) {
		scrollView = view;
		this.part = part;
		this.module = module;
	}

	public void onGlobalLayout() {
		if (part == TwoDirXScollModule.ModuleType.HEADER) {
			scrollView.headerHeight = module.getHeadViewContent().getHeight();
			if (scrollView.headerLoading) {
				module.setVisiableHeight(scrollView.headerHeight);
			}

		}
		else if (part == TwoDirXScollModule.ModuleType.FOOTER) {
			scrollView.footerHeight = module.getHeadViewContent().getHeight();
			if (scrollView.footerLoading) {
				module.setVisiableHeight(scrollView.footerHeight);
			}
		}
		// The listener is removed whatever the part, so any part other than HEADER or FOOTER only
		// unregisters.
		scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
