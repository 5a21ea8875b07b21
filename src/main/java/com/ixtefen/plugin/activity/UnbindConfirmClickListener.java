/*
 * Confirm button handler for the unbind dialog; it reaches the activity and the card through the
 * CreditCardClickListener that created it.
 */
package com.ixtefen.plugin.activity;

import android.view.View;

/**
 * "Confirm unbind": unbinds the card shown in the tapped slot.
 */
class UnbindConfirmClickListener implements View.OnClickListener {
    final CreditCardClickListener listener;

    UnbindConfirmClickListener(CreditCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The id is read at click time from the card the slot listener captured.
        listener.activity.unBankCard(listener.cardInfo.bankCardId);
    }
}
