/*
 * Handles the fund application result from the no-tab web view screen. Success opens the success
 * screen, broadcasts a close request and finishes the current screen; failure reports through the
 * base handler and dismisses loading.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.os.Bundle;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.ApplyFundVo;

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
    Intent successIntent = new Intent(this.activity.getContext(), PeiziSucActivity.class);
    this.activity.startActivity(successIntent);
    // The broadcast carries action com.nfc.firstp2p.peizi with type close, which
    // PeiziCloseReceiver answers by finishing its PeiziWebviewNoTabActivity.
    Intent closeIntent = new Intent("com.nfc.firstp2p.peizi");
    Bundle extras = new Bundle();
    extras.putString("type", "close");
    closeIntent.putExtras(extras);
    this.activity.sendBroadcast(closeIntent);
    this.activity.finish();
  }
  
  @Override
  public void onError(String code, String message)
  {
    super.onError(code, message);
    this.activity.getDialogManager().dismissLoading();
  }
}
