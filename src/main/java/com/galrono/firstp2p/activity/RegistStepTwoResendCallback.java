package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

/**
 * Resends the verification code.
 */
class RegistStepTwoResendCallback
  extends HttpCallback<Object>
{
  final RegistStepTwoActivity activity;
  
  RegistStepTwoResendCallback(RegistStepTwoActivity paramRegistStepTwoActivity, BaseActivity paramBaseActivity)
  {
    super(paramBaseActivity);
    this.activity = paramRegistStepTwoActivity;
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    this.activity.getDialogManager().dismissLoading();
    // The countdown starts only after a successful send.
    this.activity.startCountDown();
    this.activity.showToast("验证码已发送");
  }
  
  @Override
  public void onError(String paramString1, String paramString2)
  {
    this.activity.showErrorMessage(paramString2);
    this.activity.getDialogManager().dismissLoading();
  }
}
