/*
 * Button handler for the dialog that shows a failed pre-auth's server message, holding the
 * callback that built that dialog.
 */
package com.melnetec.plugin.verify.activity;

import android.view.View;

class PreAuthErrorClickListener
  implements View.OnClickListener
{
  final FastPayPreAuthCallback callback;

  PreAuthErrorClickListener(FastPayPreAuthCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public void onClick(View view)
  {
    
  }
}
