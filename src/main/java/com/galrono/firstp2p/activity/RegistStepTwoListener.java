package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

/**
 * Closes registration step two when result code 1 arrives.
 */
class RegistStepTwoListener
  implements ResultCallback
{
  final RegistStepTwoActivity activity;
  
  RegistStepTwoListener(RegistStepTwoActivity paramRegistStepTwoActivity)
  {
    this.activity = paramRegistStepTwoActivity;
  }
  
  @Override
  public void onResult(int paramInt, Object... paramVarArgs)
  {
    if (paramInt == 1) {
      this.activity.finish();
    }
  }
}
