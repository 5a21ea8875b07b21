package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.PushItem;

/**
 * Loads the push item settings.
 */
class PushItemCallback
  extends HttpCallback<PushItem>
{
  final PushSettingActivity activity;
  
  PushItemCallback(PushSettingActivity paramPushSettingActivity, BaseActivity paramBaseActivity)
  {
    super(paramBaseActivity);
    this.activity = paramPushSettingActivity;
  }
  
  @Override
  public void onSuccess(PushItem paramPushItem)
  {
    // Runs on success and error alike, before rendering.
    this.activity.reloadData();
    // A null body leaves the items unrendered.
    if (paramPushItem != null) {
      this.activity.renderItems(paramPushItem);
    }
  }
  
  @Override
  public void onError(String paramString1, String paramString2)
  {
    super.onError(paramString1, paramString2);
    this.activity.reloadData();
  }
}
