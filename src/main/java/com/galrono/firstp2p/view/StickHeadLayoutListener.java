/*
 * Once the StickHeadXListView's head view is laid out, sizes the holder view to the head's width
 * and height, requests layout, then calls onHeadLayout.
 */
package com.galrono.firstp2p.view;

import android.view.ViewTreeObserver;

class StickHeadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final StickHeadXListView listView;

	StickHeadLayoutListener(StickHeadXListView listView) {
		this.listView = listView;
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public void onGlobalLayout() {
		// Unregistering first makes the resize run only once.
		this.listView.headView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		this.listView.getHolderView().getLayoutParams().height = this.listView.headView.getHeight();
		this.listView.getHolderView().getLayoutParams().width = this.listView.headView.getWidth();
		this.listView.getHolderView().requestLayout();
		this.listView.onHeadLayout();
	}
}
