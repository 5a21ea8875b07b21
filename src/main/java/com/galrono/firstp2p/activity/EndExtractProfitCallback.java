/*
 * Handles the request to end the contract from the no-tab web view screen. Success shows 终止合约申请成功,
 * dismisses loading and closes the screen; failure reports through the base handler and dismisses
 * loading, and the screen stays open.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.EndExtractProfitVo;

class EndExtractProfitCallback
  extends HttpCallback<EndExtractProfitVo>
{
  final PeiziWebviewNoTabActivity activity;
  
  EndExtractProfitCallback(PeiziWebviewNoTabActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(EndExtractProfitVo endExtractProfitVo)
  {
    this.activity.showToast("终止合约申请成功");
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
