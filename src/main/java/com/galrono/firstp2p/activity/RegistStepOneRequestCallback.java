/*
 * Handles the verify code request of the first registration step. Success dismisses loading and
 * opens step two with the activity's registBean; failure dismisses loading and shows the message
 * inline, without the base error handler.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class RegistStepOneRequestCallback
  extends HttpCallback<Object>
{
  final RegistStepOneActivity activity;
  
  RegistStepOneRequestCallback(RegistStepOneActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(Object result)
  {
    this.activity.getDialogManager().dismissLoading();
    this.activity.startActivity(RegistStepTwoActivity.newIntent(this.activity.getActivity(), this.activity.registBean));
  }
  
  @Override
  public void onError(String code, String message)
  {
    this.activity.getDialogManager().dismissLoading();
    this.activity.showError(message);
  }
}
