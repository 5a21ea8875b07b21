package com.melnetec.plugin.verify.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-evaluates Next on every phone edit in onTextChanged, by which point the field text is already
 * updated. It uses the same rule as BoundCardAgreementCheckListener, checkbox selected and phone
 * non-empty, and ignores any card number.
 */
class BoundCardPhoneWatcher
  implements TextWatcher
{
  final FastPayVerifyActivity activity;

  BoundCardPhoneWatcher(FastPayVerifyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void afterTextChanged(Editable editable) {}
  
  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    // Bound-card layout: only the phone and the agreement checkbox gate "next".
    String phone = this.activity.mPhoneText.getData();
    if ((this.activity.mCheckBtn.isSelected()) && (phone.length() > 0)) {
      this.activity.setNextBtnState(true);
    } else {
      this.activity.setNextBtnState(false);
    }
  }
}
