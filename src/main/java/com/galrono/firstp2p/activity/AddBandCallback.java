/*
 * Handles the result of the add request sent from the no-tab web view screen. Success opens the
 * shared add/extract success screen titled 追加成功 and closes the current screen; failure reports
 * through the base handler and dismisses the loading dialog.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.AddBandVo;

class AddBandCallback
  extends HttpCallback<AddBandVo>
{
  final PeiziWebviewNoTabActivity activity;
  
  AddBandCallback(PeiziWebviewNoTabActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(AddBandVo addBandVo)
  {
    Intent intent = new Intent(this.activity.getContext(), PeiziAddExtractSucActivity.class);
    // The title extra is what tells this use of PeiziAddExtractSucActivity apart from the profit
    // extraction flow, which passes 提取成功.
    intent.putExtra("title", "追加成功");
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
