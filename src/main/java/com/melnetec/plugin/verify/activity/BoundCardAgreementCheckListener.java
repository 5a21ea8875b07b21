package com.melnetec.plugin.verify.activity;

import android.view.View;

/**
 * Agreement checkbox handler on the bound-card layout. It applies the same Next rule as
 * BoundCardPhoneWatcher, so the button matches whichever input changed last.
 */
class BoundCardAgreementCheckListener
  implements View.OnClickListener
{
  final FastPayVerifyActivity activity;

  BoundCardAgreementCheckListener(FastPayVerifyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // Toggles the agreement, then re-checks the button state; this check considers only the phone
    // input.
    this.activity.mCheckBtn.setSelected(!this.activity.mCheckBtn.isSelected());
    if ((this.activity.mCheckBtn.isSelected()) && (this.activity.mPhoneText.getData().length() > 0)) {
      this.activity.setNextBtnState(true);
    } else {
      this.activity.setNextBtnState(false);
    }
  }
}
