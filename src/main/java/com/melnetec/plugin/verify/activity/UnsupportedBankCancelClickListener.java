/*
 * Cancel-button handler for the unsupported-bank dialog shown on status "60030", holding the
 * callback that built it.
 */
package com.melnetec.plugin.verify.activity;

import android.view.View;

class UnsupportedBankCancelClickListener
  implements View.OnClickListener
{
  final FastPayPreAuthCallback callback;

  UnsupportedBankCancelClickListener(FastPayPreAuthCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public void onClick(View view)
  {
    
  }
}
