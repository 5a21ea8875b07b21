/*
 * Handles the save request of the push settings screen. Success reloads data and closes the
 * screen; failure reports through the base handler, reloads data and keeps the screen open.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class PushSettingSaveCallback
  extends HttpCallback<Object>
{
  final PushSettingActivity activity;
  
  PushSettingSaveCallback(PushSettingActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(Object result)
  {
    this.activity.reloadData();
    this.activity.finish();
  }
  
  @Override
  public void onError(String code, String message)
  {
    super.onError(code, message);
    this.activity.reloadData();
  }
}
