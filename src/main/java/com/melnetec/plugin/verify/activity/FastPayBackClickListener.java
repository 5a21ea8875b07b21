/*
 * Click handler that ends the activity it was built with on any tap, whichever view it is attached
 * to.
 */
package com.melnetec.plugin.verify.activity;

import android.view.View;

class FastPayBackClickListener
  implements View.OnClickListener
{
  final FastPayVerifyActivity activity;

  FastPayBackClickListener(FastPayVerifyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // Back closes the screen without sending anything through mCallback.
    this.activity.finish();
  }
}
