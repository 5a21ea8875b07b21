package com.melnetec.plugin.verify.activity;

import android.view.View;

class FastPayVerifyActivity$3$1$3
  implements View.OnClickListener
{
  final FastPayVerifyActivity$3$1 callback;

  FastPayVerifyActivity$3$1$3(FastPayVerifyActivity$3$1 callback)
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
