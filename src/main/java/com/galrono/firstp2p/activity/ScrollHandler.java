/*
 * Scrolls the authentication screen after the keyboard appears by comparing the on-screen
 * positions of the submit button and the keyboard layout.
 */
package com.galrono.firstp2p.activity;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ScrollHandler
  extends Handler
{
  final AuthScrollRunnable runnable;
  
  ScrollHandler(AuthScrollRunnable runnable, Looper looper)
  {
    super(looper);
    this.runnable = runnable;
  }
  
  /**
   * Overriding dispatchMessage makes the scroll run for every message after normal handling,
   * whatever its what value.
   */
  @Override
  public void dispatchMessage(Message msg)
  {
    super.dispatchMessage(msg);
    Rect buttonRect = new Rect();
    Rect keyboardRect = new Rect();
    this.runnable.activity.submitButton.getGlobalVisibleRect(buttonRect);
    this.runnable.activity.softKeyboardLayout.getGlobalVisibleRect(keyboardRect);
    // Scroll up so the submit button is not covered by the keyboard
    int overlap = buttonRect.bottom - keyboardRect.top;
    // Example: a button bottom of 900 and a keyboard top of 850 give an overlap of 50 and a scroll
    // of 70; a button above the keyboard gives zero or less, so there is no scroll.
    if (overlap > 0) {
      this.runnable.activity.scrollView.smoothScrollBy(0, overlap + 20);
    }
  }
}
