/*
 * Wraps the caller's adapter in WrapperAdapter, so position 0 is always the XListViewHeader and
 * every caller position is shifted by one. At the top, touch moves resize that header by the
 * finger travel divided by 1.8 and consume the event. A release past headerHeight starts a refresh
 * and calls onDataRefresh, then a ValueAnimator returns the header to headerHeight or to 0. The
 * caller ends a refresh with stopRefresh. dataObserver is moved to the newly wrapped adapter on
 * each setAdapter call.
 */
package com.galrono.firstp2p.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 支持下拉刷新的RecyclerView：适配器外包一层，第一项为XListViewHeader，
 * 到顶后下拉撑开头部，超过头部高度松手即刷新。
 */
public class XRecyclerView extends RecyclerView {

	public interface XRecyclerViewListener {
		void onDataRefresh();
	}

	private static final float OFFSET_RADIO = 1.8f;
	/**
	 * View type of position 0; the wrapped adapter's view types must differ from it.
	 */
	private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;

	XListViewHeader headerView;
	int headerHeight;
	boolean headerExpanded;
	WrapperAdapter wrapperAdapter;
	private XRecyclerViewListener loadingListener;
	/**
	 * Registered on the wrapped adapter, not on the wrapper.
	 */
	private final RecyclerAdapterDataObserver dataObserver = new RecyclerAdapterDataObserver(this);
	private float lastY = -1;
	private boolean refreshing;
	/**
	 * Kept so a new reset can cancel one that is still running.
	 */
	private ValueAnimator resetAnimator;

	public XRecyclerView(Context context) {
		this(context, null);
	}

	public XRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		headerView = new XListViewHeader(context);
		// RecyclerView params, because the header is laid out as a list item.
		headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		getViewTreeObserver().addOnGlobalLayoutListener(new RecyclerHeightListener(this));
	}

	public void setLoadingListener(XRecyclerViewListener listener) {
		loadingListener = listener;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (wrapperAdapter != null) {
			// Moves the observer off the previously wrapped adapter before the new one is wrapped.
			wrapperAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
		}
		wrapperAdapter = new WrapperAdapter(this, adapter);
		adapter.registerAdapterDataObserver(dataObserver);
		super.setAdapter(wrapperAdapter);
		// The span lookup is only installed if a GridLayoutManager is set before setAdapter.
		if (getLayoutManager() instanceof GridLayoutManager) {
			GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
			layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(wrapperAdapter, layoutManager));
		}
	}

	public void stopRefresh() {
		headerExpanded = false;
		if (refreshing) {
			refreshing = false;
			headerView.setState(0);
			resetHeaderHeight();
		}
	}

	/**
	 * 头部在最上方且完整可见时才算到顶
	 */
	private boolean isOnTop() {
		// A header with no parent is not laid out in the list, so the list is not at its top.
		return headerView.getParent() != null && headerView.getTop() >= 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				if (isOnTop() && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
					// Height grows by the drag divided by 1.8: a 90 px drag adds 50 px.
					headerView.setVisiableHeight((int) (deltaY / OFFSET_RADIO) + headerView.getVisiableHeight());
					if (!refreshing) {
						headerView.setState(headerView.getVisiableHeight() > headerHeight ? 1 : 0);
					}
					// Consumes the move, so the list does not scroll while the header is pulled.
					return true;
				}
				break;
			default:
				lastY = -1;
				if (isOnTop()) {
					// A refresh starts only if the header is beyond headerHeight and none is
					// running.
					if (!refreshing && headerView.getVisiableHeight() > headerHeight) {
						refreshing = true;
						headerView.setState(2);
						if (loadingListener != null) {
							loadingListener.onDataRefresh();
						}
					}
					resetHeaderHeight();
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 松手后头部收起；刷新中停在头部高度
	 */
	private void resetHeaderHeight() {
		int height = headerView.getVisiableHeight();
		// Example with headerHeight 150 while refreshing: 240 animates to 150, while 100 stays at
		// 100. When not refreshing, the header always animates to 0.
		int target = refreshing ? Math.min(height, headerHeight) : 0;
		// Cancelled first, so two animators never set the height at once.
		if (resetAnimator != null) {
			resetAnimator.cancel();
		}
		if (height == target) {
			return;
		}
		resetAnimator = ValueAnimator.ofInt(height, target);
		resetAnimator.setDuration(300);
		resetAnimator.addUpdateListener(new HeaderResetListener(headerView));
		resetAnimator.start();
	}

	static class HeaderResetListener implements ValueAnimator.AnimatorUpdateListener {
		final XListViewHeader header;

		HeaderResetListener(XListViewHeader header) {
			this.header = header;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			header.setVisiableHeight((Integer) animation.getAnimatedValue());
		}
	}

	/**
	 * 在原适配器之前加一项刷新头部
	 */
	public static class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		final XRecyclerView recyclerView;
		final RecyclerView.Adapter adapter;

		WrapperAdapter(XRecyclerView recyclerView, RecyclerView.Adapter adapter) {
			this.recyclerView = recyclerView;
			this.adapter = adapter;
		}

		public boolean isHeaderOrFooter(int position) {
			// True for position 0 and for positions past the wrapped items: with 5 wrapped items,
			// 0 and 6 onward.
			return position < 1 || position > adapter.getItemCount();
		}

		@Override
		public int getItemCount() {
			// One more than the wrapped count: 5 wrapped items give 6.
			return adapter.getItemCount() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			// Other positions shift down by one: position 3 takes the type of wrapped item 2.
			return position == 0 ? TYPE_REFRESH_HEADER : adapter.getItemViewType(position - 1);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == TYPE_REFRESH_HEADER) {
				// Always the same header view instance, created once per XRecyclerView.
				return new HeaderHolder(recyclerView.headerView);
			}
			return adapter.onCreateViewHolder(parent, viewType);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The header has nothing to bind, so only later positions reach the wrapped adapter,
			// shifted by one.
			if (position > 0) {
				adapter.onBindViewHolder(holder, position - 1);
			}
		}
	}

	static class HeaderHolder extends RecyclerView.ViewHolder {
		HeaderHolder(View itemView) {
			super(itemView);
		}
	}
}
