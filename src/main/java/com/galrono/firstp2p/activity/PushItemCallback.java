/*
 * Receives the push settings item for PushSettingActivity. Success and failure both call
 * reloadData. Only a non-null item is passed to renderItems, and errors first go through the base
 * handler.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.PushItem;

class PushItemCallback
  extends HttpCallback<PushItem>
{
  final PushSettingActivity activity;
  
  PushItemCallback(PushSettingActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(PushItem pushItem)
  {
    this.activity.reloadData();
    if (pushItem != null) {
      this.activity.renderItems(pushItem);
    }
  }
  
  @Override
  public void onError(String code, String message)
  {
    super.onError(code, message);
    this.activity.reloadData();
  }
}
