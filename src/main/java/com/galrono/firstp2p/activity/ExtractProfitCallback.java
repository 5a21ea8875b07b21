package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.ExtractProfitVo;

/**
 * Handles the extract result by showing the shared success screen.
 */
class ExtractProfitCallback
  extends HttpCallback<ExtractProfitVo>
{
  final PeiziWebviewNoTabActivity activity;
  
  ExtractProfitCallback(PeiziWebviewNoTabActivity paramPeiziWebviewNoTabActivity, BaseActivity paramBaseActivity)
  {
    super(paramBaseActivity);
    this.activity = paramPeiziWebviewNoTabActivity;
  }
  
  @Override
  public void onSuccess(ExtractProfitVo paramExtractProfitVo)
  {
    // The same success activity serves add and extract; only the title extra differs.
    Intent localIntent = new Intent(this.activity.getContext(), PeiziAddExtractSucActivity.class);
    localIntent.putExtra("title", "提取成功");
    this.activity.startActivity(localIntent);
    this.activity.finish();
  }
  
  @Override
  public void onError(String paramString1, String paramString2)
  {
    // Dismiss the loading dialog so the screen stays usable after a failure.
    super.onError(paramString1, paramString2);
    this.activity.getDialogManager().dismissLoading();
  }
}
