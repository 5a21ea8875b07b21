package com.melnetec.plugin.verify.activity;

import android.view.View;

class FastPayVerifyActivity$3$1$2
  implements View.OnClickListener
{
  final FastPayVerifyActivity$3$1 callback;

  FastPayVerifyActivity$3$1$2(FastPayVerifyActivity$3$1 callback)
  {
    this.callback = callback;
  }
  
  @Override
  public void onClick(View view)
  {
    
  }
}
