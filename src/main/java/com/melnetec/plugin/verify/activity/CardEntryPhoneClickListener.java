package com.melnetec.plugin.verify.activity;

import android.view.View;

/**
 * Phone field tap handler on the card-entry layout. Like the card number tap, it only posts a
 * delayed message 0 to myHandler.
 */
class CardEntryPhoneClickListener
  implements View.OnClickListener
{
  final FastPayVerifyActivity activity;

  CardEntryPhoneClickListener(FastPayVerifyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // Delays 300 ms so the layout has settled, for example after the keyboard opens, before the
    // scroll offset is measured.
    this.activity.myHandler.sendEmptyMessageDelayed(0, 300L);
  }
}
