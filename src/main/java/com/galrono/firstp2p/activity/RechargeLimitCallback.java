package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.RechargeLimitVo;

/**
 * Shows the recharge limit text.
 */
class RechargeLimitCallback
  extends HttpCallback<RechargeLimitVo>
{
  final RechargeActivity activity;
  
  RechargeLimitCallback(RechargeActivity paramRechargeActivity, BaseActivity paramBaseActivity)
  {
    super(paramBaseActivity);
    this.activity = paramRechargeActivity;
  }
  
  @Override
  public void onSuccess(RechargeLimitVo paramRechargeLimitVo)
  {
    // A null body keeps the existing text.
    if (paramRechargeLimitVo != null) {
      this.activity.limitText.setText(paramRechargeLimitVo.getLimitDesc());
    }
  }
  
  @Override
  public void onError(String paramString1, String paramString2)
  {
    super.onError(paramString1, paramString2);
  }
}
