/*
 * Each run initializes one SlideSwitch, increases the activity's shared rowCounter, and sends the
 * new count with the container layout to the activity's uiHandler. That handler shows the layout
 * once the count reaches totalDetailCount.
 */
package com.galrono.firstp2p.activity;

import android.os.Message;

import com.galrono.firstp2p.view.SlideSwitch;

/**
 * Sets up one switch once laid out and reports one more finished row.
 */
class PushSettingRunnable
  implements Runnable
{
  final PushSettingActivity activity;
  final SlideSwitch view;
  
  PushSettingRunnable(PushSettingActivity activity, SlideSwitch view)
  {
    this.activity = activity;
    this.view = view;
  }
  
  @Override
  public void run()
  {
    this.view.init(this.activity.getContext());
    // rowCounter is shared by every runnable of the screen, and each run raises it once, so the
    // count reaches the total only after all rows are set up.
    this.activity.rowCounter += 1;
    Message msg = this.activity.uiHandler.obtainMessage();
    msg.arg1 = this.activity.rowCounter;
    msg.obj = this.activity.layout;
    this.activity.uiHandler.sendMessage(msg);
  }
}
