/*
 * Sizes its single inflated child to exactly its own measured size, places it at its origin, and
 * answers touch interception from a flag.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class ResideMenuTouchDisableView extends ViewGroup {

  private boolean interceptTouch = false;
  private View contentView;

  @SuppressWarnings("unused") public ResideMenuTouchDisableView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The content is the view's child in the inflated layout.
    contentView = getChildAt(0);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = getDefaultSize(0, widthMeasureSpec);
    int height = getDefaultSize(0, heightMeasureSpec);

    setMeasuredDimension(width, height);

    // A positive child size yields an exact spec, so an at-most 1080 width gives width 1080 and an
    // exact 1080 spec for the child.
    int contentWidth = getChildMeasureSpec(widthMeasureSpec, 0, width);
    int contentHeight = getChildMeasureSpec(heightMeasureSpec, 0, height);
    contentView.measure(contentWidth, contentHeight);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // The child spans this view's full width and height.
    contentView.layout(0, 0, r - l, b - t);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // False lets touches reach the child.
    return interceptTouch;
  }
}
