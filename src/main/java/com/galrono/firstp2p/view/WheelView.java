/*
 * Picker wheel that draws adapter item views itself: it builds them into an off-window
 * LinearLayout kept to positions around currentItem, gives them one common height, and draws that
 * layout shifted so the current item lands in the middle band between two lines. doScroll adds to
 * scrollingOffset and turns whole item heights into changes of currentItem. All touch events go to
 * a ScrollController built with a WheelScrollListener on this view, and notifyScrollingFinished
 * reports currentItem to every selected listener. Children leaving the range go to a
 * WheelItemRecycler, and adapter changes arrive through WheelDataObserver.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galrono.firstp2p.adapter.BaseRefreshAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：条目来自适配器，居中的一项为当前项；拖动或快速滑动后停在最近的一项，
 * 停下时通知监听者。
 */
public class WheelView extends View {

	/**
	 * 可见条目数，当前项居中
	 */
	private static final int VISIBLE_ITEMS = 5;

	private BaseRefreshAdapter viewAdapter;
	private int currentItem;
	/**
	 * 当前拖动的偏移（像素），向下为正
	 */
	int scrollingOffset;
	/**
	 * Read on touch up: when false the gesture counts as a tap that may move to a neighbouring
	 * item.
	 */
	boolean scrollingPerformed;
	ScrollController scroller;

