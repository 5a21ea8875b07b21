/*
 * A ScrollView with pull-to-refresh: a press made while scrolled to the top records its start y,
 * and an up or cancel more than 150 px below it calls the refresh listener, with no repeat until
 * onRefreshComplete clears the busy flag. Every press pauses the callback's scrolling, and a
 * release or cancel resumes it.
 */
package com.ixtefen.plugin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 下拉刷新的滚动视图：在顶部下拉超过一定距离后松手即刷新，刷新完成由 onRefreshComplete 告知。
 */
public class ElasticScrollView extends ScrollView {

	/** 触发刷新的下拉距离（像素） */
	private static final int REFRESH_DISTANCE = 150;

	private final LinearLayout mContent;
	private ElasticScrollView$CallBack mCallBack;
	private ElasticScrollView$OnRefreshListener mRefreshListener;
	/**
	 * -1 means no pull is being tracked, so a press made below the top can never trigger a
	 * refresh.
	 */
	private float mStartY = -1;
	private boolean mRefreshing;

	public ElasticScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContent = new LinearLayout(context);
		mContent.setOrientation(LinearLayout.VERTICAL);
		// A ScrollView takes one direct child, so addChild puts views into this vertical layout
		// instead.
		addView(mContent);
	}

	public void addChild(View child) {
		mContent.addView(child);
	}

	public void registerCallBack(ElasticScrollView$CallBack callBack) {
		mCallBack = callBack;
	}

	public void setonRefreshListener(ElasticScrollView$OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	public void onRefreshComplete() {
		mRefreshing = false;
	}

	/** 每次按下都先经过这里（按在可点的子控件上时不到 onTouchEvent）：起点与暂停在此记下，子控件自己收尾的点按在此恢复 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mStartY = getScrollY() == 0 ? ev.getY() : -1;
			if (mCallBack != null) {
				mCallBack.stopScroll();
			}
		} else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && mCallBack != null) {
			mCallBack.startScroll();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Example: down at y=40 and up at y=200 gives 160 > 150, so the refresh fires.
			if (mStartY >= 0 && ev.getY() - mStartY > REFRESH_DISTANCE && !mRefreshing && mRefreshListener != null) {
				mRefreshing = true;
				mRefreshListener.onRefresh();
			}
			// The start is cleared here so that a later up without a new press at the top can't
			// refresh.
			mStartY = -1;
			if (mCallBack != null) {
				mCallBack.startScroll();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
