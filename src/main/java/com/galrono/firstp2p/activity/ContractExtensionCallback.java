/*
 * Handles the contract extension request from the no-tab web view screen. Success shows 合约续期申请成功,
 * dismisses loading and closes the screen; failure reports through the base handler and dismisses
 * loading but keeps the screen open.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.ContractExtensionVo;

class ContractExtensionCallback
  extends HttpCallback<ContractExtensionVo>
{
  final PeiziWebviewNoTabActivity activity;
  
  ContractExtensionCallback(PeiziWebviewNoTabActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(ContractExtensionVo contractExtensionVo)
  {
    this.activity.showToast("合约续期申请成功");
    this.activity.getDialogManager().dismissLoading();
    this.activity.finish();
  }
  
  @Override
  public void onError(String code, String message)
  {
    super.onError(code, message);
    this.activity.getDialogManager().dismissLoading();
  }
}
