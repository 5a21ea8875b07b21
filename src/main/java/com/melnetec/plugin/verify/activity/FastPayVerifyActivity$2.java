package com.melnetec.plugin.verify.activity;

import android.view.View;

class FastPayVerifyActivity$2
  implements View.OnClickListener
{
  final FastPayVerifyActivity activity;

  FastPayVerifyActivity$2(FastPayVerifyActivity activity)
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
