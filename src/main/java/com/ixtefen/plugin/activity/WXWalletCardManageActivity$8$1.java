package com.ixtefen.plugin.activity;

import android.view.View;

/**
 * "Confirm unbind": unbinds the card shown in the tapped slot.
 */
class WXWalletCardManageActivity$8$1 implements View.OnClickListener {
    final WXWalletCardManageActivity$8 listener;

    WXWalletCardManageActivity$8$1(WXWalletCardManageActivity$8 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The card comes from the outer listener, so the slot tapped decides what is unbound.
        listener.activity.unBankCard(listener.cardInfo.bankCardId);
    }
}
