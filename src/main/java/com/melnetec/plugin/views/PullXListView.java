/*
 * Extends ListView with pull-to-refresh and load-more. onTouchEvent measures a downward drag that
 * starts with the top row visible, and onScrollStateChanged or a footer tap calls startLoadMore.
 * mRefreshing and mLoading block a second callback until the host calls stopRefresh or
 * stopLoadMore.
 */
package com.melnetec.plugin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载更多的列表：在顶部下拉超过一定距离松手时 onRefresh，
 * 滚到底部或点击底部“加载更多”时 onLoadMore；完成后由 stopRefresh / stopLoadMore 告知。
 */
public class PullXListView extends ListView implements AbsListView.OnScrollListener {

	/** 刷新与加载更多的回调 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** 触发刷新的下拉距离（像素） */
	private static final int REFRESH_DISTANCE = 150;

	private IXListViewListener mListener;
	private boolean mPullRefreshEnable;
	private boolean mPullLoadEnable;
	/**
	 * Each flag is set when its callback fires and cleared only by stopRefresh or stopLoadMore;
	 * while it is set, no second callback fires.
	 */
	private boolean mRefreshing;
	private boolean mLoading;
	/**
	 * -1 means no pull is being measured.
	 */
	private float mStartY = -1;
	private final TextView mFooter;

	public PullXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFooter = new TextView(context);
		mFooter.setText("加载更多");
		mFooter.setPadding(0, 30, 0, 30);
		mFooter.setGravity(android.view.Gravity.CENTER);
		mFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// A later setOnScrollListener call would replace this listener and end load-more on
		// scroll.
		super.setOnScrollListener(this);
		// 下拉头占第一格（平时高度为零），列表项从位置 1 起
		addHeaderView(new View(context), null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mPullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mPullLoadEnable = enable;
		// Any footer counts, so mFooter is not added when another footer is already present.
		if (enable && getFooterViewsCount() == 0) {
			addFooterView(mFooter);
		} else if (!enable) {
			removeFooterView(mFooter);
		}
	}

	public void stopRefresh() {
		mRefreshing = false;
	}

	public void stopLoadMore() {
		mLoading = false;
		mFooter.setText("加载更多");
	}

	private void startLoadMore() {
		if (mPullLoadEnable && !mLoading && mListener != null) {
			mLoading = true;
			mFooter.setText("加载中…");
			mListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// e.g. down at y 100 and up at y 260 is 160 pixels, above 150, so onRefresh fires; up
			// at y 250 is not enough. A cancelled gesture counts as well.
			if (mPullRefreshEnable && mStartY >= 0 && ev.getY() - mStartY > REFRESH_DISTANCE
					&& !mRefreshing && mListener != null) {
				mRefreshing = true;
				mListener.onRefresh();
			}
			mStartY = -1;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The count includes the header and footer rows, so with the footer shown, reaching the
		// footer triggers load-more. A list that fits on screen triggers each time scrolling
		// stops.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
