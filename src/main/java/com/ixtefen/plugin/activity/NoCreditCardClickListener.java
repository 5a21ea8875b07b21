/*
 * Passes taps on the empty credit-card slot to bindBankCard on the card management activity.
 */
package com.ixtefen.plugin.activity;

import android.view.View;

/**
 * Tap on the empty credit card slot: opens the add-card page.
 */
class NoCreditCardClickListener implements View.OnClickListener {
    final WXWalletCardManageActivity activity;

    NoCreditCardClickListener(WXWalletCardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bindBankCard();
    }
}
