/*
 * Handles resending the verification code in registration step two. Success dismisses loading,
 * starts the resend countdown and shows 验证码已发送; failure shows the error and dismisses loading,
 * without the base handler.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class RegistStepTwoResendCallback
  extends HttpCallback<Object>
{
  final RegistStepTwoActivity activity;
  
  RegistStepTwoResendCallback(RegistStepTwoActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(Object result)
  {
    this.activity.getDialogManager().dismissLoading();
    this.activity.startCountDown();
    this.activity.showToast("验证码已发送");
  }
  
  @Override
  public void onError(String code, String message)
  {
    this.activity.showErrorMessage(message);
    this.activity.getDialogManager().dismissLoading();
  }
}
