/*
 * Adjusts the authentication screen for the soft keyboard. When the keyboard layout is visible, a
 * placeholder is sized below the content and ScrollHandler is scheduled to move the submit button
 * clear; when the layout is gone, the placeholder is hidden.
 */
package com.galrono.firstp2p.activity;

import android.os.Looper;
import android.view.View;

class AuthScrollRunnable
  implements Runnable
{
  final AuthenticationActivity activity;
  
  AuthScrollRunnable(AuthenticationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    int visibility = this.activity.softKeyboardLayout.getVisibility();
    if (visibility == View.VISIBLE)
    {
      // Example: a 600 px keyboard layout gives a 700 px placeholder, which leaves extra room to
      // scroll past the keyboard.
      this.activity.placeHolderView.getLayoutParams().height = (this.activity.softKeyboardLayout.getHeight() + 100);
      this.activity.placeHolderView.setVisibility(View.VISIBLE);
      // The 200 ms delay lets the new placeholder height take effect before ScrollHandler measures
      // positions.
      new ScrollHandler(this, Looper.getMainLooper()).sendEmptyMessageDelayed(0, 200L);
      return;
    }
    // An INVISIBLE keyboard layout matches neither branch and leaves the placeholder as it was.
    if (visibility == View.GONE) {
      this.activity.placeHolderView.setVisibility(View.GONE);
    }
  }
}
