/*
 * Passes taps on the no-card prompt to the card management activity's bindBankCard.
 */
package com.ixtefen.plugin.activity;

import android.view.View;

/**
 * Tap on the no-card prompt: opens the add-card page.
 */
class NoCardClickListener implements View.OnClickListener {
    final WXWalletCardManageActivity activity;

    NoCardClickListener(WXWalletCardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bindBankCard();
    }
}
