/*
 * Passes taps on the quick-add button to bindBankCard on the card management activity.
 */
package com.ixtefen.plugin.activity;

import android.view.View;

/**
 * Quick add on the no-card prompt: opens the add-card page.
 */
class QuickAddCardClickListener implements View.OnClickListener {
    final WXWalletCardManageActivity activity;

    QuickAddCardClickListener(WXWalletCardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bindBankCard();
    }
}
