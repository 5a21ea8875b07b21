package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

/**
 * Saves push settings; closes the screen only on success.
 */
class PushSettingSaveCallback
  extends HttpCallback<Object>
{
  final PushSettingActivity activity;
  
  PushSettingSaveCallback(PushSettingActivity paramPushSettingActivity, BaseActivity paramBaseActivity)
  {
    super(paramBaseActivity);
    this.activity = paramPushSettingActivity;
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    this.activity.reloadData();
    this.activity.finish();
  }
  
  @Override
  public void onError(String paramString1, String paramString2)
  {
    // On failure the screen stays open and data is reloaded.
    super.onError(paramString1, paramString2);
    this.activity.reloadData();
  }
}
