package com.galrono.firstp2p.activity;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Scrolls the form after the keyboard placeholder is laid out.
 */
class ScrollHandler
  extends Handler
{
  final AuthScrollRunnable runnable;
  
  ScrollHandler(AuthScrollRunnable runnable, Looper looper)
  {
    super(looper);
    this.runnable = runnable;
  }
  
  @Override
  public void dispatchMessage(Message msg)
  {
    // Measuring runs after normal dispatch, on every message.
    super.dispatchMessage(msg);
    Rect localRect1 = new Rect();
    Rect localRect2 = new Rect();
    this.runnable.activity.submitButton.getGlobalVisibleRect(localRect1);
    this.runnable.activity.softKeyboardLayout.getGlobalVisibleRect(localRect2);
    // Scroll up so the submit button is not covered by the keyboard
    int i = localRect1.bottom - localRect2.top;
    if (i > 0) {
      this.runnable.activity.scrollView.smoothScrollBy(0, i + 20);
    }
  }
}
