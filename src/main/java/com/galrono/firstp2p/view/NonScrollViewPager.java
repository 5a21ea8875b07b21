/*
 * ViewPager that ignores swipes but still forwards every touch to the view showing the current
 * page. On each ACTION_DOWN, dispatchTouchEvent rebuilds a page-to-view table and then sends the
 * event straight to that view, skipping the pager's own handling.
 */
package com.galrono.firstp2p.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;

/**
 * 作用描述 : ViewPager屏蔽滑动
 */
public class NonScrollViewPager extends ViewPager {

  View[] childViews;

  public NonScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent arg0) {
    return false;
  }

  @Override public boolean onTouchEvent(MotionEvent arg0) {
    return false;
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      int pageCount = getAdapter() != null ? getAdapter().getCount() : getChildCount();
      if (childViews == null || childViews.length != pageCount) {
        childViews = new View[pageCount];
      }
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        // Assumes each page is one screen wide: on a 1080-px screen, a child whose left edge is at
        // 2160 becomes page 2.
        int pageIndex = child.getLeft() / CommonUtil.getScreenWidth((Activity) getContext());
        childViews[pageIndex] = child;
      }
    }
    if (getChildCount() > 0 && getCurrentItem() < childViews.length
        && childViews[getCurrentItem()] != null) {
      childViews[getCurrentItem()].dispatchTouchEvent(ev);
    }
    // Always reports the event as consumed, so the rest of the gesture keeps coming to this view.
    return true;
  }
}
