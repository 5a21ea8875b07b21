/*
 * Closes the push dialog screen when its close view is tapped, without opening anything else.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

class PushDialogCloseListener
  implements View.OnClickListener
{
  final PushDialogActivity activity;
  
  PushDialogCloseListener(PushDialogActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.finish();
  }
}
