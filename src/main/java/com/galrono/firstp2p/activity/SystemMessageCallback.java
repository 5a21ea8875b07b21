/*
 * Handles the system message request of the push message center. Success resets the stored system
 * message count to 0 and switches to the main tab, while errors are reported only by the base
 * handler.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;

class SystemMessageCallback
  extends HttpCallback<String>
{
  final PushMessageNewCenterActivity activity;
  
  SystemMessageCallback(PushMessageNewCenterActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(String result)
  {
    UserInfoUtil.getUserinfo().setSystemmessageCount(0);
    CommonUtil.gotoMainTab();
  }
  
  @Override
  public void onError(String code, String message)
  {
    super.onError(code, message);
  }
}
