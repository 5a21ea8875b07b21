/*
 * Receives ResultCallback notifications for the push settings screen; its onResult takes no action
 * for any result code or arguments.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class PushSettingEventListener
  implements ResultCallback
{
  final PushSettingActivity activity;
  
  PushSettingEventListener(PushSettingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onResult(int resultCode, Object... args) {}
}
