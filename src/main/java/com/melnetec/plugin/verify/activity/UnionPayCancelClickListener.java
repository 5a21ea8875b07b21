/*
 * Cancel-button handler for the UnionPay confirm dialog, holding the FastPayPreAuthCallback that
 * shows that dialog.
 */
package com.melnetec.plugin.verify.activity;

import android.view.View;

class UnionPayCancelClickListener
  implements View.OnClickListener
{
  final FastPayPreAuthCallback callback;

  UnionPayCancelClickListener(FastPayPreAuthCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public void onClick(View view)
  {
    
  }
}