	/**
	 * 条目视图不挂在窗口上，由onDraw整体绘制
	 */
	private final LinearLayout itemsLayout;
	/**
	 * Position of itemsLayout's first child; child i shows position firstItem + i, which can be
	 * negative or past the end for blank rows.
	 */
	private int firstItem;
	/**
	 * 0 until measured; while 0, getItemHeight builds and measures items first.
	 */
	private int itemHeight;
	private final WheelItemRecycler recycler = new WheelItemRecycler(this);
	private final WheelDataObserver dataObserver = new WheelDataObserver(this);
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final List<OnWheelSelectedListener> selectedListeners = new ArrayList<OnWheelSelectedListener>();
	private final Paint linePaint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new ScrollController(context, new WheelScrollListener(this));
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
	}

	public BaseRefreshAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setViewAdapter(BaseRefreshAdapter adapter) {
		if (viewAdapter != null) {
			// Unregistering keeps later changes in the old adapter from invalidating this wheel.
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		// Drops all cached item views and resets the drag offset for the new data.
		invalidateWheel(true);
	}

	/**
	 * 这个滚轮不循环，首尾之外为空白
	 */
	public boolean isCyclic() {
		return false;
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addSelectedListener(OnWheelSelectedListener listener) {
		selectedListeners.add(listener);
	}

	void notifyScrollingStarted() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	void notifyScrollingFinished() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
		// Selected listeners run after all scroll listeners, with the index at that moment.
		for (OnWheelSelectedListener listener : selectedListeners) {
			listener.onSelected(this, currentItem);
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 超出范围的序号取最近的有效项
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		// With no items the call is ignored and currentItem keeps its old value.
		if (count == 0) {
			return;
		}
		// Example: with 10 items, 12 becomes 9 and -3 becomes 0.
		index = Math.max(0, Math.min(count - 1, index));
		if (index != currentItem) {
			currentItem = index;
			invalidate();
		}
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	/**
	 * @param clearCaches true时丢弃缓存的条目视图（数据整体失效），否则回收后重新绑定
	 */
	public void invalidateWheel(boolean clearCaches) {
		if (clearCaches) {
			recycler.clearAll();
			itemsLayout.removeAllViews();
		} else if (itemsLayout.getChildCount() > 0) {
			// RangeChecker(0, -1) matches no position, so every child counts as out of range;
			// firstItem is left as it was.
			recycler.removeInvisibleViews(itemsLayout, firstItem, new RangeChecker(0, -1));
		}
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	/**
	 * 按偏移换算当前项：每滚过一个条目高度，当前项移动一项，剩余部分留作偏移
	 */
	void doScroll(int delta) {
		scrollingOffset += delta;
		int height = getItemHeight();
		int count = getItemsCount();
		if (height == 0 || count == 0) {
			return;
		}
		// Example: height 40, offset 95, currentItem 5 give steps 2, pos 3 and 15 px left. Near an
		// end the steps are cut: currentItem 1 gives pos -1, so steps becomes 1, pos 0 and 55 px
		// stay in the offset.
		int steps = scrollingOffset / height;
		int pos = currentItem - steps;
		if (pos < 0) {
			steps = currentItem;
			pos = 0;
		} else if (pos >= count) {
			steps = currentItem - count + 1;
			pos = count - 1;
		}
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		} else {
			invalidate();
		}
		// Only the whole heights actually moved are taken out of the offset; a positive offset
		// moves to lower positions.
		scrollingOffset = offset - steps * height;
	}

	private int getItemHeight() {
		if (itemHeight == 0) {
			// The first request builds and measures items to learn the height.
			buildItems();
		}
		return itemHeight;
	}

	/**
	 * 保证itemsLayout中只有可见范围（上下各多一项，拖动方向再多出偏移覆盖的项）的条目
	 */
	private boolean buildItems() {
		// With five visible items half is 3, so the range is currentItem - 3 to currentItem + 3.
		int half = VISIBLE_ITEMS / 2 + 1;
		int first = currentItem - half;
		int last = currentItem + half;
		if (itemHeight > 0 && scrollingOffset != 0) {
			// Extra rows cover the drag: offset 50 at height 40 gives 1 + 1 = 2 more above; offset
			// -50 gives -2, so last grows by 2.
			int extra = scrollingOffset / itemHeight + (scrollingOffset > 0 ? 1 : -1);
			if (extra > 0) {
				first -= extra;
			} else {
				last -= extra;
			}
		}
		boolean changed = false;
		if (itemsLayout.getChildCount() > 0) {
			int oldFirst = firstItem;
			int oldCount = itemsLayout.getChildCount();
			// Children outside [first, last] go to the recycler, which returns the new first
			// position.
			firstItem = recycler.removeInvisibleViews(itemsLayout, firstItem, new RangeChecker(first, last));
			changed = firstItem != oldFirst || itemsLayout.getChildCount() != oldCount;
		}
		if (itemsLayout.getChildCount() == 0) {
			// An empty layout restarts the window at first.
			firstItem = first;
		}
		// Rows above are prepended and rows below appended, so children stay contiguous from
		// firstItem.
		for (int pos = firstItem - 1; pos >= first; pos--) {
			itemsLayout.addView(obtainItemView(pos), 0);
			firstItem = pos;
			changed = true;
		}
		for (int pos = firstItem + itemsLayout.getChildCount(); pos <= last; pos++) {
			itemsLayout.addView(obtainItemView(pos));
			changed = true;
		}
		// Measuring runs only when children changed or the height is still unknown.
		if (changed || itemHeight == 0) {
			measureItems();
		}
		return changed;
	}

	private View obtainItemView(int pos) {
		View view = null;
		if (pos >= 0 && pos < getItemsCount()) {
			// Real positions bind through the adapter, offered a recycled in-range view.
			view = viewAdapter.getView(pos, recycler.obtainInRangeView(), itemsLayout);
		}
		if (view == null) {
			// Positions outside the data, or a null from the adapter, get a blank view, reused if
			// the recycler has one, so the ends show empty rows.
			view = recycler.obtainOutOfRangeView();
			if (view == null) {
				view = new View(getContext());
			}
		}
		// A view still in another parent has to be detached first, because addView throws
		// otherwise.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		// Before the height is known, rows wrap their content so measureItems can find the
		// tallest.
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				itemHeight > 0 ? itemHeight : LinearLayout.LayoutParams.WRAP_CONTENT));
		return view;
	}

	/**
	 * 条目高度取最高的一项，空白项与之等高
	 */
	private void measureItems() {
		// Before the first layout getWidth is 0, so the measured width, or an unspecified spec, is
		// used.
		int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
		int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		itemsLayout.measure(widthSpec, heightSpec);
		// The height is fixed once: children of 40, 48 and 44 px give 48, then every child is set
		// to 48 and measured again.
		if (itemHeight == 0) {
			for (int i = 0; i < itemsLayout.getChildCount(); i++) {
				itemHeight = Math.max(itemHeight, itemsLayout.getChildAt(i).getMeasuredHeight());
			}
			if (itemHeight > 0) {
				for (int i = 0; i < itemsLayout.getChildCount(); i++) {
					itemsLayout.getChildAt(i).getLayoutParams().height = itemHeight;
				}
				itemsLayout.measure(widthSpec, heightSpec);
			}
		}
		// itemsLayout has no parent to lay it out and is drawn directly, so it is laid out here.
		itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Builds the items first so itemHeight and the layout width are known when sizes are
		// worked out.
		buildItems();
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(widthMeasureSpec) : itemsLayout.getMeasuredWidth();
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec) : itemHeight * VISIBLE_ITEMS;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new width changes how items measure, so they are measured again.
		measureItems();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getItemsCount() > 0) {
			buildItems();
			int height = getItemHeight();
			canvas.save();
			// Example: view height 200, item height 40, currentItem 5, firstItem 2 give top 120
			// and a shift of 80 - 120 = -40, so item 5 sits at y 80 to 120 before the drag offset
			// is added.
			int top = (currentItem - firstItem) * height;
			canvas.translate(0, (getHeight() - height) / 2 - top + scrollingOffset);
			itemsLayout.draw(canvas);
			canvas.restore();
			// The two lines bracket the middle band one item high.
			float lineTop = (getHeight() - height) / 2f;
			canvas.drawLine(0, lineTop, getWidth(), lineTop, linePaint);
			canvas.drawLine(0, lineTop + height, getWidth(), lineTop + height, linePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			// A disabled or empty wheel still consumes the touch.
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (getParent() != null) {
					// Once moving, the parent is kept from intercepting so drags stay with the
					// wheel.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_UP:
				// 未拖动时点击上下的条目，滚到该项
				if (!scrollingPerformed && getItemHeight() > 0) {
					int distance = (int) event.getY() - getHeight() / 2;
					// Rounds the distance from center to the nearest whole item: height 40 and a
					// tap 70 px below center give (70 + 20) / 40 = 2; 15 px gives 0, the current
					// item.
					int items = (distance + (distance > 0 ? 1 : -1) * getItemHeight() / 2) / getItemHeight();
					int target = currentItem + items;
					// The scroll starts only when the tapped row is another item inside the data.
					if (items != 0 && target >= 0 && target < getItemsCount()) {
						scroller.startScroll(items * getItemHeight(), 0);
					}
				}
				break;
			default:
				break;
		}
		// Every event, including the handled up, still goes to the scroller, whose result is
		// returned.
		return scroller.handleTouch(event);
	}

	/**
	 * 可见范围 [first, last]
	 */
	static class RangeChecker implements ItemVisibilityChecker {
		final int first;
		final int last;

		RangeChecker(int first, int last) {
			this.first = first;
			this.last = last;
		}

		@Override
		public boolean isVisible(int position) {
			return position >= first && position <= last;
		}
	}
}
