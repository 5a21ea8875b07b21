package com.galrono.firstp2p.activity;

import android.os.Message;

import com.galrono.firstp2p.view.SlideSwitch;

/**
 * Turns one switch on and reports one more finished row.
 */
class PushSettingRunnable
  implements Runnable
{
  final PushSettingActivity activity;
  final SlideSwitch view;
  
  PushSettingRunnable(PushSettingActivity paramPushSettingActivity, SlideSwitch paramSlideSwitch)
  {
    this.activity = paramPushSettingActivity;
    this.view = paramSlideSwitch;
  }
  
  @Override
  public void run()
  {
    this.view.setOn(this.activity.getContext());
    // The count rises by one per run; the handler compares it to the row total.
    this.activity.rowCounter += 1;
    Message localMessage = this.activity.uiHandler.obtainMessage();
    localMessage.arg1 = this.activity.rowCounter;
    localMessage.obj = this.activity.settingsContainer;
    this.activity.uiHandler.sendMessage(localMessage);
  }
}
