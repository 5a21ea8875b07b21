/*
 * Adds pull-down-to-refresh to a ScrollView: an XListViewHeader grows as the user drags past the
 * top, and releasing beyond refreshHeight starts a refresh and notifies the listener.
 * onOverScrolled arms the drag, onTouchEvent turns finger movement into header height, and
 * resetHeader with computeScroll animates the header to its resting height through a shared
 * Scroller. stopRefresh ends a refresh and collapses the header.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.galrono.firstp2p.view.XListViewHeader.HeadType;

public class XScrollView extends ScrollView {
	/**
	 * -1 marks no recorded position; the first event after a reset stores its raw Y.
	 */
	private float lastRawY = -1;

	/**
	 * Set when a scroll is clamped at the top; only while it is set do finger moves resize the
	 * header.
	 */
	private boolean overScrollAtTop = false;
	private boolean pullRefreshEnabled = true;

	XListViewHeader headerView;

	boolean refreshing = false;

	/**
	 * Visible header height beyond which a release starts a refresh, and the height a refreshing
	 * header settles at.
	 */
	int refreshHeight;
	private Scroller scroller;
	private XScrollViewListener listener;

	public XScrollView(Context context) {
		super(context);
		initView(context);
	}

	public XScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public void setHeaderType(HeadType type) {
		headerView.setHeadType(HeadType.NORMAL);
	}

	private void watchHeaderLayout(View mRootView) {
		getViewTreeObserver().addOnGlobalLayoutListener(new ScrollHeaderAttacher(this, mRootView));
	}

	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		headerView = new XListViewHeader(context);
		setHeadType(HeadType.RED);
		watchHeaderLayout(headerView);
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollHeightListener(this));
	}

	public void setPullRefreshEnable(boolean pullRefreshEnable) {
		this.pullRefreshEnabled = pullRefreshEnable;
		if (!pullRefreshEnabled) {
			// INVISIBLE keeps the header's space; with pull refresh off, dragging still changes
			// its height but neither updates its state nor starts a refresh on release.
			headerView.getHeadViewContent().setVisibility(INVISIBLE);
		} else {
			headerView.getHeadViewContent().setVisibility(VISIBLE);
		}
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			resetHeader();
		}
	}

	/**
	 * Clears the drag flag, then animates the header over 400ms: to refreshHeight while
	 * refreshing, to 0 otherwise. A hidden header, or a refreshing one at or below refreshHeight,
	 * stays put. E.g. refreshing at 150 with refreshHeight 60 scrolls from 150 by -90 to 60.
	 */
	private void resetHeader() {
		overScrollAtTop = false;
		int height = headerView.getVisiableHeight();
		if (height == 0) // 不可见
			return;
		if (refreshing && height <= refreshHeight) {
			return;
		}
		int finalHeight = 0; // 默认隐藏
		if (refreshing && height > refreshHeight) {
			finalHeight = refreshHeight;
		}
		scroller.startScroll(0, height, 0, finalHeight - height, 400);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastRawY == -1) {
			lastRawY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastRawY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastRawY;
			lastRawY = ev.getRawY();
			if (overScrollAtTop) {
				if (headerView.getVisiableHeight() > 0 || deltaY > 0) {
					// Moving up shrinks the header only while part of it is visible; the finger
					// distance is divided by 1.8, so 18px down adds 10px.
					updateHeaderOffset(deltaY / OFFSET_RADIO);
				}
			}
			break;
		default:
			// Up, cancel and any other action end the drag, so the next event records a fresh
			// start.
			lastRawY = -1; // reset
			if (overScrollAtTop) {
				// A refresh starts only when enabled and pulled past refreshHeight; resetHeader
				// then settles the header at refreshHeight instead of 0.
				if (pullRefreshEnabled && headerView.getVisiableHeight() > refreshHeight) {
					refreshing = true;
					headerView.setState(2);
					if (listener != null) {
						listener.onRefresh();
					}
				}
				resetHeader();
			}
			break;
		}
		// The event is always passed on, so normal scrolling runs alongside the header handling.
		return super.onTouchEvent(ev);
	}

	private final static float OFFSET_RADIO = 1.8f;

	private void updateHeaderOffset(float delta) {
		// The int cast truncates, so a move under one pixel after scaling, such as 1px / 1.8, adds
		// nothing.
		headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
		if (pullRefreshEnabled && !refreshing) { // 未处于刷新状态，更新箭头
			if (headerView.getVisiableHeight() > refreshHeight) {
				headerView.setState(1);
			} else {
				headerView.setState(0);
			}
		}
		// Keeps the content pinned at the top while the header absorbs the drag.
		scrollTo(0, 0); // 滚动到顶部
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		// Only clamping at scroll position 0 arms the header drag; clamping at the bottom does
		// not.
		if (scrollY == 0 && clampedY) {
			overScrollAtTop = true;
		}
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, each frame sets the header height to its current Y and requests
		// another frame.
		if (scroller.computeScrollOffset()) {
			headerView.setVisiableHeight(scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	public interface XScrollViewListener {
		public void onRefresh();
	}

	public void setIXScrollViewListener(XScrollViewListener l) {
		listener = l;
	}

	public void scrollToBottom() {
		fullScroll(View.FOCUS_DOWN);
	}

	public void setHeadType(HeadType headType) {
		headerView.setHeadType(headType);
	}
}
