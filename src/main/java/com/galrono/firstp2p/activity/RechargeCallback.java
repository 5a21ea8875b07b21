package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.RechargeVo;

/**
 * Starts the payment flow from the recharge order.
 */
class RechargeCallback
  extends HttpCallback<RechargeVo>
{
  final RechargeActivity activity;
  
  RechargeCallback(RechargeActivity paramRechargeActivity, BaseActivity paramBaseActivity)
  {
    super(paramBaseActivity);
    this.activity = paramRechargeActivity;
  }
  
  @Override
  public void onSuccess(RechargeVo paramRechargeVo)
  {
    if (paramRechargeVo != null)
    {
      // Cleared just before handing off to the payment step.
      MobileApplication.myApplication.setInSdk(false);
      this.activity.gotoMelneTec(paramRechargeVo.getMerchantId(), paramRechargeVo.getUserId(), paramRechargeVo.getOutOrderId(), paramRechargeVo.getSign(), paramRechargeVo.getTrustP2PFlag());
    }
    this.activity.getDialogManager().dismissLoading();
  }
  
  @Override
  public void onError(String paramString1, String paramString2)
  {
    // Shows the server message itself instead of calling the base handler.
    this.activity.getDialogManager().dismissLoading();
    this.activity.showToast(paramString2);
  }
}
