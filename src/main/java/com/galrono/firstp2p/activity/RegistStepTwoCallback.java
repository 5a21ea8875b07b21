/*
 * Handles checking the code typed in registration step two. Success dismisses loading and opens
 * step three with registBean; failure shows the error and dismisses loading. The code field is
 * emptied in both cases, so a new code must be typed.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class RegistStepTwoCallback
  extends HttpCallback<Object>
{
  final RegistStepTwoActivity activity;
  
  RegistStepTwoCallback(RegistStepTwoActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(Object result)
  {
    this.activity.getDialogManager().dismissLoading();
    this.activity.startActivity(RegistStepThreeActivity.createIntent(this.activity.getActivity(), this.activity.registBean));
    this.activity.edit_code.setText("");
  }
  
  @Override
  public void onError(String code, String message)
  {
    this.activity.edit_code.setText("");
    this.activity.showErrorMessage(message);
    this.activity.getDialogManager().dismissLoading();
  }
}
