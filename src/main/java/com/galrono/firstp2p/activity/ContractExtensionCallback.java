package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.ContractExtensionVo;

/**
 * Handles the contract extension request result.
 */
class ContractExtensionCallback
  extends HttpCallback<ContractExtensionVo>
{
  final PeiziWebviewNoTabActivity activity;
  
  ContractExtensionCallback(PeiziWebviewNoTabActivity paramPeiziWebviewNoTabActivity, BaseActivity paramBaseActivity)
  {
    super(paramBaseActivity);
    this.activity = paramPeiziWebviewNoTabActivity;
  }
  
  @Override
  public void onSuccess(ContractExtensionVo paramContractExtensionVo)
  {
    // Toast and dismiss run before finish so the loading dialog is not left open.
    this.activity.showToast("合约续期申请成功");
    this.activity.getDialogManager().dismissLoading();
    this.activity.finish();
  }
  
  @Override
  public void onError(String paramString1, String paramString2)
  {
    // On failure the screen stays open with the loading dialog dismissed.
    super.onError(paramString1, paramString2);
    this.activity.getDialogManager().dismissLoading();
  }
}
