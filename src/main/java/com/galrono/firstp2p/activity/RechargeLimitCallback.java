/*
 * Shows the recharge limit description from the response in the recharge screen's limit text. A
 * null response leaves the text unchanged, and errors are reported only by the base handler.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.RechargeLimitVo;

class RechargeLimitCallback
  extends HttpCallback<RechargeLimitVo>
{
  final RechargeActivity activity;
  
  RechargeLimitCallback(RechargeActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(RechargeLimitVo rechargeLimitVo)
  {
    if (rechargeLimitVo != null) {
      this.activity.limitText.setText(rechargeLimitVo.getLimitDesc());
    }
  }
  
  @Override
  public void onError(String code, String message)
  {
    super.onError(code, message);
  }
}
