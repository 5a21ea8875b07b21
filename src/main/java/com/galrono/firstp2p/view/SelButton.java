/*
 * Button that tints its background while a finger is down on it. dispatchTouchEvent sets the
 * pressed flag on DOWN and clears it on UP, CANCEL, OUTSIDE or SCROLL, then calls invalidate.
 * onDraw reads the flag through the overridden isSelected and applies or clears the filter.
 * needSelected turns the tint off without changing how touches are handled.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.galrono.firstp2p.R;

/**
 * 作用描述 : 按下时显示颜色遮罩的Button
 */
public class SelButton extends Button {
  Context context;

  private boolean pressed;

  private ColorFilter selectorFilter;

  private boolean needSelected = true;

  public SelButton(Context context) {
    super(context);
    init(context);
  }

  public SelButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public SelButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    this.context = context;
    // Every constructor runs init, so a default filter from the color resource exists before the
    // first draw.
    setSelectorColor(context.getResources().getColor(R.color.generalcolorfilter));
  }

  /**
   * Sets the color of the item selector.
   */
  public void setSelectorColor(int color) {
    // SRC_ATOP paints the color only over the background's opaque pixels, and invalidate makes a
    // new color show at once.
    selectorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Set filter on selected
    if (isNeedSelected() && isSelected()) {
      getBackground().setColorFilter(selectorFilter);
    } else {
      getBackground().setColorFilter(null);
    }
    super.onDraw(canvas);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent event) {
    boolean result;
    // When the button is not clickable, the flag is cleared and the event goes straight to
    // onTouchEvent rather than through the parent's dispatch.
    if (!isClickable()) {
      pressed = false;
      result = super.onTouchEvent(event);
    } else {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          pressed = true;
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_OUTSIDE:
        case MotionEvent.ACTION_SCROLL:
          pressed = false;
          break;
      }
      invalidate();
      result = super.dispatchTouchEvent(event);
    }
    return result;
  }

  @Override
  public boolean isSelected() {
    // The selected state follows the touch flag alone, so a value stored with setSelected is not
    // read here.
    return pressed;
  }

  public boolean isNeedSelected() {
    return needSelected;
  }

  public void setNeedSelected(boolean needSelected) {
    this.needSelected = needSelected;
  }
}
