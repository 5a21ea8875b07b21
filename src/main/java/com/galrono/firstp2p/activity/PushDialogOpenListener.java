/*
 * Opens the main tab screen from the push dialog and passes the notify flag, the dialog message
 * and the custom content as extras.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;

class PushDialogOpenListener
  implements View.OnClickListener
{
  final PushDialogActivity activity;
  
  PushDialogOpenListener(PushDialogActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.activity, TabNewMainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("isNotify", true);
    intent.putExtra("message", this.activity.dialogMessage);
    intent.putExtra("customContentString", this.activity.customContent);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // Starting an activity from the application context rather than an activity needs
    // FLAG_ACTIVITY_NEW_TASK, which the last setFlags call supplies.
    this.activity.getApplicationContext().startActivity(intent);
  }
}
