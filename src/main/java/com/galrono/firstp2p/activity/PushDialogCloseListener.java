package com.galrono.firstp2p.activity;

import android.view.View;

/**
 * Closes the push dialog without opening anything.
 */
class PushDialogCloseListener
  implements View.OnClickListener
{
  final PushDialogActivity activity;
  
  PushDialogCloseListener(PushDialogActivity paramPushDialogActivity)
  {
    this.activity = paramPushDialogActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
