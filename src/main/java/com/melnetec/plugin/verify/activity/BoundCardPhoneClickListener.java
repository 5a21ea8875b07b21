package com.melnetec.plugin.verify.activity;

import android.view.View;

/**
 * Phone field tap handler for the bound-card layout. It hands its work to the activity's myHandler
 * as message 0, the same message the card-entry taps send.
 */
class BoundCardPhoneClickListener
  implements View.OnClickListener
{
  final FastPayVerifyActivity activity;

  BoundCardPhoneClickListener(FastPayVerifyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // The 300 ms delay gives the layout time to settle before the scroll offset is measured.
    this.activity.myHandler.sendEmptyMessageDelayed(0, 300L);
  }
}
