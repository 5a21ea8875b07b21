/*
 * Handles the profit extraction request from the no-tab web view screen. Success opens the shared
 * add/extract success screen titled 提取成功 and closes the current screen; failure reports through
 * the base handler and dismisses loading.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.ExtractProfitVo;

class ExtractProfitCallback
  extends HttpCallback<ExtractProfitVo>
{
  final PeiziWebviewNoTabActivity activity;
  
  ExtractProfitCallback(PeiziWebviewNoTabActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(ExtractProfitVo extractProfitVo)
  {
    Intent intent = new Intent(this.activity.getContext(), PeiziAddExtractSucActivity.class);
    // The same success screen is used by AddBandCallback with the title 追加成功, so the title extra
    // is the only difference between the two flows.
    intent.putExtra("title", "提取成功");
    this.activity.startActivity(intent);
    this.activity.finish();
  }
  
  @Override
  public void onError(String code, String message)
  {
    super.onError(code, message);
    this.activity.getDialogManager().dismissLoading();
  }
}
