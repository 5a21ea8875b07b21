/*
 * Receives row completion messages from PushSettingRunnable, where arg1 is the running row count
 * and obj is the container layout.
 */
package com.galrono.firstp2p.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

class PushSettingHandler
  extends Handler
{
  final PushSettingActivity activity;
  
  PushSettingHandler(PushSettingActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Example: with totalDetailCount 3, messages with arg1 1 and 2 leave the layout as it is, arg1 3
   * makes it visible, and later counts keep it visible.
   */
  @Override
  public void handleMessage(Message msg)
  {
    // Show the container once every row has been set up
    if (msg.arg1 >= this.activity.totalDetailCount) {
      ((LinearLayout)msg.obj).setVisibility(View.VISIBLE);
    }
  }
}
