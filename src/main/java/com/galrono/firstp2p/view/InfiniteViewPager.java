/*
 * Turns pages on its own by posting autoScrollTask SCROLL_INTERVAL ms ahead while autoScroll is
 * on; each scheduling first removes any pending post of the task, so repeated calls do not stack
 * posts. A touch down removes the pending post and, if a container was set, stops that container
 * from intercepting the gesture; up or cancel lets it intercept again and reschedules. Detaching
 * drops the post, and attaching again reposts it if autoScroll is still on.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * 自动轮播的ViewPager：每隔一段时间翻到下一页，最后一页之后回到第一页；
 * 手指按下时暂停，并阻止外层容器（如列表）拦截横向拖动。
 */
public class InfiniteViewPager extends ViewPager {

	/** 自动翻页间隔（毫秒） */
	private static final long SCROLL_INTERVAL = 3000;

	boolean autoScroll;
	private final Runnable autoScrollTask = new AutoScrollTask(this);
	private ViewGroup containerView;

	public InfiniteViewPager(Context context) {
		super(context);
	}

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setContainerView(ViewGroup containerView) {
		this.containerView = containerView;
	}

	public void startAutoScroll() {
		autoScroll = true;
		scheduleNextScroll();
	}

	public void stopAutoScroll() {
		autoScroll = false;
		removeCallbacks(autoScrollTask);
	}

	void scheduleNextScroll() {
		removeCallbacks(autoScrollTask);
		postDelayed(autoScrollTask, SCROLL_INTERVAL);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			// Dropping the post on down keeps the page from turning under the finger.
			removeCallbacks(autoScrollTask);
			if (containerView != null) {
				containerView.requestDisallowInterceptTouchEvent(true);
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (containerView != null) {
				containerView.requestDisallowInterceptTouchEvent(false);
			}
			// Only reschedules when auto scrolling was started; after stopAutoScroll a touch does
			// not restart it.
			if (autoScroll) {
				scheduleNextScroll();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Without this the task could fire while the view is off the window; onAttachedToWindow
		// reposts it.
		removeCallbacks(autoScrollTask);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autoScroll) {
			scheduleNextScroll();
		}
	}
}
