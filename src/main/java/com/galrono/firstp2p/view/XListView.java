/*
 * Touch moves grow the refresh header's visible height at the top, or the footer content's bottom
 * margin at the bottom, by the finger travel divided by 1.8. On release, the list decides whether
 * to start a refresh or a load, then animates that part back. Both return animations share one
 * Scroller, driven from computeScroll, and scrollingFooter tells it which part gets the current
 * value. Refresh and load-more each keep a busy flag that blocks a repeat start until the caller
 * ends it with stopRefresh, stopLoadMore or finishLoading. The list registers itself as its own
 * scroll listener and forwards each event to the caller's listener.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.galrono.firstp2p.R;

/**
 * 支持下拉刷新、上拉加载更多的列表。头部为XListViewHeader，底部为“查看更多”，
 * 到底后继续上拉或点击底部即加载更多。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Callbacks: onRefresh runs after a release past the header height or a tap on the header, and
	 * onLoadMore after a release past the footer threshold or a tap on the footer.
	 */
	public interface XListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * 提示区：位于刷新头部之下，默认隐藏
	 */
	public static class TipsViews {
		public LinearLayout tipsContainer;
		public ImageView topBorderImage;
		public ImageView bottomBorderImage;
	}

	/**
	 * Divides finger travel so the header or footer moves slower than the finger: a 90 px drag
	 * changes the height or margin by 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f;
	/**
	 * Length in ms of the return animation, used for both the header and the footer.
	 */
	private static final int SCROLL_DURATION = 400;
	/**
	 * 底部上拉超过该距离（dp）松手即加载更多
	 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	XListViewHeader headerView;
	/**
	 * Threshold height: pulling the header beyond it arms a refresh, and during a refresh the
	 * header settles back to it. It is only read in this class, and while it is 0 startRefresh
	 * leaves the header height alone.
	 */
	int headerHeight;
	/**
	 * 刷新中头部保持展开；首次布局得到头部高度后据此展开
	 */
	boolean headerExpanded;
	public TipsViews tipsViews;

	private XListViewListener listener;
	/**
	 * The caller's scroll listener; the list itself stays registered with the super class, and
	 * events are forwarded here.
	 */
	private OnScrollListener scrollListener;
	/**
	 * One scroller serves both the header and footer animations, so starting one replaces any that
	 * is running.
	 */
	private Scroller scroller;
	/**
	 * Tells computeScroll to apply the scroller value to the footer margin rather than the header
	 * height.
	 */
	private boolean scrollingFooter;
	/**
	 * Raw screen Y of the last touch event; -1 means no gesture is in progress.
	 */
	private float lastY = -1;
	private boolean pullRefreshEnabled = true;
	/**
	 * True from the start of a refresh until stopRefresh; while set, dragging leaves the header
	 * hint alone and a release starts no second refresh.
	 */
	private boolean refreshing;

	private LinearLayout footerView;
	private View footerContent;
	private ProgressBar footerProgress;
	private TextView footerHint;
	private boolean pullLoadEnabled;
	/**
	 * Keeps repeated setAdapter calls from adding the footer a second time.
	 */
	private boolean footerAdded;
	private boolean loading;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Converts dp to pixels with the display density and truncates: 16 dp at density 1.5 gives 24
	 * px.
	 */
	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Calls the super setter directly, because this class overrides setOnScrollListener to
		// store the caller's listener instead.
		super.setOnScrollListener(this);

		headerView = new XListViewHeader(context);
		headerView.getHeadViewContent().setOnClickListener(new XListRefreshClickListener(this));
		// Added first, so the header is list position 0, which the touch code checks with
		// getFirstVisiblePosition.
		addHeaderView(headerView);

		tipsViews = new TipsViews();
		tipsViews.tipsContainer = new LinearLayout(context);
		tipsViews.tipsContainer.setOrientation(LinearLayout.VERTICAL);
		tipsViews.topBorderImage = new ImageView(context);
		tipsViews.bottomBorderImage = new ImageView(context);
		tipsViews.tipsContainer.addView(tipsViews.topBorderImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		tipsViews.tipsContainer.addView(tipsViews.bottomBorderImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		tipsViews.tipsContainer.setVisibility(View.GONE);
		// Callers reach these views through the public tipsViews field to fill them in and show
		// them.
		addHeaderView(tipsViews.tipsContainer);

		footerView = new LinearLayout(context);
		LinearLayout content = new LinearLayout(context);
		content.setId(R.id.xlistview_footer_content);
		content.setGravity(Gravity.CENTER);
		footerProgress = new ProgressBar(context);
		footerProgress.setId(R.id.xlistview_footer_progressbar);
		footerProgress.setVisibility(View.GONE);
		content.addView(footerProgress, new LinearLayout.LayoutParams(dp(16), dp(16)));
		footerHint = new TextView(context);
		footerHint.setId(R.id.xlistview_footer_hint_textview);
		footerHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		footerHint.setTextColor(getResources().getColor(R.color.hint_text_color));
		footerHint.setText("查看更多");
		LinearLayout.LayoutParams hintLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		hintLp.leftMargin = dp(5);
		content.addView(footerHint, hintLp);
		// The content is 50 dp tall; pulling up grows its bottom margin, which starts at 0, and so
		// makes the footer taller.
		footerView.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50)));
		footerContent = content;
		footerContent.setOnClickListener(new FooterClickListener(this));
		// Hidden until setPullLoadEnable(true) shows it.
		footerContent.setVisibility(View.GONE);

		getViewTreeObserver().addOnGlobalLayoutListener(new XListHeightListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部须在setAdapter之前加入，保证位于列表最后
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public XListViewHeader getHeaderView() {
		return headerView;
	}

	public void setHeadType(XListViewHeader.HeadType type) {
		headerView.setHeadType(type);
	}

	public void setXListViewListener(XListViewListener l) {
		listener = l;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		// INVISIBLE keeps the content's space in the header; pulling is already stopped by
		// pullRefreshEnabled in the touch code.
		headerView.getHeadViewContent().setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (enable) {
			// Enabling also clears a running load and restores the idle hint.
			loading = false;
			footerContent.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.GONE);
			footerHint.setText("查看更多");
		} else {
			footerContent.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示刷新状态（不触发监听，数据由调用方加载）
	 */
	public void startRefresh() {
		refreshing = true;
		headerExpanded = true;
		headerView.setState(2);
		// The header only expands once headerHeight is above 0.
		if (headerHeight > 0) {
			headerView.setVisiableHeight(headerHeight);
		}
	}

	public void stopRefresh() {
		headerExpanded = false;
		// Nothing is animated if no refresh was running, but headerExpanded is cleared either way.
		if (refreshing) {
			refreshing = false;
			headerView.setState(0);
			resetHeaderHeight();
		}
	}

	public void onRefreshComplete() {
		stopRefresh();
	}

	public void stopLoadMore() {
		// Repeated calls, or calls with no load running, do nothing.
		if (loading) {
			loading = false;
			footerProgress.setVisibility(View.GONE);
			footerHint.setText("查看更多");
		}
	}

	public void finishLoading() {
		stopRefresh();
		stopLoadMore();
	}

	/**
	 * 点击刷新头部：未在刷新时开始刷新
	 */
	void onRefreshClick() {
		// A tap while a refresh runs, or while pull refresh is disabled, does nothing.
		if (pullRefreshEnabled && !refreshing) {
			startRefresh();
			if (listener != null) {
				listener.onRefresh();
			}
		}
	}

	void startLoadMore() {
		// A footer tap and a release past the threshold both pass this check, so onLoadMore is not
		// called again while a load runs.
		if (!pullLoadEnabled || loading) {
			return;
		}
		loading = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void updateHeaderHeight(float delta) {
		// New height is the current height plus delta; setVisiableHeight clamps below 0, so
		// pushing the header up stops at closed.
		headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
		if (pullRefreshEnabled && !refreshing) {
			// With headerHeight 150, a visible height of 151 gives state 1 (release to refresh)
			// and 150 gives state 0.
			headerView.setState(headerView.getVisiableHeight() > headerHeight ? 1 : 0);
		}
		// Keeps the list at its top so the growing header stays in view.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = headerView.getVisiableHeight();
		// Returns when the header is closed, or when a refresh runs and the header is no taller
		// than headerHeight, where it simply stays.
		if (height == 0 || (refreshing && height <= headerHeight)) {
			return;
		}
		// Example: refreshing with headerHeight 150 and a visible height of 240 scrolls by -90 to
		// 150; not refreshing, it scrolls to 0.
		int finalHeight = refreshing ? headerHeight : 0;
		scrollingFooter = false;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private int getFooterMargin() {
		return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		// Never below 0, so pushing the footer back stops it at closed.
		lp.bottomMargin = Math.max(0, margin);
		footerContent.setLayoutParams(lp);
	}

	private void updateFooterHeight(float delta) {
		int margin = getFooterMargin() + (int) delta;
		if (pullLoadEnabled && !loading) {
			// While idle, the hint switches to the release text once the margin passes 50 dp.
			footerHint.setText(margin > dp(PULL_LOAD_MORE_DELTA) ? "松开载入更多" : "查看更多");
		}
		setFooterMargin(margin);
	}

	private void resetFooterHeight() {
		int margin = getFooterMargin();
		// Only animates when the footer is stretched.
		if (margin > 0) {
			scrollingFooter = true;
			scroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If no DOWN was seen since the last release, this seeds lastY so the first delta is 0.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header takes precedence: at position 0 a downward drag opens it, and any drag
			// resizes it once open. Only otherwise can the footer be pulled.
			if (pullRefreshEnabled && getFirstVisiblePosition() == 0
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (pullLoadEnabled && getLastVisiblePosition() == getCount() - 1
					&& (getFooterMargin() > 0 || deltaY < 0)) {
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// Any other action, including up and cancel, ends the gesture.
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// The busy flag and state 2 are set before the listener runs; resetHeaderHeight
				// then settles the header at headerHeight.
				if (pullRefreshEnabled && !refreshing && headerView.getVisiableHeight() > headerHeight) {
					refreshing = true;
					headerView.setState(2);
					if (listener != null) {
						listener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			if (getLastVisiblePosition() == getCount() - 1) {
				// Past 50 dp a load is requested; startLoadMore still refuses it while disabled or
				// already loading.
				if (pullLoadEnabled && getFooterMargin() > dp(PULL_LOAD_MORE_DELTA)) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// The event is always passed on, so the list keeps its own scrolling and clicks.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Returns true while the animation runs; each frame sets the height or margin and posts
		// another frame.
		if (scroller.computeScrollOffset()) {
			if (scrollingFooter) {
				setFooterMargin(scroller.getCurrY());
			} else {
				headerView.setVisiableHeight(scroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * Static class holding the list, so a footer tap goes through the same checks as a release.
	 */
	static class FooterClickListener implements View.OnClickListener {
		final XListView listView;

		FooterClickListener(XListView listView) {
			this.listView = listView;
		}

		@Override
		public void onClick(View v) {
			listView.startLoadMore();
		}
	}
}
