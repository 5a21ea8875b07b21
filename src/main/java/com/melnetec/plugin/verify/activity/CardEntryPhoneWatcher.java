/*
 * Keeps the activity's next button in step with the card-entry form: on each text change it
 * re-reads the card-number and phone fields and the agreement button's selected state from the
 * activity, so the result covers the whole form and not only the field that changed.
 */
package com.melnetec.plugin.verify.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CardEntryPhoneWatcher
  implements TextWatcher
{
  final FastPayVerifyActivity activity;

  CardEntryPhoneWatcher(FastPayVerifyActivity activity)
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
    // Card-entry layout: "next" needs a non-empty card number, a non-empty phone, and the
    // agreement checked.
    String cardNo = this.activity.mEditText.getData();
    String phone = this.activity.mPhoneText.getData();
    if ((phone.length() > 0) && (cardNo.length() > 0) && (this.activity.mCheckBtn.isSelected())) {
      this.activity.setNextBtnState(true);
    } else {
      this.activity.setNextBtnState(false);
    }
  }
}
