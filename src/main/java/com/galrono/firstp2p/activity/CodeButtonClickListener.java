/*
 * Handles a tap on the code button by asking the second registration step to show the soft
 * keyboard for its code field.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

class CodeButtonClickListener
  implements View.OnClickListener
{
  final RegistStepTwoActivity activity;
  
  CodeButtonClickListener(RegistStepTwoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.showSoftInput(this.activity.edit_code, 10);
  }
}
