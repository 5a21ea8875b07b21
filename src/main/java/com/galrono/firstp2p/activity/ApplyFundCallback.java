package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.os.Bundle;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.ApplyFundVo;

/**
 * Handles the fund application result.
 */
class ApplyFundCallback
  extends HttpCallback<ApplyFundVo>
{
  final PeiziWebviewNoTabActivity activity;
  
  ApplyFundCallback(PeiziWebviewNoTabActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(ApplyFundVo applyFundVo)
  {
    Intent localIntent1 = new Intent(this.activity.getContext(), PeiziSucActivity.class);
    this.activity.startActivity(localIntent1);
    // Other screens listening for this action close themselves on "close".
    Intent localIntent2 = new Intent("com.nfc.firstp2p.peizi");
    Bundle localBundle = new Bundle();
    localBundle.putString("type", "close");
    localIntent2.putExtras(localBundle);
    this.activity.sendBroadcast(localIntent2);
    this.activity.finish();
  }
  
  @Override
  public void onError(String code, String message)
  {
    // Loading is dismissed only on error; success leaves via finish.
    super.onError(code, message);
    this.activity.getDialogManager().dismissLoading();
  }
}
