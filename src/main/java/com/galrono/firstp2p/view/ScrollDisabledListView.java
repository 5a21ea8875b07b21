/*
 * ListView that never scrolls and measures itself tall enough to show every row. Touches still
 * reach the rows, but a tap counts only if it ends over the row where it began.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 滚动条禁用的ListView
 */
public class ScrollDisabledListView extends ListView {

  /**
   * The row under the finger at ACTION_DOWN, checked again at ACTION_UP or ACTION_CANCEL.
   */
  private int downPosition;

  public ScrollDisabledListView(Context context) {
    super(context);
  }

  public ScrollDisabledListView(Context context, AttributeSet attr) {
    super(context, attr);
  }

  public ScrollDisabledListView(Context context, AttributeSet attr, int arg2) {
    super(context, attr, arg2);
  }

  /**
   * 屏蔽滑动事件；抬起位置与按下位置不是同一条目时取消按下状态，不传递事件
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean handled;
    int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        handled = super.dispatchTouchEvent(ev);
        break;
      case MotionEvent.ACTION_MOVE:
        // Moves are consumed without being passed on, so the list never scrolls or drags.
        handled = true;
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (position != downPosition) {
          // When the finger ends on a different row, the up event is held back so no click fires,
          // and the pressed highlight is cleared by hand.
          setPressed(false);
          invalidate();
          handled = true;
        } else {
          handled = super.dispatchTouchEvent(ev);
        }
        break;
      default:
        handled = super.dispatchTouchEvent(ev);
        break;
    }
    return handled;
  }

  /**
   * 使列表控件无滚动条，将所有条目铺满
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, so with AT_MOST the list
    // measures every row at full height.
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
