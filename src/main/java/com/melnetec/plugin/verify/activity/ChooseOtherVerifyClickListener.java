/*
 * Button handler for the unsupported-bank dialog that FastPayPreAuthCallback builds; it reaches
 * the activity through that callback's listener instead of holding the activity directly.
 */
package com.melnetec.plugin.verify.activity;

import android.view.View;

class ChooseOtherVerifyClickListener
  implements View.OnClickListener
{
  final FastPayPreAuthCallback callback;

  ChooseOtherVerifyClickListener(FastPayPreAuthCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public void onClick(View view)
  {
    // "Choose another verification" closes this screen.
    this.callback.listener.activity.finish();
  }
}
