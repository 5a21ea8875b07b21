/*
 * Filters touch events before they reach XListView. Moves where the finger goes up return false
 * and are never passed on. Moves where the finger goes down, and every other action, go on to the
 * parent's handling.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 作用描述 : 继承自XListView，只允许下拉刷新，不允许加载更多
 */
public class OnlyFreshNoLoadMoreXListView extends XListView {

  private int touchSlop;
  float lastY = 0;

  public OnlyFreshNoLoadMoreXListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initTouchSlop(context);
  }

  public OnlyFreshNoLoadMoreXListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initTouchSlop(context);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    float y = event.getY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastY = y;
        break;
      case MotionEvent.ACTION_MOVE:
        float dy = y - lastY;
        // lastY is updated before the direction check, so each MOVE is compared with the event
        // just before it. For example, lastY 100 and y 90 give dy -10, and that event is dropped.
        lastY = y;
        // 手指向上滑动时不处理
        if (dy < 0) {

          return false;
        }
        break;
      default:
        break;
    }
    return super.onTouchEvent(event);

  }

  private void initTouchSlop(Context context) {
    ViewConfiguration vc  = ViewConfiguration.get(context);

    touchSlop = vc.getScaledTouchSlop();
  }
}
