/*
 * Confirm-button handler for the UnionPay dialog; it keeps the pre-auth reply so that a tap starts
 * the payment with that reply's bankTn, using the activity reached through callback.listener as
 * the calling activity.
 */
package com.melnetec.plugin.verify.activity;

import android.view.View;

import com.melnetec.plugin.verify.model.FastPayPreAuth;
import com.unionpay.UPPayAssistEx;

class UnionPayConfirmClickListener
  implements View.OnClickListener
{
  final FastPayPreAuthCallback callback;
  final FastPayPreAuth auth;

  UnionPayConfirmClickListener(FastPayPreAuthCallback callback, FastPayPreAuth auth)
  {
    this.callback = callback;
    this.auth = auth;
  }
  
  @Override
  public void onClick(View view)
  {
    // Launches the UnionPay payment with the bankTn from pre-auth; the final "00" is the mode
    // argument passed to the SDK.
    UPPayAssistEx.startPay(this.callback.listener.activity, null, null, this.auth.bankTn, "00");
  }
}
