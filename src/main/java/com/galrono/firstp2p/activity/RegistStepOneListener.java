/*
 * Closes the first registration screen when a ResultCallback result arrives with code 1; any other
 * result code is ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class RegistStepOneListener
  implements ResultCallback
{
  final RegistStepOneActivity activity;
  
  RegistStepOneListener(RegistStepOneActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onResult(int resultCode, Object... args)
  {
    if (resultCode == 1) {
      this.activity.finish();
    }
  }
}
