package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

/**
 * Checks the entered code and opens step three.
 */
class RegistStepTwoCallback
  extends HttpCallback<Object>
{
  final RegistStepTwoActivity activity;
  
  RegistStepTwoCallback(RegistStepTwoActivity paramRegistStepTwoActivity, BaseActivity paramBaseActivity)
  {
    super(paramBaseActivity);
    this.activity = paramRegistStepTwoActivity;
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    this.activity.getDialogManager().dismissLoading();
    this.activity.startActivity(RegistStepThreeActivity.createIntent(this.activity.getActivity(), this.activity.registBean));
    // Cleared after leaving so a return does not reuse the code.
    this.activity.edit_code.setText("");
  }
  
  @Override
  public void onError(String paramString1, String paramString2)
  {
    // A wrong code is cleared so the user types it again.
    this.activity.edit_code.setText("");
    this.activity.showErrorMessage(paramString2);
    this.activity.getDialogManager().dismissLoading();
  }
}
