/*
 * Keeps removed WheelView item views in two queues: one for views whose position falls on an
 * adapter item, or on any position in cyclic mode, and one for all others. Views come back out
 * first-in, first-out, and the obtain methods return null when their queue is empty.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 缓存WheelView中被移除的条目视图，以便复用
 */
public class WheelItemRecycler {
	private WheelView wheelView;
	private List<View> inRangeViews;
	private List<View> outOfRangeViews;

	public WheelItemRecycler(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	/**
	 * Walks the children together with their item positions, starting from position, and drops
	 * each child the checker reports invisible. It returns the position of the new first child;
	 * for example, positions 3, 4, 5 with only 3 invisible remove child 0 and return 4.
	 */
	public int removeInvisibleViews(LinearLayout layout, int position,ItemVisibilityChecker checker) {
		int index = 0;
		int startIndex = position;
		while (index < layout.getChildCount()) {
			if (!checker.isVisible(position)) {
				recycleView(layout.getChildAt(index), position);
				layout.removeViewAt(index);
				if (index == 0) {
					startIndex++;
				}
			} else {
				index++;
			}
			position++;
		}
		return startIndex;
	}

	public View obtainInRangeView() {
		return pollFirstView(inRangeViews);
	}

	public View obtainOutOfRangeView() {
		return pollFirstView(outOfRangeViews);
	}

	public void clearAll() {
		if (inRangeViews != null) {
			inRangeViews.clear();
		}
		if (outOfRangeViews != null) {
			outOfRangeViews.clear();
		}
	}

	/**
	 * Creates the list on first use, so the caller must keep the returned list.
	 */
	private List<View> appendToCache(View view, List<View> cache) {
		if (cache == null) {
			cache = new LinkedList<View>();
		}
		cache.add(view);
		return cache;
	}

	private void recycleView(View view, int position) {
		int index;
		int count = this.wheelView.getViewAdapter().getItemsCount();
		// In cyclic mode every position counts as in range and goes to the first queue.
		if (((position >= 0) && (position < count)) || (this.wheelView.isCyclic())) {
			for (; position < 0; position+=count) {

			}
			index = position % count;
			this.inRangeViews = appendToCache(view, this.inRangeViews);
		} else {
			this.outOfRangeViews = appendToCache(view, this.outOfRangeViews);
		}
	}

	private View pollFirstView(List<View> cache) {
		View view = null;
		if ((cache != null) && (cache.size() > 0)) {
			view = cache.get(0);
			cache.remove(0);
		}
		return view;
	}
}
