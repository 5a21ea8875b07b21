/*
 * Once enableStickyHeader is on, the next header added while the list has a ViewGroup parent is
 * kept out of the list: a holder view created with zero height takes its slot, and the real header
 * is laid over the list inside a new FrameLayout that replaces the list in its parent. A
 * StickHeadLayoutListener is registered on the header's layouts. After each scroll the header's
 * translation follows the holder's top, clamped at zero, so it moves with the content and then
 * stays at the top.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * 头部吸顶的XListView：开启后，之后加入的第一个头部视图浮在列表之上，列表中只留一个同样大小的
 * 占位视图；头部随占位视图滚动，滚到顶端后停在顶部。
 */
public class StickHeadXListView extends XListView {

	View headView;
	private View holderView;
	private boolean stickyEnabled;

	public StickHeadXListView(Context context) {
		super(context);
	}

	public StickHeadXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickHeadXListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void enableStickyHeader() {
		stickyEnabled = true;
	}

	@Override
	public void addHeaderView(View v, Object data, boolean isSelectable) {
		// Falls back to a normal header when sticky mode is off, a sticky header already exists,
		// or there is no ViewGroup parent to swap.
		if (!stickyEnabled || headView != null || !(getParent() instanceof ViewGroup)) {
			super.addHeaderView(v, data, isSelectable);
			return;
		}
		headView = v;
		holderView = new View(getContext());
		holderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		super.addHeaderView(holderView, data, isSelectable);

		// 用一个FrameLayout替换列表在父布局中的位置，头部浮在列表上方
		ViewGroup parent = (ViewGroup) getParent();
		// The list's index and layout params are taken before removal so the frame takes exactly
		// its place.
		int index = parent.indexOfChild(this);
		ViewGroup.LayoutParams lp = getLayoutParams();
		parent.removeView(this);
		FrameLayout frame = new FrameLayout(getContext());
		frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// Added after the list, the header is drawn above it.
		frame.addView(headView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		parent.addView(frame, index, lp);
		headView.getViewTreeObserver().addOnGlobalLayoutListener(new StickHeadLayoutListener(this));
	}

	View getHolderView() {
		return holderView;
	}

	/**
	 * 头部尺寸确定后，按占位视图的位置摆放头部
	 */
	void onHeadLayout() {
		updateHeadPosition();
	}

	private void updateHeadPosition() {
		if (headView == null) {
			return;
		}
		// 占位视图滚出列表后已不在子视图中，此时头部停在顶部
		int top = holderView.getParent() == this ? holderView.getTop() : 0;
		// Clamping keeps the header from moving above the top: a holder top of -40 still gives 0.
		headView.setTranslationY(Math.max(0, top));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		updateHeadPosition();
	}
}
