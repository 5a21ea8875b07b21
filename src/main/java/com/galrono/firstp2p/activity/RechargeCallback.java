/*
 * Handles the recharge order request. A non-null response clears the application's in-SDK flag and
 * passes its merchant id, user id, order id, sign and flag to gotoMelneTec. The loading dialog is
 * dismissed on every path.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.RechargeVo;

class RechargeCallback
  extends HttpCallback<RechargeVo>
{
  final RechargeActivity activity;
  
  RechargeCallback(RechargeActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(RechargeVo rechargeVo)
  {
    if (rechargeVo != null)
    {
      MobileApplication.myApplication.setInSdk(false);
      this.activity.gotoMelneTec(rechargeVo.getMerchantId(), rechargeVo.getUserId(), rechargeVo.getOutOrderId(), rechargeVo.getSign(), rechargeVo.getTrustP2PFlag());
    }
    this.activity.getDialogManager().dismissLoading();
  }
  
  @Override
  public void onError(String code, String message)
  {
    // The error path does not call the base class onError; it dismisses loading and shows the
    // server message as a toast itself.
    this.activity.getDialogManager().dismissLoading();
    this.activity.showToast(message);
  }
}
