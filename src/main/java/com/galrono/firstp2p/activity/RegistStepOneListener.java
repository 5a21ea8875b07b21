package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

/**
 * Closes registration step one when result code 1 arrives.
 */
class RegistStepOneListener
  implements ResultCallback
{
  final RegistStepOneActivity activity;
  
  RegistStepOneListener(RegistStepOneActivity paramRegistStepOneActivity)
  {
    this.activity = paramRegistStepOneActivity;
  }
  
  @Override
  public void onResult(int paramInt, Object... paramVarArgs)
  {
    if (paramInt == 1) {
      this.activity.finish();
    }
  }
}
